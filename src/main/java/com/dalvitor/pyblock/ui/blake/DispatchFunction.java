/*
 * Function object that renders one of eight label-and-click composables chosen by mode. Each call
 * passes on the stored label and onClick, the composer cast from the first argument, and the flags
 * from v0.d_2.b0 applied to changed with its lowest bit set. It returns I3.B_2.a.
 */
package com.dalvitor.pyblock.ui.blake;

public final class DispatchFunction implements W3.e {
    public final int mode;
    public final String label;
    public final W3.a_2 onClick;
    public final int changed;

    public DispatchFunction(String str, W3.a_2 onClick, int i, int i2) {
        // Argument order differs from field order: mode is the last constructor argument and
        // changed comes just before it.
        this.mode = i2;
        this.label = str;
        this.onClick = onClick;
        this.changed = i;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        int flags = this.changed | 1;
        int i = this.mode;
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                BlakeMessageContent.DismissibleBanner(this.label, this.onClick, composer, v0.d_2.b0(flags));
                break;
            case 1:
                BlakeTextStyles.ActionText(this.label, this.onClick, composer, v0.d_2.b0(flags));
                break;
            case 2:
                BlakeTextKt.ActionLabel(this.label, this.onClick, composer, v0.d_2.b0(flags));
                break;
            case 3:
                BlakeComposables.ShowActionButton(this.label, this.onClick, composer, v0.d_2.b0(flags));
                break;
            case 4:
                SettingsDialogs.SettingsAction(this.label, this.onClick, composer, v0.d_2.b0(flags));
                break;
            case 5:
                SettingsDialogs.SettingsButton(this.label, this.onClick, composer, v0.d_2.b0(flags));
                break;
            case 6:
                SettingsDialogs.SettingsLink(this.label, this.onClick, composer, v0.d_2.b0(flags));
                break;
            // Mode 7 renders SettingsEntry, and so does every value outside 0 to 6, negatives
            // included.
            default:
                SettingsDialogs.SettingsEntry(this.label, this.onClick, composer, v0.d_2.b0(flags));
                break;
        }
        return I3.B_2.a;
    }
}
