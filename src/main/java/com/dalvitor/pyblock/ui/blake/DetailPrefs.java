/*
 * Process-wide holder for the "detail" preference, exposed as a state flow. The flow starts as
 * FALSE and is seeded once from SharedPreferences on the first load call.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import checks.Intrinsics;
import flow.FlowFactory;
import flow.StateFlow;

public abstract class DetailPrefs {
    /**
     * Volatile so that a load on one thread is seen by the others. The flag is set after the flow
     * update, so every later call returns early.
     */
    public static volatile boolean loaded;
    public static final StateFlow detailState = FlowFactory.stateOf(Boolean.FALSE);

    public static void loadDetailPreference(Context context) {
        Intrinsics.checkNotNullParameter("ctx", context);
        if (loaded) {
            return;
        }
        StateFlow stateFlow = detailState;
        stateFlow.getClass();
        // The stored value defaults to false when the key is absent, and it is applied through
        // compareAndSet with null as the expected value.
        stateFlow.compareAndSet(null, Boolean.valueOf(context.getSharedPreferences("pyblockb.neutrino", 0).getBoolean("detail", false)));
        loaded = true;
    }
}
