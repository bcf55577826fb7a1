/*
 * Callback that reads a float t from the captured progress through d(). Depending on which, it
 * either paints a moving gradient band over a g1.G_2 scope or sets two values on an O0.M_2 layer
 * from t.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PulseOverlayLambda implements Function1 {
    public final int which;
    public final W.d_2 progress;

    public PulseOverlayLambda(W.d_2 progress, int which) {
        this.which = which;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (which) {
            case 0:
                {
                    // Sweeps a soft highlight band across the content while progress is in range
                    g1.G_2 scope = (g1.G_2) p1;
                    // scope.b() runs on every call, before the range check.
                    scope.b();
                    float t = ((Number) this.progress.d()).floatValue();
                    // The open range from -0.3 to 1.3 lets the band start off the left edge and
                    // end past the right. Because the band width is 0.3 of the canvas width w, at
                    // t = -0.3 it spans from -0.3w to 0.
                    if (t > -0.3F && t < 1.3F) {
                        Q0.d_2 canvas = scope.b;
                        float bandWidth = N0.f_2.d(canvas.g()) * 0.3F;
                        // The middle color passes 0.45F to O0.v_2.b, and both ends pass 0.0F, so
                        // the band's two edges match.
                        O0.v_2[] colors = new O0.v_2[3];
                        long highlight = BlakeTheme.highlightColor;
                        long startColor = O0.v_2.b(highlight, 0.0F);
                        colors[0] = new O0.v_2(startColor);
                        long middleColor = O0.v_2.b(highlight, 0.45F);
                        colors[1] = new O0.v_2(middleColor);
                        long endColor = O0.v_2.b(highlight, 0.0F);
                        colors[2] = new O0.v_2(endColor);
                        List stops = Z3.a_2.E(colors);
                        // The gradient runs from x = w·t to w·t + bandWidth at y 0. For example, w
                        // 400 and t 0.5 give 200 to 320.
                        float startX = N0.f_2.d(canvas.g()) * t;
                        float endX = N0.f_2.d(canvas.g()) * t + bandWidth;
                        long start = D.j_2.e(startX, 0.0F);
                        long end = D.j_2.e(endX, 0.0F);
                        // The same start x is passed again with Y0.c_2.f of bandWidth and N0.f_2.b
                        // of the canvas size.
                        Q0.d_2.m0(scope, new O0.D_2(stops, start, end, 0), D.j_2.e(N0.f_2.d(canvas.g()) * t, 0.0F),
                                Y0.c_2.f(bandWidth, N0.f_2.b(canvas.g())), 0.0F, null, 120);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Slides the layer down and fades it out as progress grows
                    O0.M_2 layer = (O0.M_2) p1;
                    W.d_2 progress = this.progress;
                    float t = ((Number) progress.d()).floatValue();
                    // For example, layer.a() of 2 with t 0.5 gives 2 × 16 × 0.5 = 16.
                    layer.o(layer.a() * 16 * t);
                    // t 0 gives 1.0 and t 1 gives 0.45. Progress is read again here rather than
                    // reusing t.
                    layer.b(1.0F - ((Number) progress.d()).floatValue() * 0.55F);
                    return Unit.INSTANCE;
                }
        }
    }
}
