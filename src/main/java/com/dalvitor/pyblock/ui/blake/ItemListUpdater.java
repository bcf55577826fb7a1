/*
 * Replays a BlakeRentalScreens.RentalOrderList call with the captured items, the counts map and
 * the callback whenever f is called with a composer.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.ArrayList;
import java.util.Map;

public final class ItemListUpdater implements W3.e {
    public final int mode;
    public final ArrayList $items;
    public final Map $maxCounts;
    public final W3.c_2 $onChange;
    public final int $$changed;

    @Override
    public final Object f(Object obj, Object obj2) {
        // Both branches make the same call with the same fields, so mode does not change what is
        // rendered.
        switch (this.mode) {
            case 0:
                {
                    v0.o_2 composer = (v0.o_2) obj;
                    ((Integer) obj2).getClass();
                    int iB0 = v0.d_2.b0(this.$$changed | 1);
                    ArrayList list = this.$items;
                    Map map = this.$maxCounts;
                    W3.c_2 onChange = this.$onChange;
                    BlakeRentalScreens.RentalOrderList(list, map, onChange, composer, iB0);
                    return I3.B_2.a;
                }
            default:
                {
                    v0.o_2 composer2 = (v0.o_2) obj;
                    ((Integer) obj2).getClass();
                    int iB02 = v0.d_2.b0(this.$$changed | 1);
                    ArrayList list2 = this.$items;
                    Map map2 = this.$maxCounts;
                    W3.c_2 onChange2 = this.$onChange;
                    BlakeRentalScreens.RentalOrderList(list2, map2, onChange2, composer2, iB02);
                    return I3.B_2.a;
                }
        }
    }

    /**
     * Argument i becomes $$changed and i5 becomes mode, so callers must pass them in that order.
     */
    public ItemListUpdater(ArrayList arrayList, Map map, W3.c_2 onChange, int i, int i5) {
        this.mode = i5;
        this.$items = arrayList;
        this.$maxCounts = map;
        this.$onChange = onChange;
        this.$$changed = i;
    }
}
