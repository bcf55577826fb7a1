/*
 * Draws a cropped preview of a width-by-height source into a frame whose size comes from
 * widthState and heightState. On each invoke it reads the scale and the offsets from the state
 * holders and gets a Crop from PyBlockMediaUtils.computeFrameLayout. It sizes the source so it
 * covers the frame at the crop zoom, and places it around the value held in center, shifted by the
 * crop offsets. It then builds a path from the whole draw area and the frame rectangle, draws the
 * thirds grid, and ends with the amber frame call.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.media2.Crop;
import androidx.compose.foundation.NwcUtils;

public final class PulseCanvasDrawer implements Function1 {
    public final int width;
    public final int height;
    public final O0.g_2 brush;
    public final v0.Y_2 widthState;
    public final v0.Y_2 heightState;
    public final v0.U_2 scaleState;
    public final v0.U_2 offsetXState;
    public final v0.U_2 offsetYState;

    public PulseCanvasDrawer(int i, int i2, O0.g_2 image, v0.Y_2 floatState, v0.Y_2 floatState2, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3) {
        this.width = i;
        this.height = i2;
        this.brush = image;
        this.widthState = floatState;
        this.heightState = floatState2;
        this.scaleState = mutableState;
        this.offsetXState = mutableState2;
        this.offsetYState = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Q0.d_2 drawScope = (Q0.d_2) obj;
        v0.Y_2 widthState = this.widthState;
        // The negated test skips all drawing while the frame width is zero or negative. A NaN
        // width still passes.
        if (!(widthState.h() <= 0.0F)) {
            double frameWidth = widthState.h();
            v0.Y_2 heightState = this.heightState;
            double frameHeight = heightState.h();
            double scale = BlakeTextKt.computeScale(this.scaleState);
            double offsetX = ((Number) this.offsetXState.getValue()).doubleValue();
            double offsetY = ((Number) this.offsetYState.getValue()).doubleValue();
            int width = this.width;
            int height = this.height;
            Crop computeFrameLayout = app.media2.PyBlockMediaUtils.computeFrameLayout(width, height, frameWidth, frameHeight, scale, offsetX, offsetY);
            // This is the cover scale: the larger of the two frame-to-source ratios, multiplied by
            // the zoom. For a 300x200 frame over a 600x600 source it is max(0.5, 0.333) = 0.5, and
            // with zoom 2 the source is drawn at 600x600.
            float max = (float) (Math.max((double) widthState.h() / width, (double) heightState.h() / height) * computeFrameLayout.zoom);
            float f = width * max;
            float f2 = height * max;
            long center = drawScope.X();
            long srcSize = a.a_2.a(width, height);
            // The top-left of the drawn source is the center, plus the crop offset, minus half the
            // scaled size. For example, on x: 540 + 20 - 600/2 = 260.
            long dstOffset = Y0.c_2.c(Z3.a_2.T(N0.c_2.e(center) + (float) computeFrameLayout.offsetX - f / 2.0F),
                    Z3.a_2.T(N0.c_2.f(center) + (float) computeFrameLayout.offsetY - f2 / 2.0F));
            long dstSize = a.a_2.a(Z3.a_2.T(f), Z3.a_2.T(f2));
            Q0.d_2.E(drawScope, this.brush, 0L, srcSize, dstOffset, dstSize, 0.0F, null, 2, 480);
            // The frame rectangle is widthState by heightState, centered on the same center value.
            // The grid and the outline therefore ignore the crop offsets.
            N0.d_2 rectOf = I4.d_2.e(D.j_2.e(N0.c_2.e(center) - widthState.h() / 2.0F, N0.c_2.f(center) - heightState.h() / 2.0F),
                    Y0.c_2.f(widthState.h(), heightState.h()));
            O0.j_2 path = O0.q_2.i();
            path.i(1);
            O0.J_2.a(path, I4.d_2.e(0L, drawScope.g()));
            O0.J_2.a(path, rectOf);
            Q0.d_2.v(drawScope, path, O0.v_2.b(O0.v_2.b, 0.66F), 0.0F, null, 60);
            int i = 1;
            float top;
            float left;
            // Two vertical and two horizontal grid lines split the frame into thirds
            while (true) {
                // These are read on every pass, including the one that breaks. After the loop, top
                // and left hold the frame's edges for the outline. i takes only the values 1 and
                // 2.
                top = rectOf.b;
                left = rectOf.a;
                if (i >= 3) {
                    break;
                }
                long white = BlakeTheme.colorWhite;
                long columnColor = O0.v_2.b(white, 0.18F);
                float columnWidth = widthState.h() / 3.0F;
                float step = i;
                // Draws a vertical line at left + i*width/3, from top down to rectOf.d. A 300-wide
                // frame at left 390 gets lines at x = 490 and x = 590.
                Q0.d_2.T(drawScope, columnColor, D.j_2.e(columnWidth * step + left, top), D.j_2.e(widthState.h() / 3.0F * step + left, rectOf.d), 1.0F, 0, 496);
                long rowColor = O0.v_2.b(white, 0.18F);
                long rowStart = D.j_2.e(left, heightState.h() / 3.0F * step + top);
                float rowY = heightState.h() / 3.0F * step + top;
                // The horizontal line mirrors the vertical one. It runs at top + i*height/3, from
                // left to rectOf.c.
                Q0.d_2.T(drawScope, rowColor, rowStart, D.j_2.e(rectOf.c, rowY), 1.0F, 0, 496);
                i++;
            }
            Q0.d_2.r(drawScope, BlakeTheme.colorAmber, D.j_2.e(left, top), rectOf.d(), 0.0F, new Q0.g_2(drawScope.C((float) 1.5), 0.0F, 0, 0, null, 30),
                    104);
        }
        return Unit.INSTANCE;
    }
}
