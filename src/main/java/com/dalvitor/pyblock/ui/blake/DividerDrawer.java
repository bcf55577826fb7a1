/*
 * Draws one horizontal divider segment whose colour shows whether its position comes before total,
 * stretching from the left edge to the full width.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DividerDrawer implements Function1 {
    public final int position;
    public final int total;

    public DividerDrawer(int position, int total) {
        this.position = position;
        this.total = total;
    }

    @Override
    public final Object invoke(Object scope) {
        Q0.d_2 drawScope = (Q0.d_2) scope;
        // The test is strictly less than. Position 2 of total 3 draws blue, while position 3 of
        // total 3 draws gray.
        long color = this.position < this.total ? BlakeTheme.colorBlue : BlakeTheme.colorGray;
        float f = 2;
        // Horizontal line across the vertical middle of the canvas
        Q0.d_2.T(drawScope, color, D.j_2.e(0.0f, N0.f_2.b(drawScope.g()) / f), D.j_2.e(N0.f_2.d(drawScope.g()), N0.f_2.b(drawScope.g()) / f), drawScope.C((float) 1.5d), 0, 496);
        return Unit.INSTANCE;
    }
}
