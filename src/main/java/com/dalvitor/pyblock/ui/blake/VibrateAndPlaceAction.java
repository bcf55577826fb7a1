/*
 * Click action that first gives a short haptic pulse when haptics are enabled and a vibrator
 * exists. It then turns the current zoom and pan into a square of grid cells and passes it to
 * onPlace as SquareRect(x, y, size).
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;

public final class VibrateAndPlaceAction implements W3.a_2 {
    public final W3.c_2 onPlace;
    public final int gridWidth;
    public final int gridHeight;
    public final float canvasSize;
    public final v0.U_2 zoomState;

    public VibrateAndPlaceAction(W3.c_2 onPlace, int gridWidth, int gridHeight, float canvasSize, v0.U_2 zoomState) {
        this.onPlace = onPlace;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        this.canvasSize = canvasSize;
        this.zoomState = zoomState;
    }

    @Override
    public final Object a() {
        int x;
        int y;
        if (androidx.compose.material3.CoreUtils.enabled) {
            Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
            Vibrator haptics = vibrator != null && vibrator.hasVibrator() ? vibrator : null;
            if (haptics != null) {
                try {
                    // A 14 ms one-shot pulse; Android takes amplitudes from 1 to 255.
                    haptics.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                } catch (Throwable th) {
                    a.a_2.q(th);
                }
            }
        }
        ZoomOffsetState zoomOffsetState = (ZoomOffsetState) this.zoomState.getValue();
        X3.j_2.f("s", zoomOffsetState);
        int width = this.gridWidth;
        int height = this.gridHeight;
        float f = this.canvasSize;
        ZoomOffsetState clamped = SettingsDialogs.clampZoomOffset(zoomOffsetState, width, height, f);
        int minSide = Math.min(width, height);
        // A grid with a zero side is treated as side 1, so the divisions below stay finite.
        if (minSide < 1) {
            minSide = 1;
        }
        // Pixels per cell, where the shorter grid side spans the canvas at zoom 1. Example: canvas
        // 600, grid 30 by 20 and zoom 2 give 60, so size is 10 cells.
        float cellScale = (f / minSide) * clamped.zoom;
        int maxSize = Math.min(width, height);
        int rounded = Z3.a_2.T(f / cellScale);
        if (maxSize < 1) {
            maxSize = 1;
        }
        int size = I4.d_2.y(rounded, 1, maxSize);
        float half = f / 2.0f;
        // The canvas centre, shifted by the offset, is measured in cells from the grid centre.
        // With zero offsets in that example, left is 10 and top is 5, so the square sits at (10,
        // 5).
        float left = (width / 2.0f) - ((clamped.offsetX + half) / cellScale);
        float top = (height / 2.0f) - ((clamped.offsetY + half) / cellScale);
        // Floored at 0 so the clamp range stays valid when the grid has a zero side.
        int maxX = width - size;
        if (maxX < 0) {
            maxX = 0;
        }
        x = I4.d_2.y(Z3.a_2.T(left), 0, maxX);
        int maxY = height - size;
        y = I4.d_2.y(Z3.a_2.T(top), 0, maxY >= 0 ? maxY : 0);
        this.onPlace.g(new SquareRect(x, y, size));
        return I3.B_2.a;
    }
}
