/*
 * Draws an image behind a square crop frame. The stored zoom and offset are clamped by
 * SettingsDialogs.clampZoomOffset, and the image is then scaled so its shorter side spans cropSize
 * times the zoom and placed about the point from canvas.X() plus the offset. The area outside the
 * crop square is dimmed, the square is divided into thirds by faint white lines, and the crop
 * rectangle is finally drawn in AppTheme.colorAmber.
 */
package com.dalvitor.pyblock.ui.blake;

public final class CanvasDrawer2 implements W3.c_2 {
    public final int imageWidth;
    public final int imageHeight;
    public final float cropSize;
    public final O0.g_2 image;
    public final v0.U_2 zoomState;

    public CanvasDrawer2(int imageWidth, int imageHeight, float cropSize, O0.g_2 image, v0.U_2 zoomState) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.cropSize = cropSize;
        this.image = image;
        this.zoomState = zoomState;
    }

    @Override
    public final Object g(Object scopeArg) {
        Q0.d_2 canvas = (Q0.d_2) scopeArg;
        X3.j_2.f("$this$Canvas", canvas);
        ZoomOffsetState current = (ZoomOffsetState) this.zoomState.getValue();
        int width = this.imageWidth;
        int height = this.imageHeight;
        float cropSize = this.cropSize;
        // The clamped copy is used only for this draw. zoomState itself is not written here.
        ZoomOffsetState zoomOffsetState = SettingsDialogs.clampZoomOffset(current, width, height, cropSize);
        int min = Math.min(width, height);
        // Example: a 400×300 image with cropSize 240 and zoom 1 gives scale 240/300 = 0.8, so it
        // is drawn 320×240 and its shorter side fills the square exactly. min is floored at 1 so
        // an empty image cannot divide by zero.
        float scale = cropSize / (min < 1 ? 1 : min) * zoomOffsetState.zoom;
        float scaledWidth = width * scale;
        float scaledHeight = height * scale;
        long center = canvas.X();
        long sourceSize = a.a_2.a(width, height);
        // Top-left corner of the drawn image: the point from canvas.X() plus the offset, minus
        // half the scaled size, with each coordinate passed through Z3.a_2.T.
        long destOffset = Y0.c_2.c(Z3.a_2.T(N0.c_2.e(center) + zoomOffsetState.offsetX - scaledWidth / 2.0F),
                Z3.a_2.T(N0.c_2.f(center) + zoomOffsetState.offsetY - scaledHeight / 2.0F));
        long destSize = a.a_2.a(Z3.a_2.T(scaledWidth), Z3.a_2.T(scaledHeight));
        Q0.d_2.E(canvas, this.image, 0L, sourceSize, destOffset, destSize, 0.0F, null, 2, 480);
        float centerX = N0.c_2.e(center);
        float half = cropSize / 2.0F;
        N0.d_2 rect = I4.d_2.e(D.j_2.e(centerX - half, N0.c_2.f(center) - half), Y0.c_2.f(cropSize, cropSize));
        // Dim everything outside the crop square using an even-odd path.
        O0.j_2 overlay = O0.q_2.i();
        overlay.i(1);
        // The path holds both the whole canvas bounds and the crop rectangle, and it is painted at
        // 0.66 alpha.
        O0.J_2.a(overlay, I4.d_2.e(0L, canvas.g()));
        O0.J_2.a(overlay, rect);
        Q0.d_2.v(canvas, overlay, O0.v_2.b(O0.v_2.b, 0.66F), 0.0F, null, 60);
        // Grid lines splitting the crop square into thirds.
        float cell = cropSize / 3.0F;
        // i takes the values 1 and 2, giving one vertical and one horizontal line per third. top
        // and left are read before the exit test, so they still hold the rectangle's corner for
        // the final call after the loop.
        int i = 1;
        float top;
        float left;
        while (true) {
            top = rect.b;
            left = rect.a;
            if (i >= 3) {
                break;
            }
            long white = AppTheme.colorWhite;
            long verticalColor = O0.v_2.b(white, 0.18F);
            float offset = cell * i;
            float x = left + offset;
            Q0.d_2.T(canvas, verticalColor, D.j_2.e(x, top), D.j_2.e(x, rect.d), 1.0F, 0, 496);
            long horizontalColor = O0.v_2.b(white, 0.18F);
            float y = top + offset;
            Q0.d_2.T(canvas, horizontalColor, D.j_2.e(left, y), D.j_2.e(rect.c, y), 1.0F, 0, 496);
            i++;
        }
        Q0.d_2.r(canvas, AppTheme.colorAmber, D.j_2.e(left, top), rect.d(), 0.0F,
                new Q0.g_2(canvas.C((float) 1.5), 0.0F, 0, 0, null, 30), 104);
        return I3.B_2.a;
    }
}
