/*
 * Coroutine body that, when the captured Boolean state is true, sets
 * PushKeyState.mentionsAvailable to false and calls MainScreenKt.syncSelectedTab with the captured
 * id, the target and the tab name "chat". create rebuilds the instance with the same captured
 * values for a new continuation, and f runs that instance once through invokeSuspend and returns
 * the unit value.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.List;

import app.push.PushKeyState;

public final class ResetChatSharePrompt extends O3.i_2 implements W3.e {
    public final v0.c0_2 $whoConfrontation$delegate;
    public final String $whoId;
    public final app.util4.D_2 $target;

    public ResetChatSharePrompt(v0.c0_2 mutableState, String str, app.util4.D_2 target, M3.c_2 continuation) {
        super(2, continuation);
        this.$whoConfrontation$delegate = mutableState;
        this.$whoId = str;
        this.$target = target;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new ResetChatSharePrompt(this.$whoConfrontation$delegate, this.$whoId, this.$target, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        ResetChatSharePrompt prompt = (ResetChatSharePrompt) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        prompt.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.c0(obj);
        List list = MainScreenKt.tabs;
        // A false state leaves both the global flag and the selected tab unchanged.
        if (((Boolean) this.$whoConfrontation$delegate.getValue()).booleanValue()) {
            v0.c0_2 mutableState = PushKeyState.mentionsAvailable;
            ((Boolean) mutableState.getValue()).getClass();
            mutableState.setValue(Boolean.FALSE);
            MainScreenKt.syncSelectedTab(this.$whoId, this.$target, "chat");
        }
        return I3.B_2.a;
    }
}
