/*
 * Replays one BlakeTextKt.Label call from stored arguments. f ignores its integer argument, ORs 1
 * into the second flag word and passes that through v0.d_2.b0. It then calls Label with the stored
 * visible flag, the label and the first flag word.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ContentRecomposer implements W3.e {
    public final boolean $visible;
    public final String $label;
    public final int $$changed;
    public final int $$changed1;

    public ContentRecomposer(int i, int i2, String str, boolean z) {
        this.$visible = z;
        this.$label = str;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).intValue();
        int updatedFlags = v0.d_2.b0(this.$$changed1 | 1);
        BlakeTextKt.Label(this.$visible, this.$label, this.$$changed, composer, updatedFlags);
        return I3.B_2.a;
    }
}
