/*
 * Places the stored placeable in the e1.O_2 scope passed to g, at x 0 and y of minus half of size,
 * whatever the variant.
 */
package com.dalvitor.pyblock.ui.blake;

public final class OffsetLayout implements W3.c_2 {
    public final int variant;
    public final e1.P_2 placeable;
    public final int size;

    /**
     * Argument order differs from field order: the first int is size and the second is variant.
     */
    public OffsetLayout(int i2, int i3, e1.P_2 placeable) {
        this.variant = i3;
        this.placeable = placeable;
        this.size = i2;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.variant) {
            case 0:
                e1.O_2 placementScope = (e1.O_2) obj;
                // Shift the content up by half of the given size
                e1.O_2.d(placementScope, this.placeable, 0, -this.size / 2);
                return I3.B_2.a;
            default:
                e1.O_2 placementScope2 = (e1.O_2) obj;
                // With size 7 the y offset is -7 / 2, which Java truncates toward zero, giving -3.
                e1.O_2.d(placementScope2, this.placeable, 0, -this.size / 2);
                return I3.B_2.a;
        }
    }
}
