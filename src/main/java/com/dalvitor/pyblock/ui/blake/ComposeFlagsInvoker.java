/*
 * Holds two booleans and a flag word, and when invoked with a composer object draws a toggle row
 * with them, passing flags | 1 through v0.d_2.b0 while the Integer argument is unboxed and left
 * unused.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ComposeFlagsInvoker implements W3.e {
    public final boolean first;
    public final boolean second;
    public final int flags;

    public ComposeFlagsInvoker(int i, boolean z, boolean z2) {
        this.first = z;
        this.second = z2;
        this.flags = i;
    }

    @Override
    public final Object f(Object object, Object object2) {
        v0.o_2 composer = (v0.o_2) object;
        ((Integer) object2).intValue();
        BlakeTextKt.drawToggleRow(this.first, this.second, composer, v0.d_2.b0(this.flags | 1));
        return I3.B_2.a;
    }
}
