/*
 * Paints one frame of an animated icon from progress and phase in a 100-unit drawing space. A
 * circle of radius 24, coloured from the accent to the shadow colour, rises from y 92 toward 60,
 * with a glow, three bands across it and, later in progress, ten rays that turn with phase. That
 * layer is clipped to the area above y 66. Afterwards the horizon line, five lines fanning
 * downward and three horizontal rows are drawn, and the GM label fades in.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.List;

public final class GaugeRenderer implements W3.a_2 {
    public final BrandIcon icon;
    public final double progress;
    public final PathDrawer drawer;
    public final double phase;

    public GaugeRenderer(BrandIcon icon, double progress, PathDrawer drawer, double phase) {
        this.icon = icon;
        this.progress = progress;
        this.drawer = drawer;
        this.phase = phase;
    }

    @Override
    public final Object a() {
        double phase = this.phase;
        double progress = this.progress;
        BrandIcon icon = this.icon;
        long accent = icon.accentColor;
        // rise reaches 1 at progress 0.55, and centerY eases out cubically from 92 to 60. Example:
        // progress 0.275 gives rise 0.5 and 1 − 0.5³ = 0.875, so centerY = 92 − 28 = 64.
        double rise = BrandIcon.clamp01(progress / 0.55);
        double full = 1;
        double centerY = 92 - (full - Math.pow(full - rise, 3)) * 32;
        // The glow alpha reaches its 0.25 maximum at progress 0.4.
        double glowAlpha = BrandIcon.clamp01(progress / 0.4) * 0.25;
        PathDrawer drawer = this.drawer;
        drawer.drawLine(50.0, centerY, 18 + 24.0, glowAlpha, icon.accentColor);
        float scale = drawer.scale;
        float clipWidth = scale * 100.0F;
        float clipHeight = scale * 66.0F;
        Q0.d_2 canvasState = drawer.canvasState;
        A2.h1_2 drawContext = canvasState.I();
        // The finally block always passes this saved value to A.n_2.w, even if a draw throws, so
        // the clip set inside try applies only to the drawing inside it.
        long savedSize = drawContext.B();
        drawContext.s().p();
        try {
            // Clip the circle, its bands and sparks to the area above the horizon line.
            ((A.l_2) drawContext.n).s(0.0F, 0.0F, clipWidth, clipHeight, 1);
            long top = drawer.toOffset(50.0, centerY - 24.0);
            long bottom = drawer.toOffset(50.0, centerY + 24.0);
            long startColor = BrandIcon.withAlpha(accent, 1.0);
            O0.v_2 start = new O0.v_2(startColor);
            long endColor = BrandIcon.withAlpha(icon.shadowColor, 1.0);
            Q0.d_2.p(canvasState, A.c_2.q(Z3.a_2.E(new O0.v_2[]{start, new O0.v_2(endColor)}), N0.c_2.f(top), N0.c_2.f(bottom)),
                    (float) (scale * 24.0), drawer.toOffset(50.0, centerY));
            // Bands sit at y 63, 58.5 and 54.5 and thin from 2.2 to 1.1 units. Each is 60 wide
            // from x 20 and centred on its y.
            I3.k_2[] bands = new I3.k_2[3];
            Double firstY = 63.0;
            Double firstHeight = 2.2;
            bands[0] = new I3.k_2(firstY, firstHeight);
            Double secondY = 58.5;
            Double secondHeight = 1.6;
            bands[1] = new I3.k_2(secondY, secondHeight);
            Double thirdY = 54.5;
            Double thirdHeight = 1.1;
            bands[2] = new I3.k_2(thirdY, thirdHeight);
            for (I3.k_2 band : (List<I3.k_2>) Z3.a_2.E(bands)) {
                double bandY = ((Number) band.b).doubleValue();
                double bandHeight = ((Number) band.n).doubleValue();
                drawer.fillRect(20.0, bandY - bandHeight / 2, 60.0, bandHeight, O0.v_2.b);
            }
            // Rays appear from progress 0.45 and reach full alpha at 0.6.
            double sparkAlpha = BrandIcon.clamp01((progress - 0.45) / 0.15);
            if (sparkAlpha > 0.0) {
                for (int i = 0; i < 10; i++) {
                    // The ten rays are π/5 (36°) apart, and the whole set is rotated by 0.3 ×
                    // phase. Each runs from radius 28 to 33 around the circle's centre.
                    double angle = 0.3 * phase + i * 3.141592653589793 / 5;
                    double centerX = 50;
                    double cos = Math.cos(angle);
                    double innerRadius = 24.0 + 4;
                    double innerY = Math.sin(angle) * innerRadius + centerY;
                    double outerCos = Math.cos(angle);
                    double outerRadius = 24.0 + 9;
                    drawer.drawArrow(cos * innerRadius + centerX, innerY, outerCos * outerRadius + centerX,
                            Math.sin(angle) * outerRadius + centerY, BrandIcon.withAlpha(accent, sparkAlpha), 1.6);
                }
            }
        } finally {
            A.n_2.w(drawContext, savedSize);
        }
        long line = icon.edgeColor;
        // Horizon at y 66, drawn from x 14 to 86.
        drawer.drawArrow(14.0, 66.0, 86.0, 66.0, BrandIcon.withAlpha(line, 0.7), 1.2);
        long faint = BrandIcon.withAlpha(line, 0.25);
        for (int i = 0; i < 5; i++) {
            double middle = 50;
            // x is 30, 40, 50, 60 and 70 at y 66. The lower end stretches its distance from 50 by
            // 1.9, so x 30 ends at 12 at y 92.
            double x = (i - 2) * 10.0 + middle;
            drawer.drawArrow(x, 66.0, (x - middle) * 1.9 + middle, 92.0, faint, 0.7);
        }
        for (Number number : (List<Number>) Z3.a_2.E(new Double[]{72.0, 80.0, 90.0})) {
            double y = number.doubleValue();
            drawer.drawArrow(18.0, y, 82.0, y, faint, 0.7);
        }
        // Fades in between progress 0.25 and 0.45. The sixth argument, 0.1 × alpha + 0.9, moves
        // from 0.9 to 1.0 along with it.
        double labelAlpha = BrandIcon.clamp01((progress - 0.25) / 0.2);
        drawer.drawText("GM", 50.0, 24.0, 30.0, BrandIcon.withAlpha(icon.trimColor, 1.0), 0.1 * labelAlpha + 0.9, labelAlpha);
        return I3.B_2.a;
    }
}
