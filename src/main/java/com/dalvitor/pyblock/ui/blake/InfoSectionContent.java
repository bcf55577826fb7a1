/*
 * Stores a row's title, description, action label, callback and changed flags so the row can be
 * composed again from invoke. Mode 0 draws it with BlakeTextKt.infoRow and any other mode draws it
 * with BlakeComposables.drawActionRow, both given the same four values.
 */
package com.dalvitor.pyblock.ui.blake;

public final class InfoSectionContent implements functions.Function2 {
    public final int mode;
    public final String title;
    public final String description;
    public final String actionLabel;
    public final functions.ActionCallback onAction;
    public final int changed;

    public InfoSectionContent(String title, String description, String actionLabel, functions.ActionCallback onAction, int changed, int mode) {
        this.mode = mode;
        this.title = title;
        this.description = description;
        this.actionLabel = actionLabel;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                runtime.Composer composer = (runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set on the saved flags before updateChangedFlags, so a saved value of 0
                // is passed on as 1.
                int $changed = runtime.ComposeUtils.updateChangedFlags(this.changed | 1);
                BlakeTextKt.infoRow(this.title, this.description, this.actionLabel, this.onAction, composer, $changed);
                return lang.UnitValue.INSTANCE;
            default:
                runtime.Composer composer2 = (runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int $changed2 = runtime.ComposeUtils.updateChangedFlags(this.changed | 1);
                BlakeComposables.drawActionRow(this.title, this.description, this.actionLabel, this.onAction, composer2, $changed2);
                return lang.UnitValue.INSTANCE;
        }
    }
}
