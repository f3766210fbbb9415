/*
 * Exposes one custom permission name as a string constant for code to use.
 */
package com.pelvalix.locker.themes;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.pelvalix.locker.themes.permission.C2D_MESSAGE";
    }
}
