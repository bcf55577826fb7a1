package com.dalvitor.pyblock.ui.blake;

/** The work launched for a picked file. The files hold no body; only ScreenLambdaFactory's never-constructed kind 3 names it. */
public final class StartServiceCoroutine implements W3.e {
    public StartServiceCoroutine(android.net.Uri uri, android.content.Context context, v0.U_2 first, v0.U_2 second, v0.U_2 third,
            v0.U_2 fourth, v0.U_2 fifth, Object completion) {
    }

    @Override
    public final Object f(Object scope, Object completion) {
        return I3.B_2.a;
    }
}
