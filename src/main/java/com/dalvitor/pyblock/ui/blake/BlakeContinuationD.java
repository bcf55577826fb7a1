/*
 * Holds resume data for BlakeTextKt.loadSessions, with index, count and a session; invokeSuspend
 * records the result, sets label's top bit and re-enters loadSessions.
 */
package com.dalvitor.pyblock.ui.blake;

public final class BlakeContinuationD extends O3.c_2 {
    public int index;
    public Object result;
    public int label;
    public c0.y_2 session;
    public int count;

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= 0x80000000;
        return BlakeTextKt.loadSessions(null, this);
    }

    public BlakeContinuationD(M3.c_2 continuation) {
        super(continuation);
    }
}
