/*
 * Recomposition callback for two text composables that take text, colour and size. Variant 0
 * re-invokes BlakeTextStyles.ColoredLabel, and any other value re-invokes
 * SettingsDialogs.ColoredCaption. Both receive changedFlags with bit 0 forced on through v0.d_2.b0
 * and defaultFlags unchanged, while the Integer argument is only checked for null.
 */
package com.dalvitor.pyblock.ui.blake;

public final class TextLambda implements W3.e {
    public final int variant;
    public final String text;
    public final long color;
    public final float size;
    public final int changedFlags;
    public final int defaultFlags;

    public TextLambda(String str, long j, float f, int i, int i2, int i3) {
        variant = i3;
        text = str;
        color = j;
        size = f;
        changedFlags = i;
        defaultFlags = i2;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    v0.o_2 composer = (v0.o_2) obj;
                    ((Integer) obj2).getClass();
                    BlakeTextStyles.ColoredLabel(text, color, size, composer, v0.d_2.b0(changedFlags | 1), defaultFlags);
                    return I3.B_2.a;
                }
            default:
                {
                    v0.o_2 composer = (v0.o_2) obj;
                    ((Integer) obj2).getClass();
                    SettingsDialogs.ColoredCaption(text, color, size, composer, v0.d_2.b0(changedFlags | 1), defaultFlags);
                    return I3.B_2.a;
                }
        }
    }
}
