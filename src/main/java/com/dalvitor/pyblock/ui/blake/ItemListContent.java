/*
 * Renders the row for one position of a list: each call casts its four arguments to a scope, an
 * index, a composer and a flags bitmask. It looks up the ListEntry at that index in items and
 * passes it to BlakeWidgets.entryRow, unless the flag test lets it call composer.Q instead. The
 * kind field only changes the integer handed to composer.W; both branches otherwise do the same
 * work.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.ArrayList;

public final class ItemListContent extends X3.k_2 implements W3.g_2 {
    public final int kind;
    /**
     * Indexed directly by the index argument, so an index outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public final ArrayList items;

    public ItemListContent(int kind, ArrayList items) {
        super(4);
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object k(Object obj, Object obj2, Object obj3, Object obj4) {
        c0.c_2 scope = (c0.c_2) obj;
        int index = ((Number) obj2).intValue();
        v0.o_2 composer = (v0.o_2) obj3;
        int flags = ((Number) obj4).intValue();
        switch (this.kind) {
            case 0:
                if ((flags & 6) == 0) {
                    flags |= composer.f(scope) ? 4 : 2;
                }
                if ((flags & 48) == 0) {
                    flags |= composer.d(index) ? 32 : 16;
                }
                // 147 keeps bits 1, 2, 16 and 128, and the masked value equals 146 only when bit 1
                // is clear and bits 2, 16 and 128 are set. Example: flags 0 with both checks false
                // becomes 18, and 18 & 147 = 18, which is not 146, so the entry is drawn.
                if ((flags & 147) != 146 || !composer.C()) {
                    ListEntry entry = (ListEntry) this.items.get(index);
                    composer.W(715510905);
                    BlakeWidgets.entryRow(entry, composer, 0);
                    composer.p(false);
                } else {
                    composer.Q();
                }
                break;
            default:
                if ((flags & 6) == 0) {
                    flags |= composer.f(scope) ? 4 : 2;
                }
                if ((flags & 48) == 0) {
                    flags |= composer.d(index) ? 32 : 16;
                }
                if ((flags & 147) != 146 || !composer.C()) {
                    ListEntry entry2 = (ListEntry) this.items.get(index);
                    composer.W(-1593353462);
                    BlakeWidgets.entryRow(entry2, composer, 0);
                    composer.p(false);
                } else {
                    composer.Q();
                }
                break;
        }
        return I3.B_2.a;
    }
}
