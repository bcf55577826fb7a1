/*
 * Composable lambda that captures ten values and forwards them unchanged to
 * BlakeTextStyles.StyledText. The only change is bit 0 added to the changed flags through
 * v0.d_2.b0.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.Set;

public final class StyledTextComposeLambda implements W3.e {

    public final String title;

    public final boolean visible;

    public final long startColor;

    public final long endColor;

    public final Set tags;

    public final long backgroundColor;

    public final int maxLines;

    public final long textColor;

    public final String subtitle;

    public final int changedFlags;

    /**
     * Four of the parameters are long colors, and several sit side by side. A swapped argument at
     * a call site still compiles but shows the wrong color, so this order must match StyledText's.
     */
    public StyledTextComposeLambda(String str, boolean z, long j, long j2, Set set, long j3, int i, long j4, String str2, int i2) {

        this.title = str;
        this.visible = z;

        this.startColor = j;
        this.endColor = j2;
        this.tags = set;
        this.backgroundColor = j3;
        this.maxLines = i;

        this.textColor = j4;
        this.subtitle = str2;
        this.changedFlags = i2;

    }

    @Override
    public final Object f(Object o, Object obj) {
        v0.o_2 composer = (v0.o_2) o;
        ((Integer) obj).intValue();
        v0.o_2 composer2 = composer;

        BlakeTextStyles.StyledText(this.title, this.visible, this.startColor, this.endColor, this.tags, this.backgroundColor, this.maxLines, this.textColor, this.subtitle, composer2, v0.d_2.b0(this.changedFlags | 1));
        return I3.B_2.a;

    }
}
