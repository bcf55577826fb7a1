/*
 * Defines eleven shared StatusKind instances, each created exactly once in the static initializer
 * when the class loads. StatusKind adds no fields of its own, so the constants differ only by
 * which static field holds them and are told apart by reference.
 */
package com.dalvitor.pyblock.ui.blake;

public final class StatusKind extends MeshBase {
    public static final StatusKind active;
    public static final StatusKind cancelled;
    public static final StatusKind connected;
    public static final StatusKind connecting;
    public static final StatusKind done;
    public static final StatusKind failed;
    public static final StatusKind idle;
    public static final StatusKind pending;
    public static final StatusKind stopped;
    public static final StatusKind timedOut;
    public static final StatusKind unknown;

    static {
        // Creation order runs pending, active, idle, failed, done, cancelled, timedOut,
        // connecting, connected, stopped, unknown, not the alphabetical order of the declarations
        // above.
        StatusKind statusKind = new StatusKind();
        pending = statusKind;
        StatusKind statusKind2 = new StatusKind();
        active = statusKind2;
        StatusKind statusKind3 = new StatusKind();
        idle = statusKind3;
        StatusKind statusKind4 = new StatusKind();
        failed = statusKind4;
        StatusKind statusKind5 = new StatusKind();
        done = statusKind5;
        StatusKind statusKind6 = new StatusKind();
        cancelled = statusKind6;
        StatusKind statusKind7 = new StatusKind();
        timedOut = statusKind7;
        StatusKind statusKind8 = new StatusKind();
        connecting = statusKind8;
        StatusKind statusKind9 = new StatusKind();
        connected = statusKind9;
        StatusKind statusKind10 = new StatusKind();
        stopped = statusKind10;
        StatusKind statusKind11 = new StatusKind();
        unknown = statusKind11;
    }
}
