// Stand-in for the old Aria downloader's DownloadTask: the download of one URL into a file, run on
// a background thread through HttpURLConnection (so http.proxyHost/http.proxyPort apply), with
// resume by "Range" after a stop. Events are posted on the main looper to the listener registered
// for the object that last started, stopped or cancelled the task.
package com.arialyy.aria.core.download;

import android.os.Handler;
import android.os.Looper;

import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class DownloadTask {
    static final int STATE_NEW = -1;
    static final int STATE_FAIL = 0;
    static final int STATE_COMPLETE = 1;
    static final int STATE_STOP = 2;
    static final int STATE_RUNNING = 4;

    /**
     * Tasks by URL, so a later load(url) sees the same task; cancel() removes one.
     */
    private static final Map<String, DownloadTask> TASKS = new HashMap<>();

    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String path;
    private Worker worker;
    private volatile WeakReference<Object> owner = new WeakReference<>(null);
    private volatile int state = STATE_NEW;
    private volatile long fileSize;
    private volatile long current;
    private volatile long speed;

    private DownloadTask(String url) {
        this.url = url;
    }

    static DownloadTask get(String url) {
        synchronized (TASKS) {
            DownloadTask task = TASKS.get(url);
            if (task == null) {
                task = new DownloadTask(url);
                TASKS.put(url, task);
            }
            return task;
        }
    }

    public String getKey() {
        return url;
    }

    /**
     * 0 while the size is unknown.
     */
    public long getFileSize() {
        return fileSize;
    }

    public int getPercent() {
        if (state == STATE_COMPLETE) {
            return 100;
        }
        return fileSize > 0 ? (int) Math.min(100, current * 100 / fileSize) : 0;
    }

    public String getConvertSpeed() {
        return convert(speed) + "/s";
    }

    public String getConvertFileSize() {
        return convert(fileSize);
    }

    public String getDownloadPath() {
        return path;
    }

    int getState() {
        return state;
    }

    synchronized void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * Ignored while running. A different path starts the next download afresh.
     */
    synchronized void setDownloadPath(String downloadPath) {
        if (state == STATE_RUNNING) {
            return;
        }
        if (path == null || !path.equals(downloadPath)) {
            state = STATE_NEW;
            current = 0;
            fileSize = 0;
        }
        path = downloadPath;
    }

    /**
     * Resumes a stopped task that left a partial file, otherwise downloads from the start.
     */
    synchronized void start(Object by) {
        owner = new WeakReference<>(by);
        if (state == STATE_RUNNING) {
            return;
        }
        File file = path == null ? null : new File(path);
        boolean resume = state == STATE_STOP && file != null && file.isFile() && file.length() > 0;
        if (!resume) {
            current = 0;
            fileSize = 0;
        }
        speed = 0;
        state = STATE_RUNNING;
        worker = new Worker(file, resume, new LinkedHashMap<>(headers));
        worker.start();
    }

    /**
     * Keeps the partial file for a later start().
     */
    synchronized void stop(Object by) {
        owner = new WeakReference<>(by);
        if (state != STATE_RUNNING) {
            return;
        }
        worker.halt();
        worker = null;
        state = STATE_STOP;
        speed = 0;
        post(null, listener -> listener.onTaskStop(this));
    }

    /**
     * Stops the task, deletes the file of a download that has not finished and forgets the task;
     * a finished file stays.
     */
    synchronized void cancel(Object by) {
        owner = new WeakReference<>(by);
        if (worker != null) {
            worker.halt();
            worker = null;
        }
        if (path != null && state != STATE_COMPLETE) {
            new File(path).delete();
        }
        synchronized (TASKS) {
            if (TASKS.get(url) == this) {
                TASKS.remove(url);
            }
        }
        state = STATE_NEW;
        current = 0;
        fileSize = 0;
        speed = 0;
        post(null, listener -> listener.onTaskCancel(this));
    }

    private interface Event {
        void fire(AbsSchedulerListener<DownloadTask, AbsNormalEntity> listener);
    }

    /**
     * Posts the event on the main looper; events of a halted worker are dropped.
     */
    private void post(final Worker from, final Event event) {
        final Object by = owner.get();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (from != null && from.halted) {
                    return;
                }
                AbsSchedulerListener<DownloadTask, AbsNormalEntity> listener = DownloadReceiver.listenerFor(by);
                if (listener != null) {
                    event.fire(listener);
                }
            }
        });
    }

    /**
     * "512b", "12.3kb", "1.5MB", "2.0GB".
     */
    private static String convert(long size) {
        if (size < 1024) {
            return size + "b";
        }
        String[] units = {"kb", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    private static void close(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
            // nothing left to do with it
        }
    }

    private final class Worker extends Thread {
        private final File file;
        private final boolean resume;
        private final Map<String, String> requestHeaders;
        private volatile boolean halted;
        private volatile HttpURLConnection connection;

        Worker(File file, boolean resume, Map<String, String> requestHeaders) {
            super("download " + url);
            setDaemon(true);
            this.file = file;
            this.resume = resume;
            this.requestHeaders = requestHeaders;
        }

        /**
         * Ends the transfer; a read blocked on the connection fails and the thread exits quietly.
         */
        void halt() {
            halted = true;
            HttpURLConnection c = connection;
            if (c != null) {
                c.disconnect();
            }
        }

        @Override
        public void run() {
            final DownloadTask task = DownloadTask.this;
            post(this, listener -> listener.onPre(task));
            InputStream in = null;
            OutputStream out = null;
            try {
                if (file == null) {
                    throw new IOException("no download path");
                }
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                connection = c;
                if (halted) {
                    return;
                }
                for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                    c.setRequestProperty(header.getKey(), header.getValue());
                }
                long have = resume ? file.length() : 0;
                if (have > 0) {
                    c.setRequestProperty("Range", "bytes=" + have + "-");
                }
                int code = c.getResponseCode();
                if (halted) {
                    return;
                }
                if (code >= 400) {
                    throw new IOException("HTTP " + code + " for " + url);
                }
                if (have > 0 && code != HttpURLConnection.HTTP_PARTIAL) {
                    // the server sends the whole file: start it again from zero
                    post(this, listener -> listener.onNoSupportBreakPoint(task));
                    have = 0;
                }
                long length = c.getContentLengthLong();
                fileSize = length < 0 ? 0 : have + length;
                current = have;
                if (have > 0) {
                    post(this, listener -> listener.onTaskResume(task));
                } else {
                    post(this, listener -> listener.onTaskStart(task));
                }
                File parent = file.getAbsoluteFile().getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                in = c.getInputStream();
                out = new FileOutputStream(file, have > 0);
                byte[] buffer = new byte[8192];
                long tick = System.nanoTime();
                long tickBytes = have;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (halted) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    long now = System.nanoTime();
                    if (now - tick >= 100_000_000L) {
                        speed = (current - tickBytes) * 1_000_000_000L / (now - tick);
                        tick = now;
                        tickBytes = current;
                        post(this, listener -> listener.onTaskRunning(task));
                    }
                }
                out.close();
                out = null;
                long now = System.nanoTime();
                if (now > tick && current > tickBytes) {
                    speed = (current - tickBytes) * 1_000_000_000L / (now - tick);
                }
                synchronized (task) {
                    if (halted) {
                        return;
                    }
                    if (fileSize == 0) {
                        fileSize = current;
                    }
                    state = STATE_COMPLETE;
                    worker = null;
                }
                post(this, listener -> listener.onTaskRunning(task));
                post(this, listener -> listener.onTaskComplete(task));
            } catch (IOException e) {
                synchronized (task) {
                    if (halted) {
                        return;
                    }
                    state = STATE_FAIL;
                    speed = 0;
                    worker = null;
                }
                post(this, listener -> listener.onTaskFail(task));
            } finally {
                close(in);
                close(out);
                HttpURLConnection c = connection;
                if (c != null) {
                    c.disconnect();
                }
            }
        }
    }
}
