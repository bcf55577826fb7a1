package com.dalvitor.pyblock.data.blake;

/**
 * The active session StateAction2 kind 5 checks (it marks its state failed only while one is active). Only
 * that never-constructed kind names it, and no file says which session it is: there is none.
 */
public final class ActiveSession {
    public static final text.Str state = null;

    private ActiveSession() {
    }

    public static Object get() {
        return null;
    }
}
