/*
 * Holds one permission name as a string constant that code can reference.
 */
package com.example.cantonese.cantonese;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.xinxiu.StudyCantonese.permission.C2D_MESSAGE";
    }
}
