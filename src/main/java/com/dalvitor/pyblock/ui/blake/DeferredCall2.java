/*
 * Captures the arguments of one BlakeTextKt.EntryCard call so the composer can invoke it again
 * later as a two-argument callback. invoke ignores the change value passed to it. It derives
 * EntryCard's two flag words from the stored kind and padding through ComposeUtils.updateFlags,
 * then forwards the other stored fields, with the composer, in EntryCard's order, and rank goes
 * through unchanged as the last argument.
 */
package com.dalvitor.pyblock.ui.blake;

import callbacks.ActionCallback;
import callbacks.Callback2;
import core.UnitValue;
import graphics.IconImage;
import state.ComposeUtils;
import state.UiComposer;

public final class DeferredCall2 implements Callback2 {
    public final ActionCallback action;
    public final String body;
    public final long createdAt;
    public final boolean editable;
    public final IconImage fab;
    public final int kind;
    public final long keyId;
    public final String label;
    public final int padding;
    public final int rank;
    public final String raw;
    public final long ts;
    public final String url;
    public final long when;

    public DeferredCall2(IconImage fab, long keyId, String label, long ts, String body, String url, long when, String raw, long createdAt, boolean editable, ActionCallback action, int kind, int padding, int rank) {
        this.action = action;
        this.fab = fab;
        this.keyId = keyId;
        this.label = label;
        this.ts = ts;
        this.body = body;
        this.url = url;
        this.when = when;
        this.raw = raw;
        this.createdAt = createdAt;
        this.editable = editable;
        this.kind = kind;
        this.padding = padding;
        this.rank = rank;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is forced on before the update; for example, kind 6 becomes 7.
        int flags = ComposeUtils.updateFlags(this.kind | 1);
        int flags2 = ComposeUtils.updateFlags(this.padding);
        IconImage imageVector = this.fab;
        ActionCallback callback = this.action;
        int i = this.rank;
        long id = this.keyId;
        BlakeTextKt.EntryCard(imageVector, id, this.label, this.ts, this.body, this.url, this.when, this.raw, this.createdAt, this.editable, callback, composer, flags, flags2, i);
        return UnitValue.INSTANCE;
    }
}
