/*
 * Forwards a composable call to one of two text renderers, chosen by mode. Mode 0 renders a String
 * payload with TextKt.TimedText, and any other mode renders a List payload with
 * BlakeTextKt.renderList. Both renderers receive the stored timestamp, the stored content cast to
 * the function type they expect, and the stored flags with bit 0 set, passed through
 * updateChangedFlags. The incoming change mask is unboxed but otherwise unused.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.List;

import core.ComposeValue;
import core.Unit;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import runtime.ComposeUtils;
import runtime.Composer;

public final class DelegatingComposable
        implements Function2 {
    public final Object payload;
    public final long timestamp;
    public final int flags;
    /**
     * Must be a Function0 when mode is 0 and a Function1 otherwise, with payload a String or a
     * List to match. Otherwise the casts in invoke throw ClassCastException.
     */
    public final ComposeValue content;
    public final int mode;

    public DelegatingComposable(Object payload, long timestamp, ComposeValue content, int flags, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.timestamp = timestamp;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (mode) {
            case 0:
                Composer composer_ = (Composer) composer;
                ((Integer) changed).intValue();
                int updated = ComposeUtils.updateChangedFlags(flags | 1);
                TextKt.TimedText((String) payload, timestamp, (Function0) content, composer_, updated);
                break;
            default:
                Composer listComposer = (Composer) composer;
                ((Integer) changed).intValue();
                int listFlags = ComposeUtils.updateChangedFlags(flags | 1);
                BlakeTextKt.renderList((List) payload, timestamp, (Function1) content, listComposer, listFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
