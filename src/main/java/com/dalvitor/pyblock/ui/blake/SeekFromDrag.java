/*
 * Turns a pointer position into a start and an end on a timeline and reports the pair through
 * onSeek. The window is 1000 units wide, and reverseState picks its direction.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SeekFromDrag implements Function2 {
    public final a1.C_2 layout;
    public final long totalLength;
    public final Function2 onSeek;
    public final long minAllowed;
    public final long maxAllowed;
    public final v0.U_2 reverseState;

    public SeekFromDrag(a1.C_2 layout, long totalLength, Function2 onSeek, long minAllowed, long maxAllowed, v0.U_2 reverseState) {
        this.layout = layout;
        this.totalLength = totalLength;
        this.onSeek = onSeek;
        this.minAllowed = minAllowed;
        this.maxAllowed = maxAllowed;
        this.reverseState = reverseState;
    }

    @Override
    public final Object invoke(Object change, Object offset) {
        a1.q_2 layoutInfo = (a1.q_2) change;
        layoutInfo.a();
        // Fraction of the layout width where the pointer is, mapped onto the full length
        float f = N0.c_2.e(layoutInfo.c) / (int) (this.layout.V >> 32);
        long length = this.totalLength;
        long currentPosition = I4.d_2.z((long) (f * length), 0L, length);
        long startPosition;
        // Value 0 anchors the start at the pointer. For example, pointer 15000 with minAllowed
        // 20000 gives start 15000 and end max(20000, 16000) = 20000.
        if (((Number) this.reverseState.getValue()).intValue() == 0) {
            startPosition = currentPosition;
            currentPosition = Math.max(this.minAllowed, currentPosition + 1000);
        } else {
            // Otherwise the pointer is the end, and the start is 1000 before it but no more than
            // maxAllowed. For example, pointer 15000 with maxAllowed 10000 gives min(10000, 14000)
            // = 10000, which then goes to I4.d_2.t with 0.
            startPosition = I4.d_2.t(Math.min(this.maxAllowed, currentPosition - 1000), 0L);
        }
        this.onSeek.invoke(Long.valueOf(startPosition), Long.valueOf(currentPosition));
        return Unit.INSTANCE;
    }
}
