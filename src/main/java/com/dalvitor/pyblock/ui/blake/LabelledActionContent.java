/*
 * Re-runs one of two selectable-row composables with arguments captured at construction. The
 * variant chooses between them: 0 calls BlakeTextKt.selectableLabel, and any other value calls
 * SettingsDialogs.selectableOption. Both receive the same text, selection state, tint and
 * callback.
 */
package com.dalvitor.pyblock.ui.blake;

import base.Unit;
import functions.ActionCallback;
import functions.ContentFunction2;
import runtime.RuntimeUpdater;
import runtime.UiComposer;

public final class LabelledActionContent implements ContentFunction2 {
    public final int variant;
    /**
     * This is the caller's change mask at capture time, reused on every re-invocation.
     */
    public final int changed;
    public final boolean selected;
    public final String text;
    public final long tint;
    public final ActionCallback onAction;

    public LabelledActionContent(String str, boolean z, long j, ActionCallback actionCallback, int i, int i2) {
        this.variant = i2;
        this.text = str;
        this.selected = z;
        this.tint = j;
        this.onAction = actionCallback;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                ((Number) obj2).intValue();
                // Setting the lowest bit before updateChangedFlags means the re-invoked composable
                // does not treat its arguments as unchanged.
                int flags = RuntimeUpdater.updateChangedFlags(this.changed | 1);
                BlakeTextKt.selectableLabel(this.text, this.selected, this.tint, this.onAction, composer, flags);
                return Unit.INSTANCE;
            default:
                UiComposer composer2 = (UiComposer) obj;
                ((Number) obj2).intValue();
                int flags2 = RuntimeUpdater.updateChangedFlags(this.changed | 1);
                SettingsDialogs.selectableOption(this.text, this.selected, this.tint, this.onAction, composer2, flags2);
                return Unit.INSTANCE;
        }
    }
}
