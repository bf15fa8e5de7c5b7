/*
 * Exposes the app's custom permission name as a compile-time string constant.
 */
package me.alnonix.divine;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="me.alnonix.divine.permission.JPUSH_MESSAGE";
    }
}
