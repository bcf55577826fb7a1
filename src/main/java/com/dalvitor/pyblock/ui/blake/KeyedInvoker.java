package com.dalvitor.pyblock.ui.blake;

import callbacks.Callback2;
import core.UnitValue;
import state.ComposeUtils;
import state.UiComposer;

public final class KeyedInvoker implements Callback2 {
    public final long interval;
    public final String key;
    public final int salt;
    public final long seed;

    /**
     * The argument order differs from the draw call. salt only builds the flags, while key,
     * interval and seed go to renderCaption in that order.
     */
    public KeyedInvoker(int salt, long interval, long seed, String key) {
        this.interval = interval;
        this.seed = seed;
        this.salt = salt;
        this.key = key;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        ((Integer) changedArg).intValue();
        int flags = ComposeUtils.updateFlags(this.salt | 1);
        PenaltyComposables.renderCaption(this.key, this.interval, this.seed, (v0.o_2) composer, flags);
        return UnitValue.INSTANCE;
    }
}
