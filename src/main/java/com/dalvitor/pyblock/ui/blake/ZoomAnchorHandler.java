package com.dalvitor.pyblock.ui.blake;

/**
 * Gesture handler that scales the zoom around the gesture centroid, adds the pan, and clamps the
 * result.
 */
public final class ZoomAnchorHandler implements W3.g_2 {
    public final int $maxW;
    public final int $maxH;
    public final float $baseScale;
    public final a1.C_2 $viewportSize;
    public final v0.U_2 $zoomState;

    public ZoomAnchorHandler(int i, int i2, float f, a1.C_2 intSize, v0.U_2 mutableState) {
        this.$maxW = i;
        this.$maxH = i2;
        this.$baseScale = f;
        this.$viewportSize = intSize;
        this.$zoomState = mutableState;
    }

    @Override
    public final Object k(Object obj, Object obj2, Object obj3, Object obj4) {
        long packedValue = ((N0.c_2) obj).a;
        long packedValue2 = ((N0.c_2) obj2).a;
        float floatValue = (Float) obj3;
        float f = ImageDialogs.ROW_OFFSET;
        ZoomOffsetState copy = (ZoomOffsetState) this.$zoomState.getValue();
        // The anchor is the centroid measured from the viewport centre. The size holds width in
        // the high 32 bits and height in the low 32. A 1080x1920 viewport with its centroid at
        // (540, 960) gives anchor (0, 0).
        float x = N0.c_2.e(packedValue) - ((int) (this.$viewportSize.V >> 32)) / 2.0f;
        float y = N0.c_2.f(packedValue) - ((int) (this.$viewportSize.V & 0xFFFFFFFFL)) / 2.0f;
        float panX = N0.c_2.e(packedValue2);
        float panY = N0.c_2.f(packedValue2);
        // The stored state is clamped before use so the ratio below starts from a valid zoom.
        ZoomOffsetState clampZoomOffset = SettingsDialogs.clampZoomOffset(copy, this.$maxW, this.$maxH, this.$baseScale);
        // NaN, infinite, zero or negative factors become 1, meaning no scaling; NaN fails both
        // tests.
        if (!(Math.abs(floatValue) <= Float.MAX_VALUE) || !(floatValue > 0.0f)) {
            floatValue = 1.0f;
        }
        // Zoom stays between 1x and a limit that grows with the image size, at most 8x.
        float clampFloat = I4.d_2.x(floatValue * clampZoomOffset.zoom, 1.0f, I4.d_2.x((float) Math.min(this.$maxW, this.$maxH) / 64, 1.0f, 8.0f));
        // Ratio actually applied. With a 256-pixel short side the cap is 4, so zoom 3 pinched by 2
        // ends at 4, a ratio of 4/3.
        float f2 = clampFloat / clampZoomOffset.zoom;
        // The anchor's distance from the offset grows by the ratio so the point under the fingers
        // stays put. The pan is added before the final clamp.
        this.$zoomState.setValue(SettingsDialogs.clampZoomOffset(new ZoomOffsetState(clampFloat, (((clampZoomOffset.offsetX - x) * f2) + x) + panX, (((clampZoomOffset.offsetY - y) * f2) + y) + panY), this.$maxW, this.$maxH, this.$baseScale));
        return I3.B_2.a;
    }
}
