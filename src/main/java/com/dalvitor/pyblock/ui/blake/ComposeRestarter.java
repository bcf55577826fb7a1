/*
 * Re-invokes one of three composable render functions with the stored content and changed value,
 * chosen by variant. Variant 0 calls renderBlakeText. Variants 1 and 2 both call
 * renderBlakeTextAlt. Any other value calls SettingsDialogs.showSettingsDialog. The composer comes
 * from the first argument of f.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ComposeRestarter implements W3.e {
    public final int variant;
    public final W3.c_2 content;
    public final int changed;

    public ComposeRestarter(int i, int i2, W3.c_2 function1) {
        this.variant = i2;
        this.content = function1;
        this.changed = i;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                // Each branch ORs bit 1 into changed before passing it to v0.d_2.b0, so a stored
                // value of 4 goes in as 5.
                int updateChangedFlags = v0.d_2.b0(this.changed | 1);
                BlakeTextKt.renderBlakeText(this.content, composer, updateChangedFlags);
                return I3.B_2.a;
            case 1:
                int updateChangedFlags2 = v0.d_2.b0(this.changed | 1);
                BlakeTextKt.renderBlakeTextAlt(this.content, composer, updateChangedFlags2);
                return I3.B_2.a;
            case 2:
                int updateChangedFlags3 = v0.d_2.b0(this.changed | 1);
                BlakeTextKt.renderBlakeTextAlt(this.content, composer, updateChangedFlags3);
                return I3.B_2.a;
            default:
                int updateChangedFlags4 = v0.d_2.b0(this.changed | 1);
                SettingsDialogs.showSettingsDialog(this.content, composer, updateChangedFlags4);
                return I3.B_2.a;
        }
    }
}
