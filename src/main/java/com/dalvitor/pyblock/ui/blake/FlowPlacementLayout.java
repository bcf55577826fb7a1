/*
 * Placement callback for two lists of measured items. Every leading item is placed at 0,0. Every
 * trailing item is placed against the right edge of width, at vertical offset top + gap.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.ArrayList;

public final class FlowPlacementLayout implements W3.c_2 {
    public final ArrayList leading;
    public final ArrayList trailing;
    public final int width;
    public final int top;
    public final int gap;

    public FlowPlacementLayout(int width, int top, int gap, ArrayList leading, ArrayList trailing) {
        this.leading = leading;
        this.trailing = trailing;
        this.width = width;
        this.top = top;
        this.gap = gap;
    }

    @Override
    public final Object g(Object receiver) {
        e1.O_2 scope = (e1.O_2)receiver;
        X3.j_2.f("$this$layout", scope);
        for(Object item : this.leading) {
            e1.O_2.f(scope, ((e1.P_2)item), 0, 0);
        }
        // Trailing items are aligned to the right edge and placed below the leading row.
        for(Object item : this.trailing) {
            // Example: width 300 and an item whose b is 120 give x = 180. If b exceeds width, x
            // would be negative, so it is clamped to 0 and the item starts at the left edge.
            int x = width - ((e1.P_2)item).b;
            if(x < 0) {
                x = 0;
            }
            e1.O_2.f(scope, ((e1.P_2)item), x, top + gap);
        }
        return I3.B_2.a;
    }
}
