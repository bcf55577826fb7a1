/*
 * Drag handler that resizes a crop frame over an image of width by height pixels while keeping the
 * image's displayed size constant. It records the current absolute scale, then changes each frame
 * side by twice the drag on that axis, scaled by offsetX or channelHash. Each new side is passed
 * through I4.d_2.x with offsetY and slop or slopSq. Zoom is then rescaled for the new frame, and
 * computeFrameLayout corrects zoom and both pan values.
 */
package com.dalvitor.pyblock.ui.blake;

public final class SizeAnimation implements W3.e {
    public final int width;
    public final int height;
    public final int offsetX;
    public final float offsetY;
    public final float slop;
    public final int channelHash;
    public final float slopSq;
    public final v0.Y_2 widthValue;
    public final v0.Y_2 heightValue;
    public final v0.U_2 scale;
    public final v0.U_2 cornerRadius;
    public final v0.U_2 elevation;

    public SizeAnimation(int width, int height, int offsetX, float offsetY, float slop, int channelHash, float slopSq, v0.Y_2 widthValue, v0.Y_2 heightValue, v0.U_2 scale, v0.U_2 cornerRadius, v0.U_2 elevation) {
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.slop = slop;
        this.channelHash = channelHash;
        this.slopSq = slopSq;
        this.widthValue = widthValue;
        this.heightValue = heightValue;
        this.scale = scale;
        this.cornerRadius = cornerRadius;
        this.elevation = elevation;
    }

    @Override
    public final Object f(Object p0, Object p1) {
        a1.q_2 change = (a1.q_2) p0;
        N0.c_2 dragAmount = (N0.c_2) p1;
        change.a();
        v0.Y_2 widthState = widthValue;
        double currentWidth = widthState.h();
        v0.Y_2 heightState = heightValue;
        double currentHeight = heightState.h();
        double imageWidth = width;
        double imageHeight = height;
        // Larger of the two frame-to-image ratios; a 1000x500 image in a 300x300 frame gives
        // max(0.3, 0.6) = 0.6.
        double fitRatio = Math.max(currentWidth / imageWidth, currentHeight / imageHeight);
        // Scale relative to the image before the frame is resized.
        double absoluteScale = BlakeTextKt.readDouble(scale) * fitRatio;

        float startWidth = widthState.h();
        // With offsetX at 1, a horizontal drag of 10 adds 20 to the width.
        float xFactor = offsetX * 2.0F;
        float newWidth = N0.c_2.e(dragAmount.a) * xFactor + startWidth;
        widthState.i(I4.d_2.x(newWidth, offsetY, slop));
        float startHeight = heightState.h();
        float yFactor = channelHash * 2.0F;
        heightState.i(I4.d_2.x(N0.c_2.f(dragAmount.a) * yFactor + startHeight, offsetY, slopSq));

        // Dividing by the new ratio preserves displayed size: zoom 2 at ratio 0.6 is absolute 1.2,
        // and a new ratio of 0.8 gives zoom 1.5.
        scale.setValue(absoluteScale / Math.max(widthState.h() / imageWidth, heightState.h() / imageHeight));

        // The layout correction is skipped whenever either side is not positive.
        if (!(widthState.h() <= 0.0F) && !(heightState.h() <= 0.0F)) {
            double cropWidth = widthState.h();
            double cropHeight = heightState.h();
            double zoom = ((Number) scale.getValue()).doubleValue();
            double panX = ((Number) cornerRadius.getValue()).doubleValue();
            double panY = ((Number) elevation.getValue()).doubleValue();
            app.media2.Crop crop = app.media2.PyBlockMediaUtils.computeFrameLayout(width, height, cropWidth, cropHeight, zoom, panX, panY);

            // The Crop result overwrites zoom and both pans; cornerRadius and elevation hold the x
            // and y pan offsets despite their names.
            scale.setValue(crop.zoom);
            cornerRadius.setValue(crop.offsetX);
            elevation.setValue(crop.offsetY);
        }

        return I3.B_2.a;
    }
}
