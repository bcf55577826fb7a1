package com.dalvitor.pyblock.ui.blake;

import java.util.ArrayList;

/**
 * BlakeWrapLayout's one-line placement: the main items from the left, the side items against the right edge of width,
 * each centred in the line's height.
 */
public final class PlaceItemsLayout implements W3.c_2 {
    public final ArrayList main;
    public final ArrayList side;
    public final int height;
    public final int width;

    public PlaceItemsLayout(ArrayList main, ArrayList side, int height, int width) {
        this.main = main;
        this.side = side;
        this.height = height;
        this.width = width;
    }

    @Override
    public final Object g(Object receiver) {
        e1.O_2 scope = (e1.O_2) receiver;
        X3.j_2.f("$this$layout", scope);
        for (Object item : this.main) {
            e1.P_2 placeable = (e1.P_2) item;
            e1.O_2.f(scope, placeable, 0, (this.height - placeable.n) / 2);
        }
        for (Object item : this.side) {
            e1.P_2 placeable = (e1.P_2) item;
            e1.O_2.f(scope, placeable, Math.max(this.width - placeable.b, 0), (this.height - placeable.n) / 2);
        }
        return I3.B_2.a;
    }
}
