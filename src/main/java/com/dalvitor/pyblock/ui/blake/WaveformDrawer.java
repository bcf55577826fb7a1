/*
 * Turns the level bytes into bar heights in 0 to 1 and divides the draw size into one equal slot
 * per bar. Each bar is drawn in the left 60% of its slot, centred vertically, with a corner radius
 * of half its width. All four fields are final, so a new progress or palette needs a new instance.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;

// Draws one rounded bar per level; bars before the progress point use the played color.
public final class WaveformDrawer implements Function1 {

    public final byte[] levels;
    public final float progress;
    public final long playedColor;
    public final long remainingColor;


    public WaveformDrawer(byte[] levels, float progress, long playedColor, long remainingColor) {
        this.levels = levels;
        this.progress = progress;
        this.playedColor = playedColor;
        this.remainingColor = remainingColor;
    }

    @Override
    public final Object invoke(Object canvas) {
        Q0.d_2 drawScope = (Q0.d_2) canvas;
        ArrayList bars;
        if (levels.length == 0) {
            // flat placeholder when no levels are known
            bars = new ArrayList(48);
            for (int i = 0; i < 48; i++) {
                bars.add(Float.valueOf(0.25f));
            }
        } else {
            bars = new ArrayList(levels.length);
            for (byte sample : levels) {
                // Bytes are read as unsigned: -1 becomes 255 and gives 1.0, while 64 gives about
                // 0.251; the result then goes through I4.d_2.s with 0.08.
                float s2 = (sample & 0xff) / 255.0f;
                bars.add(Float.valueOf(I4.d_2.s(s2, 0.08f)));
            }
        }
        float n = bars.size();
        // With a d measure of 480 and 48 bars, each slot is 10 and f is 6; barW is then I4.d_2.s
        // applied to 6 and 1.0.
        float f = 0.6f * (N0.f_2.d(drawScope.g()) / n);
        float barW = I4.d_2.s(f, 1.0f);
        Iterator iterator = bars.iterator();
        int i2 = 0;
        while (iterator.hasNext()) {
            int i3 = i2 + 1;
            if (i2 < 0) {
                Z3.a_2.d0();
                throw null;
            }
            float level = ((Number) iterator.next()).floatValue();
            float barH = level * N0.f_2.b(drawScope.g());
            float f2 = i2 + 0.5f;
            // A bar counts as played when the fraction at its centre is at or below progress: with
            // 48 bars and progress 0.5, bar 23 (23.5/48 ≈ 0.49) is played and bar 24 (≈ 0.51) is
            // not.
            long color = f2 / n <= progress ? playedColor : remainingColor;
            // Each bar starts at i slots along the first axis and is offset by (b − barH)/2 along
            // the second, which centres it; bar 3 with slot 10 starts at 30.
            long packFloatPair = D.j_2.e(i2 * (N0.f_2.d(drawScope.g()) / n), (N0.f_2.b(drawScope.g()) - barH) / 2);
            long packFloats = Y0.c_2.f(barW, barH);
            float f3 = barW / 2;
            long radiusPair = z.c_2.a(f3, f3);
            Q0.d_2.k(drawScope, color, packFloatPair, packFloats, radiusPair, null, 240);
            i2 = i3;
        }
        return Unit.INSTANCE;
    }
}
