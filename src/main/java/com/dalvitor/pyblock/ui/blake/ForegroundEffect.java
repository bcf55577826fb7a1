package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.push.PushKeyState;
import kotlin.jvm.functions.Function1;

/**
 * MessageUtils.chatScreen's foreground effect (its DisposableEffect, kind 0): while the room feed is
 * the screen shown, the push notifier treats the room chat as visible (PushKeyState.chatVisible,
 * read by PushNotifier.showMessagePush); DisposeHandler kind 1 clears the flag when it leaves.
 */
public final class ForegroundEffect implements Function1 {
    public final boolean visible;
    public final Context context;
    public final int kind;

    public ForegroundEffect(boolean visible, Context context, int kind) {
        this.visible = visible;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        PushKeyState.chatVisible = this.visible;
        return new DisposeHandler(1);
    }
}
