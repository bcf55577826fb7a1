/*
 * Compose restart lambda that replays one of two composables with its captured title, subtitle and
 * callback. The kind chooses which one.
 */
package com.dalvitor.pyblock.ui.blake;

import functions.Function1;
import functions.Function2;
import lang.Unit;
import runtime.ComposeUtils;
import runtime.Composer;

public final class RecomposeWrapper implements Function2 {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final Function1 callback;
    public final int flags;

    /**
     * The kind is the last argument and the flags come before it. The ordering matters because
     * both are ints.
     */
    public RecomposeWrapper(String str, String str2, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.title = str;
        this.subtitle = str2;
        this.callback = function1;
        this.flags = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // 0 replays TextKt.detailRow and any other value replays BlakeTextKt.labeledField, both
        // with identical arguments.
        switch (i) {
            case 0:
                num.getClass();
                // ORing 1 into the saved flags forces recomposition instead of a skip.
                TextKt.detailRow(this.title, this.subtitle, this.callback, composer, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                num.intValue();
                BlakeTextKt.labeledField(this.title, this.subtitle, this.callback, composer, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
