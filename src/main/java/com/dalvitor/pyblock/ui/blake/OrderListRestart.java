/*
 * Re-invokes BlakeRentalScreens.OrderList with the captured items, the two callbacks and the
 * changed flags when f is called with a composer. Both mode branches make the same call.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.ArrayList;

public final class OrderListRestart implements W3.e {
    public final int mode;
    public final ArrayList items;
    public final W3.c_2 onFirst;
    public final W3.c_2 onSecond;
    public final int changed;

    public OrderListRestart(ArrayList items, W3.c_2 onFirst, W3.c_2 onSecond, int changed, int mode) {
        this.mode = mode;
        this.items = items;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.changed = changed;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        int mode = this.mode;
        v0.o_2 composer = (v0.o_2) composerArg;
        ((Number) changedArg).intValue();
        switch (mode) {
            case 0:
                // Bit 0 is forced on before v0.d_2.b0 transforms the flags; for example, a
                // captured changed of 6 becomes 7 before that call.
                int changedPublic = v0.d_2.b0(this.changed | 1);
                BlakeRentalScreens.OrderList(this.items, this.onFirst, this.onSecond, composer, changedPublic);
                return I3.B_2.a;
            default:
                int changedPublic2 = v0.d_2.b0(this.changed | 1);
                BlakeRentalScreens.OrderList(this.items, this.onFirst, this.onSecond, composer, changedPublic2);
                return I3.B_2.a;
        }
    }
}
