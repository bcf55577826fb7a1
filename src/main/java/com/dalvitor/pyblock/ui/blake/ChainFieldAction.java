/*
 * Forwards to BlakeTextStyles.ChainField with the stored title, weight and modifier and with the
 * composer from the first argument; the second argument is ignored. paddingFlags is ORed with 1
 * and passed through v0.d_2.b0, while changedFlags goes through unchanged.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ChainFieldAction implements W3.e {
    public final String title;
    public final float weight;
    public final H0.o_2 modifier;
    public final int paddingFlags;
    public final int changedFlags;

    @Override
    public final Object f(Object p1, Object p2) {
        v0.o_2 composer = (v0.o_2) p1;
        String label = this.title;
        H0.o_2 fixedMod = this.modifier;
        int changedFlagsCopy = this.changedFlags;
        BlakeTextStyles.ChainField(label, this.weight, fixedMod, composer, v0.d_2.b0(this.paddingFlags | 1), changedFlagsCopy);
        return I3.B_2.a;
    }

    public ChainFieldAction(String title, float weight, H0.o_2 modifier, int paddingFlags, int changedFlags) {
        this.title = title;
        this.weight = weight;
        this.modifier = modifier;
        this.paddingFlags = paddingFlags;
        this.changedFlags = changedFlags;
    }
}
