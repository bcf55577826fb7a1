/*
 * Composable lambda that replays a BlakeRentalScreens.QuoteCard call with its captured title,
 * quote, flags and content slot.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.blake.BlakeRentals;

public final class QuoteContent implements W3.e {
    public final String title;
    public final BlakeRentals.Quote quote;
    public final boolean compact;
    public final boolean enabled;
    public final boolean loading;
    public final W3.c_2 content;
    public final int padding;

    public QuoteContent(String title, BlakeRentals.Quote quote, boolean compact, boolean enabled, boolean loading, W3.c_2 content, int padding) {
        this.title = title;
        this.quote = quote;
        this.compact = compact;
        this.enabled = enabled;
        this.loading = loading;
        this.content = content;
        this.padding = padding;
    }

    @Override
    public final Object f(Object object, Object object2) {
        v0.o_2 composer = (v0.o_2)object;
        ((Integer)object2).intValue();
        // The second argument must be an Integer because it is cast and unboxed, but its value is
        // ignored; the last QuoteCard argument is v0.d_2.b0 of padding with its lowest bit set,
        // e.g. 4 becomes 5.
        int callDataSize = v0.d_2.b0(this.padding | 1);
        BlakeRentalScreens.QuoteCard(this.title, this.quote, this.compact, this.enabled, this.loading, this.content, composer, callDataSize);
        return I3.B_2.a;
    }
}
