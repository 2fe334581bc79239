/*
 * Holds the app's message permission name as a constant string.
 */
package com.dranodor.qset;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dranodor.qset.permission.C2D_MESSAGE";
    }
}
