/*
 * Redraws an icon through ChatComponentsKt.drawIcon, using the captured icon, tint and size
 * together with the composer it is given. The kind 0 branch and the default branch make the same
 * call.
 */
package com.dalvitor.pyblock.ui.blake;

public final class DividerComposable implements W3.e {
    public final int kind;
    public final U0.e icon;
    public final long tint;
    public final float size;
    public final int changed;

    public DividerComposable(U0.e icon, long tint, float size, int changed, int kind) {
        this.kind = kind;
        this.icon = icon;
        this.tint = tint;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).intValue();
        int i = this.changed;
        // As in the other lambdas in this package, bit 0 is OR-ed into the captured flags before
        // v0.d_2.b0 is applied.
        int updateChangedFlags = v0.d_2.b0(i | 1);
        switch (this.kind) {
            case 0:
                ChatComponentsKt.drawIcon(this.icon, this.tint, this.size, composer, updateChangedFlags);
                return I3.B_2.a;
            default:
                ChatComponentsKt.drawIcon(this.icon, this.tint, this.size, composer, updateChangedFlags);
                return I3.B_2.a;
        }
    }
}
