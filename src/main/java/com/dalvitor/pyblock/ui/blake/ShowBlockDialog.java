/*
 * Stores the arguments of BlakeTextKt.BlockDialog so the call can be replayed as a function of a
 * composer. The second invoke argument is ignored.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShowBlockDialog implements Function2 {
    public final String label;
    public final String subtitle;
    public final String hint;
    public final int index;
    public final Function1 content;
    public final int changedFlags;
    public final int extraFlags;

    public ShowBlockDialog(String label, String subtitle, String hint, int index, Function1 content, int changedFlags, int extraFlags) {
        this.label = label;
        this.subtitle = subtitle;
        this.hint = hint;
        this.index = index;
        this.content = content;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        v0.o_2 composer = (v0.o_2) composerArg;
        // Only changedFlags gets bit 0 set before v0.d_2.b0, while extraFlags is passed as stored.
        // For example, stored values 4 and 0 arrive as the b0 result of 5, and 0.
        BlakeTextKt.BlockDialog(this.label, this.subtitle, this.hint, this.index, this.content, composer, v0.d_2.b0(this.changedFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
