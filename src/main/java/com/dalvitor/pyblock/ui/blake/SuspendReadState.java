/*
 * Holds resume data for BlakeTextKt.readState. invokeSuspend saves the resumed result, sets the
 * top bit of labelFlags, and re-enters readState with four null arguments plus this object, which
 * also carries holder, the read and write states, and context.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

public final class SuspendReadState extends O3.c_2 {
    public v0.U_2 holder;
    public v0.U_2 readState;
    public v0.U_2 writeState;
    public Object result;
    public int labelFlags;
    public Context context;

    public SuspendReadState(M3.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function
        this.labelFlags |= Integer.MIN_VALUE;
        return BlakeTextKt.readState(null, null, null, null, this);
    }
}
