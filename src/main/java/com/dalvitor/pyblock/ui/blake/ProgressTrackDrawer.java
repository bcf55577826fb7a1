/*
 * Computes x positions for d1 and d3 as their share of d2 across the canvas width, then passes
 * colors and positions to DrawScope.r. It makes one call for a full-width track, one for the span
 * between the two positions, and one marker call at each position.
 */
package com.dalvitor.pyblock.ui.blake;

import functions.Function1;
import intrinsics.Intrinsics;
import core.Unit;
import drawing.DrawScope;

public final class ProgressTrackDrawer implements Function1 {

    public final long d1;
    public final long d2;
    public final long d3;

    public ProgressTrackDrawer(long j, long j2, long j3) {
        this.d1 = j;
        this.d2 = j2;
        this.d3 = j3;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = 0;
        DrawScope drawScope = (DrawScope) obj;
        Intrinsics.f("$this$Canvas", drawScope);
        float width = N0.f_2.d(drawScope.getSize());
        float height = N0.f_2.b(drawScope.getSize());
        float start = this.d1;
        float total = this.d2;
        // Example: d1 20, d2 100 and d3 60 on a width of 200 give startX 40 and endX 120, so the
        // span argument is 80 wide. A d2 of 0 makes these float divisions yield Infinity or NaN.
        float endX = this.d3 / total * width;
        long trackColor = BlakeTheme.colorAmberFaint;
        long trackOffset = D.j_2.e(0.0F, 0.35F * height);
        long trackSize = Y0.c_2.f(width, 0.3F * height);
        float startX = start / total * width;
        DrawScope.r(drawScope, trackColor, trackOffset, trackSize, 0.0F, null, 120);
        DrawScope.r(drawScope, O0.v_2.b(BlakeTheme.colorAmber, 0.45F), D.j_2.e(startX, 0.25F * height),
                Y0.c_2.f(I4.d_2.s(endX - startX, 1.0F), 0.5F * height), 0.0F, null, 120);
        float[] markers = {startX, endX};
        // One more call per position, first startX then endX, each shifted left by C(4).
        for (; index < 2; index++) {
            float markerX = markers[index];
            DrawScope.r(drawScope, BlakeTheme.colorAmber, D.j_2.e(markerX - drawScope.C(4), 0.0F), Y0.c_2.f(drawScope.C(8), height), 0.0F, null, 120);
        }
        return Unit.INSTANCE;
    }
}
