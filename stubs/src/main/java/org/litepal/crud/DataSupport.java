// Stand-in for LitePal's DataSupport: keeps each model class in its own table of one SQLite
// database ("litepal.db", opened with LitePalApplication's context). Table = simple class name,
// "id INTEGER PRIMARY KEY AUTOINCREMENT" plus one column per non-static, non-transient field of a
// simple type, named after the field. Values always go through ContentValues or selectionArgs.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {
    private static final String ID = "id";
    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static final Set<String> sTables = new HashSet<>();

    /**
     * Row id once saved or read back; models with their own id field get it there as well.
     */
    private long rowId;

    /**
     * Inserts this object, or updates its row when it already has one. Fills the id after insert.
     */
    public boolean save() {
        synchronized (DataSupport.class) {
            return saveRow(database(getClass()), this);
        }
    }

    /**
     * Forgets the row this object was saved to, so the next save inserts a new one.
     */
    public void clearSavedState() {
        setRowId(this, 0);
    }

    public static synchronized void saveAll(Collection<? extends DataSupport> models) {
        SQLiteDatabase db = openDatabase();
        for (DataSupport model : models) {
            createTable(db, model.getClass());
        }
        db.beginTransaction();
        try {
            for (DataSupport model : models) {
                saveRow(db, model);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static synchronized <T extends DataSupport> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    /**
     * conditions[0] is the where clause with "?" marks, the rest are its arguments.
     */
    public static Where where(String... conditions) {
        return new Where(conditions);
    }

    /**
     * Deletes the rows matching the conditions (same form as where), or all rows without any.
     */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return database(modelClass).delete(modelClass.getSimpleName(), clause(conditions), args(conditions));
    }

    public static synchronized int delete(Class<?> modelClass, long id) {
        return database(modelClass).delete(modelClass.getSimpleName(), ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    public static class Where {
        private final String[] conditions;

        Where(String[] conditions) {
            this.conditions = conditions;
        }

        public <T extends DataSupport> List<T> find(Class<T> modelClass) {
            synchronized (DataSupport.class) {
                return query(modelClass, clause(conditions), args(conditions));
            }
        }
    }

    private static String clause(String[] conditions) {
        return conditions != null && conditions.length > 0 ? conditions[0] : null;
    }

    private static String[] args(String[] conditions) {
        return conditions != null && conditions.length > 1
                ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    private static SQLiteDatabase openDatabase() {
        Context context = LitePalApplication.getContext();
        if (sHelper == null || sContext != context) {
            if (sHelper != null) {
                sHelper.close();
            }
            sContext = context;
            sTables.clear();
            sHelper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // tables are created on first use of each model class
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    private static SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = openDatabase();
        createTable(db, modelClass);
        return db;
    }

    private static void createTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = modelClass.getSimpleName();
        if (sTables.contains(table)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());
        sTables.add(table);
    }

    /**
     * The mapped fields of a model class, its own and those of superclasses below DataSupport.
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || ID.equalsIgnoreCase(field.getName()) || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        if (type == int.class || type == long.class || type == short.class || type == boolean.class
                || type == Integer.class || type == Long.class || type == Short.class || type == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                if (ID.equalsIgnoreCase(field.getName()) && !Modifier.isStatic(field.getModifiers())
                        && (type == int.class || type == long.class || type == Integer.class || type == Long.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static long getRowId(DataSupport model) {
        Field field = idField(model.getClass());
        try {
            Object value = field == null ? null : field.get(model);
            if (value != null && ((Number) value).longValue() > 0) {
                return ((Number) value).longValue();
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return model.rowId;
    }

    private static void setRowId(DataSupport model, long id) {
        model.rowId = id;
        Field field = idField(model.getClass());
        if (field == null) {
            return;
        }
        try {
            Class<?> type = field.getType();
            if (type == int.class || type == Integer.class) {
                field.set(model, (int) id);
            } else {
                field.set(model, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean saveRow(SQLiteDatabase db, DataSupport model) {
        String table = model.getClass().getSimpleName();
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        long id = getRowId(model);
        // A saved model only updates its row, even when that row was deleted meanwhile.
        if (id > 0) {
            return db.update(table, values, ID + " = ?", new String[]{String.valueOf(id)}) > 0;
        }
        id = db.insert(table, ID, values);
        if (id == -1) {
            return false;
        }
        setRowId(model, id);
        return true;
    }

    private static <T extends DataSupport> List<T> query(Class<T> modelClass, String selection, String[] selectionArgs) {
        List<Field> fields = columns(modelClass);
        List<T> list = new ArrayList<>();
        Cursor cursor = database(modelClass).query(modelClass.getSimpleName(), null, selection, selectionArgs,
                null, null, ID);
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            int idIndex = cursor.getColumnIndexOrThrow(ID);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : fields) {
                    readField(cursor, field, model);
                }
                setRowId(model, cursor.getLong(idIndex));
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static void readField(Cursor cursor, Field field, Object model) throws IllegalAccessException {
        int i = cursor.getColumnIndex(field.getName());
        if (i < 0) {
            return;
        }
        Class<?> type = field.getType();
        if (cursor.isNull(i)) {
            if (!type.isPrimitive()) {
                field.set(model, null);
            }
        } else if (type == String.class) {
            field.set(model, cursor.getString(i));
        } else if (type == int.class || type == Integer.class) {
            field.set(model, cursor.getInt(i));
        } else if (type == long.class || type == Long.class) {
            field.set(model, cursor.getLong(i));
        } else if (type == short.class || type == Short.class) {
            field.set(model, cursor.getShort(i));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(model, cursor.getInt(i) != 0);
        } else if (type == float.class || type == Float.class) {
            field.set(model, cursor.getFloat(i));
        } else {
            field.set(model, cursor.getDouble(i));
        }
    }
}
