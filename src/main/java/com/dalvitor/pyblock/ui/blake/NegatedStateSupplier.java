/*
 * Returns v0.d_2.P applied to the negated flag with policy v0.O_2.D, so a stored true passes
 * false.
 */
package com.dalvitor.pyblock.ui.blake;

public final class NegatedStateSupplier implements W3.a_2 {
    public final boolean inverted;

    public NegatedStateSupplier(boolean inverted) {
        this.inverted = inverted;
    }

    @Override
    public final Object a() {
        return v0.d_2.P(!this.inverted, v0.O_2.D);
    }
}
