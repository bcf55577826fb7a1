package com.dalvitor.pyblock.ui.blake;

/** A list's item row. The files hold no body; only ScreenLambdaFactory's never-constructed kind 0 names it. */
public final class UtxoListItemContent implements W3.g_2 {
    public UtxoListItemContent(java.util.List list, kotlin.jvm.functions.Function1 onSelect, v0.U_2 first, v0.U_2 second,
            app.dm.ChatViewModel viewModel, android.content.Context context) {
    }

    @Override
    public final Object k(Object scope, Object index, Object composer, Object changed) {
        return I3.B_2.a;
    }
}
