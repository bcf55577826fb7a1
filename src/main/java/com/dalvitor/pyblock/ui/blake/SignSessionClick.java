package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

/**
 * A pool session's Sign button. Only app.actions' MeshScreenContent's never-constructed variant 3 builds it, and
 * its arguments carry no key to sign with: it does nothing.
 */
public final class SignSessionClick implements W3.a_2 {
    public SignSessionClick(core.AppScope scope, v0.U_2 signingState, v0.U_2 statusState, String firstText, Context context,
            Object session, kotlin.jvm.functions.Function0 onSigned, String secondText) {
    }

    @Override
    public final Object a() {
        return I3.B_2.a;
    }
}
