/*
 * Holds one permission name as a constant in a nested class.
 */
package com.MINOMEX.thokla;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.MINOMEX.Thokala.permission.C2D_MESSAGE";
    }
}
