/*
 * Resumption object for BlakeTextKt.downloadVideo. invokeSuspend records the incoming result, sets
 * the top bit of labelBits, and calls downloadVideo again with three null arguments and this
 * object as the last one.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import app.media2.VideoRef;

public final class ContinuationState extends ContinuationImpl {
    public byte[] data;
    public int labelBits;
    public Object result;
    public VideoRef owner;
    public Function0 block;

    public ContinuationState(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE has only the sign bit set, so the OR turns that bit on and leaves the
        // lower bits of labelBits as they were.
        this.labelBits |= Integer.MIN_VALUE;
        return BlakeTextKt.downloadVideo(null, null, null, this);
    }
}
