/*
 * Holds the permission name string for receiving JPush messages.
 */
package com.selvitec.templatelive;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.live.coolwind.permission.JPUSH_MESSAGE";
    }
}
