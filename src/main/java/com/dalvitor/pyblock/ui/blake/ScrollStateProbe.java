/*
 * Answers a question about a list state chosen by variant. Variants 0 and 1 take the element that
 * J3.m_2.H0 returns from the snapshot's j list and return true when that is null. Variant 0
 * returns false when the element's a is below snapshot.m - 1. Variant 1 additionally returns false
 * when the element's m + n exceeds snapshot.l. Other variants return the low 32 bits of a.a_2.a
 * over the measured width and height.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.List;

public final class ScrollStateProbe implements W3.a_2 {
    public final int variant;
    public final c0.y_2 $renderer;

    public ScrollStateProbe(c0.y_2 listState, int i) {
        this.variant = i;
        this.$renderer = listState;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                {
                    // True when the last visible item is the last item of the list
                    c0.q_2 snapshot = this.$renderer.h();
                    c0.r_2 chatEntry = (c0.r_2) J3.m_2.H0((List) snapshot.j);
                    boolean atEnd = true;
                    if (chatEntry != null) {
                        int i = snapshot.m - 1;
                        // Example: m = 20 and a = 19 give true; a = 17 gives false.
                        if (chatEntry.a < i) {
                            atEnd = false;
                        }
                    }
                    return atEnd;
                }
            case 1:
                {
                    // True when the last item is visible and fully inside the viewport
                    c0.q_2 snapshot2 = this.$renderer.h();
                    c0.r_2 chatEntry2 = (c0.r_2) J3.m_2.H0((List) snapshot2.j);
                    boolean atEnd = true;
                    if (chatEntry2 != null) {
                        int i = snapshot2.m - 1;
                        // Example: a = 19 with m = 20, but entry m = 900 and n = 150 against l =
                        // 1000, gives 1050 > 1000, so the result is false.
                        if (chatEntry2.a < i || chatEntry2.m + chatEntry2.n > snapshot2.l) {
                            atEnd = false;
                        }
                    }
                    return atEnd;
                }
            default:
                {
                    e1.F_2 measureResult = this.$renderer.h().q;
                    return (int) (a.a_2.a(measureResult.getWidth(), measureResult.getHeight()) & 0xffffffffL);
                }
        }
    }
}
