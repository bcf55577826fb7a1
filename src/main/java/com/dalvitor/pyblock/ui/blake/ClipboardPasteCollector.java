/*
 * Moves a pending string out of the shared PushKeyState.pushKey holder into two states owned by
 * the caller. It reads the holder and clears it, so each value is delivered once. If a value was
 * present, it sets inputState to true and outputState to that string. create copies the two state
 * references into a new instance, and f runs that instance's invokeSuspend in a single call.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.Set;

import app.push.PushKeyState;

public final class ClipboardPasteCollector extends O3.i_2 implements W3.e {
    public final v0.U_2 inputState;
    public final v0.U_2 outputState;

    public ClipboardPasteCollector(v0.U_2 mutableState, v0.U_2 mutableState2, M3.c_2 continuation) {
        super(2, continuation);
        this.inputState = mutableState;
        this.outputState = mutableState2;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new ClipboardPasteCollector(this.inputState, this.outputState, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // f never sees a suspended result, because invokeSuspend always returns the value held in
        // unit.
        ClipboardPasteCollector clipboardPasteCollector = (ClipboardPasteCollector) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        clipboardPasteCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        // Take the pending value once and clear it
        v0.c0_2 mutableState2 = PushKeyState.pushKey;
        String str = (String) mutableState2.getValue();
        mutableState2.setValue(null);
        if (str != null) {
            Set set = BlakeMessageContent.ignoredRunes;
            // When the holder was empty, neither state is written, so an earlier string stays in
            // outputState.
            this.inputState.setValue(Boolean.TRUE);
            this.outputState.setValue(str);
        }
        return I3.B_2.a;
    }
}
