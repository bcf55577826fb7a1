package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

/** The draft load app.actions.ActionRunner kind 11 calls; only that never-constructed kind names it. */
public final class LoadDraftHelper {
    // Only never-constructed kind 11 of app.actions.ActionRunner names it; the files hold no body (empty).
    public static void loadDraftInto(Context context, h1.f0_2 clipboard, v0.U_2 state, String id) {
    }
}
