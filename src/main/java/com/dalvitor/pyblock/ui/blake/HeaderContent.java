/*
 * Content callback that forwards its captured result, colour, size and modifier to
 * FutharkViews.SvgLines, together with the composer it is invoked with.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.blake.ResultList;

public final class HeaderContent implements W3.e {
    public final ResultList result;
    public final O0.v_2 color;
    public final float size;
    public final H0.o_2 modifier;
    public final int changed;

    public HeaderContent(ResultList result, O0.v_2 color, float size, H0.o_2 modifier, int changed) {
        this.result = result;
        this.color = color;
        this.size = size;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        ((Integer) changedArg).getClass();
        // The captured changed flags are ORed with 1 and passed through v0.d_2.b0 before the call.
        int updatedFlags = v0.d_2.b0(this.changed | 1);
        FutharkViews.SvgLines(this.result, this.color, this.size, this.modifier, composer, updatedFlags);
        return I3.B_2.a;
    }
}
