/*
 * Stores the arguments of BlakeTextStyles.StyleRow. On each invoke it redraws the row with the
 * composer it is given.
 */
package com.dalvitor.pyblock.ui.blake;

import app.functions.Callback1;
import callbacks.Callback2;
import core.UnitValue;
import state.ComposeUtils;
import state.UiComposer;

public final class IntArgInvoker implements Callback2 {
    public final int first;
    public final Callback1 fun;
    public final boolean offset;
    public final int second;
    public final int size;

    public IntArgInvoker(int first, int second, boolean offset, Callback1 fun, int size) {
        this.first = first;
        this.second = second;
        this.offset = offset;
        this.fun = fun;
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        ((Integer) changedArg).intValue();
        // The low bit is set on the stored size before updateFlags builds the flags passed to
        // StyleRow.
        int flags = ComposeUtils.updateFlags(this.size | 1);
        BlakeTextStyles.StyleRow(this.first, this.second, this.offset, this.fun, composer, flags);
        return UnitValue.INSTANCE;
    }
}
