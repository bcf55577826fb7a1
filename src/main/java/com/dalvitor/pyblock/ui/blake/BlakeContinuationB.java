/*
 * Holds resume data for BlakeTextKt.collectMarks, including a Set named seen; invokeSuspend stores
 * the result and re-enters collectMarks, passing itself.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.Set;

public final class BlakeContinuationB extends O3.c_2 {
    public v0.U_2 flow;
    public Object result;
    public int label;
    public v0.U_2 state;
    public Set seen;

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= 0x80000000;
        return BlakeTextKt.collectMarks(null, null, null, this);
    }

    public BlakeContinuationB(M3.c_2 continuation) {
        super(continuation);
    }
}
