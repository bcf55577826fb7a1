/*
 * Coroutine body that records the SEND_NOTE phrase kind through ScamGuard.recordFeatures and then
 * finishes without suspending.
 */
package com.dalvitor.pyblock.ui.blake;

public final class SendNoteCoroutine extends O3.i_2 implements W3.e {
    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        // obj is ignored and each call builds a new instance with arity 2, so no state carries
        // between runs.
        return new SendNoteCoroutine(2, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // f runs the body synchronously and returns unit whatever invokeSuspend returns.
        SendNoteCoroutine sendNoteCoroutine = (SendNoteCoroutine) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        sendNoteCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        app.assistant.ScamGuard.INSTANCE.recordFeatures(app.assistant.PhraseKind.SEND_NOTE);
        return I3.B_2.a;
    }

    public SendNoteCoroutine(int i, M3.c_2 continuation) {
        super(i, continuation);
    }
}
