/*
 * A coroutine step that runs the given action once and completes with unit. f makes a fresh copy
 * through create and calls invokeSuspend directly, so the action runs synchronously inside f and
 * nothing suspends. The i4.y_2 first argument is only cast, never used.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ResetEditorCoroutine extends O3.i_2 implements W3.e {
    public final W3.a_2 action;

    public ResetEditorCoroutine(W3.a_2 action, M3.c_2 continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new ResetEditorCoroutine(this.action, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        ResetEditorCoroutine resetEditorCoroutine = (ResetEditorCoroutine) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        resetEditorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        this.action.a();
        return I3.B_2.a;
    }
}
