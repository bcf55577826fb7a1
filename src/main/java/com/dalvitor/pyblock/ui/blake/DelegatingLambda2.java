/*
 * Replays one of four text composables with arguments captured at construction, acting as a
 * two-argument callback that takes the composer and an Integer. The kind field picks the target,
 * and text, label, duration and style are passed through unchanged. The stored flags get bit 1 set
 * and go through v0.d_2.b0, and the shared I3.B_2.a value is returned.
 */
package com.dalvitor.pyblock.ui.blake;

public final class DelegatingLambda2 implements W3.e {
    public final int kind;
    public final String text;
    public final String label;

    public DelegatingLambda2(String text, String label, long duration, int flags, int style, int kind) {
        this.kind = kind;
        this.text = text;
        this.label = label;
        this.duration = duration;
        this.flags = flags;
        this.style = style;
    }

    public final long duration;
    public final int flags;
    public final int style;

    @Override
    public final Object f(Object obj, Object obj2) {
        Object unit = I3.B_2.a;
        // Kinds 0, 1 and 2 each have their own target. Any other kind, negative ones included,
        // falls to SettingsDialogs.settingsText.
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                BlakeRentalScreens.showKeyValue(this.text, this.label, this.duration, (v0.o_2) obj, v0.d_2.b0(this.flags | 1), this.style);
                return unit;
            case 1:
                ((Integer) obj2).getClass();
                BlakeTextKt.showText(this.text, this.label, this.duration, (v0.o_2) obj, v0.d_2.b0(this.flags | 1), this.style);
                return unit;
            case 2:
                ((Integer) obj2).getClass();
                BlakeTextStyles.labelText(this.text, this.label, this.duration, (v0.o_2) obj, v0.d_2.b0(this.flags | 1), this.style);
                return unit;
            default:
                ((Integer) obj2).getClass();
                SettingsDialogs.settingsText(this.text, this.label, this.duration, (v0.o_2) obj, v0.d_2.b0(this.flags | 1), this.style);
                return unit;
        }
    }
}
