/*
 * Groups an optional thumbnail, an optional list of overlay images and a pixel array, and computes
 * byteCount once, at construction, from the bitmaps' dimensions.
 */
package com.dalvitor.pyblock.ui.blake;

import android.graphics.Bitmap;

import java.util.List;

public final class PixelBundle {
    public final int byteCount;
    public final List overlays;
    public final O0.g_2 thumbnail;
    public final int[] pixels;

    public PixelBundle(O0.g_2 thumbnail, List list, int[] iArr) {
        int i;
        this.thumbnail = thumbnail;
        this.overlays = list;
        this.pixels = iArr;
        O0.g_2 image = this.thumbnail;
        int i2 = 0;
        // size estimate at four bytes per pixel
        if (image != null) {
            Bitmap bitmap = image.a;
            i = (bitmap.getWidth() * bitmap.getHeight()) * 4;
        } else {
            i = 0;
        }
        List list2 = this.overlays;
        // A null thumbnail or a null overlay list adds 0. For example, a 100x50 thumbnail plus two
        // 10x10 overlays gives 20000 + 400 + 400 = 20800. The pixels array is not counted, and
        // every overlay element must be an O0.g_2.
        if (list2 != null) {
            for (Object layer : list2) {
                Bitmap bitmap2 = ((O0.g_2) layer).a;
                i2 += (bitmap2.getWidth() * bitmap2.getHeight()) * 4;
            }
        }
        this.byteCount = i + i2;
    }
}
