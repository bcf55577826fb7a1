/*
 * Recompose lambda for one BlakeTextKt.Text call: it captures a size, a color and changed-flags,
 * and each invocation redraws the text with them on the supplied composer.
 */
package com.dalvitor.pyblock.ui.blake;

import base.Unit;
import functions.Function2;
import runtime.ComposeUtils;
import runtime.Composer;

public final class ContentSlot implements Function2 {
    public final float size;
    public final long color;
    public final int flags;

    public ContentSlot(float size, int flags, long color) {
        this.size = size;
        this.color = color;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The captured flags get bit 1 set and go through updateChangedFlags before they are
        // passed to Text.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.flags | 1);
        BlakeTextKt.Text(this.size, this.color, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
