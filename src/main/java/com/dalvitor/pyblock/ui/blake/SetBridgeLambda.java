/*
 * Replays BlakeTextStyles.dialogText with the title, selection, id set, three colors and three
 * callbacks captured at construction. It acts as a two-argument callback taking the composer and
 * an Integer, which is only cast and null-checked. Before the call the stored changed flags get
 * bit 1 set and pass through v0.d_2.b0, and the shared I3.B_2.a value is returned.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.Set;

public final class SetBridgeLambda implements W3.e {
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final W3.a_2 firstCallback;
    public final W3.a_2 secondCallback;
    public final W3.a_2 thirdCallback;
    public final int changed;
    public final Set ids;
    public final W3.c_2 selection;
    public final String title;

    public SetBridgeLambda(String title, W3.c_2 selection, Set ids, long firstColor, long secondColor, long thirdColor,
            W3.a_2 firstCallback, W3.a_2 secondCallback, W3.a_2 thirdCallback, int changed) {
        this.title = title;
        this.selection = selection;
        this.ids = ids;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.changed = changed;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).getClass();
        // Example: changed 0 reaches dialogText as b0(1), and changed 6 reaches it as b0(7).
        BlakeTextStyles.dialogText(this.title, this.selection, this.ids, this.firstColor, this.secondColor, this.thirdColor, this.firstCallback, this.secondCallback, this.thirdCallback, composer, v0.d_2.b0(this.changed | 1));
        return I3.B_2.a;
    }
}
