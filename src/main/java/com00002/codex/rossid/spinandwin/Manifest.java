/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com00002.codex.rossid.spinandwin;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com00002.codex.rossid.spinandwin.permission.C2D_MESSAGE";
    }
}
