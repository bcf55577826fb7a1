/*
 * Binds a list and a flag word to one of four list-drawing calls, chosen by kind. Kinds 0, 1 and 2
 * go to BlakeTextStyles.drawSeriesOne, drawSeriesTwo and drawSeriesThree, and any other value goes
 * to SettingsDialogs.drawItemList. Each branch casts the first argument to the composer type and
 * passes index | 1 through v0.d_2.b0 as the flag argument.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.List;

public final class DispatchSeries implements W3.e {
    /**
     * Used only as the flag word: it is or-ed with 1 before being passed on and is never used to
     * index into items.
     */
    public final int index;
    public final List items;
    public final int kind;

    /**
     * The argument order differs from the field order: the third int becomes kind.
     */
    public DispatchSeries(List list, int i, int i2) {
        this.kind = i2;
        this.items = list;
        this.index = i;
    }

    @Override
    public final Object f(Object object, Object object2) {
        switch (this.kind) {
            case 0:
                v0.o_2 composer = (v0.o_2) object;
                object2 = ((Integer) object2).intValue();
                int updateChangedFlags = v0.d_2.b0(this.index | 1);
                BlakeTextStyles.drawSeriesOne(this.items, composer, updateChangedFlags);
                return I3.B_2.a;
            case 1:
                v0.o_2 composer2 = (v0.o_2) object;
                object2 = ((Integer) object2).intValue();
                int updateChangedFlags2 = v0.d_2.b0(this.index | 1);
                BlakeTextStyles.drawSeriesTwo(this.items, composer2, updateChangedFlags2);
                return I3.B_2.a;
            case 2:
                v0.o_2 composer3 = (v0.o_2) object;
                object2 = ((Integer) object2).intValue();
                int updateChangedFlags3 = v0.d_2.b0(this.index | 1);
                BlakeTextStyles.drawSeriesThree(this.items, composer3, updateChangedFlags3);
                return I3.B_2.a;
            default:
                v0.o_2 composer4 = (v0.o_2) object;
                object2 = ((Integer) object2).intValue();
                int updateChangedFlags4 = v0.d_2.b0(this.index | 1);
                SettingsDialogs.drawItemList(this.items, composer4, updateChangedFlags4);
                return I3.B_2.a;
        }
    }
}
