/*
 * Holds the saved locals of a suspended TextKt.loadConfig call and resumes it.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

public final class SettingsSuspension extends O3.c_2 {
    public F2.C0_2 config;
    public int stateIndex;
    public Object resumeFlags;
    public int lastResult;
    public Context context;
    public v0.O0_2 state;

    public SettingsSuspension(M3.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeFlags = obj;
        // Stores the resumed value and sets the sign bit of lastResult before loadConfig is
        // re-entered with this object.
        this.lastResult |= Integer.MIN_VALUE;
        return TextKt.loadConfig(null, null, null, this);
    }
}
