/*
 * Recomposition callback that re-invokes a modifier-only composable chosen by variant: 0 calls
 * SectionDivider, and 1 or any other value calls LoadingIndicator. Each call passes changedFlags
 * with bit 0 forced on through v0.d_2.b0, and the Integer argument is only checked for null.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ModifierLambda implements W3.e {
    public final int variant;
    public final H0.o_2 modifier;
    public final int changedFlags;

    public ModifierLambda(H0.o_2 modifier, int i, int i2) {
        variant = i2;
        this.modifier = modifier;
        changedFlags = i;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        int i = variant;
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                BlakeTextKt.SectionDivider(modifier, composer, v0.d_2.b0(changedFlags | 1));
                return I3.B_2.a;
            case 1:
                SettingsDialogs.LoadingIndicator(modifier, composer, v0.d_2.b0(changedFlags | 1));
                return I3.B_2.a;
            default:
                SettingsDialogs.LoadingIndicator(modifier, composer, v0.d_2.b0(changedFlags | 1));
                return I3.B_2.a;
        }
    }
}
