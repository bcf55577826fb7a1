/*
 * Coroutine body that fits a box of the chosen aspect ratio inside maxWidth by maxHeight and
 * publishes it. It reads the aspect from aspectState and turns it into a width-to-height ratio. It
 * shrinks whichever side overflows and writes the result to widthState and heightState. Then it
 * resets zoom to 1 and both offsets to 0, so every recomputed box starts unzoomed.
 */
package com.dalvitor.pyblock.ui.blake;

public final class LayoutSizeCoroutine extends O3.i_2 implements W3.e {
    public final float maxWidth;
    public final float maxHeight;
    public final int imageWidth;
    public final int imageHeight;
    public final v0.U_2 aspectState;
    public final v0.Y_2 widthState;
    public final v0.Y_2 heightState;
    public final v0.U_2 zoomState;
    public final v0.U_2 offsetXState;
    public final v0.U_2 offsetYState;

    public LayoutSizeCoroutine(float maxWidth, float maxHeight, int imageWidth, int imageHeight, v0.U_2 aspectState, v0.Y_2 widthState, v0.Y_2 heightState, v0.U_2 zoomState, v0.U_2 offsetXState, v0.U_2 offsetYState, M3.c_2 continuation) {
        super(2, continuation);
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.aspectState = aspectState;
        this.widthState = widthState;
        this.heightState = heightState;
        this.zoomState = zoomState;
        this.offsetXState = offsetXState;
        this.offsetYState = offsetYState;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        v0.U_2 offsetX = this.offsetXState;
        v0.U_2 offsetY = this.offsetYState;
        return new LayoutSizeCoroutine(this.maxWidth, this.maxHeight, this.imageWidth, this.imageHeight, this.aspectState, this.widthState, this.heightState, this.zoomState, offsetX, offsetY, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // Each call creates a new instance and runs invokeSuspend on it directly, returning unit
        // once the body has finished, since the body never suspends.
        LayoutSizeCoroutine layoutSizeCoroutine = (LayoutSizeCoroutine) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        layoutSizeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        double width = this.maxWidth;
        double height = this.maxHeight;
        app.media2.TermsHolder aspect = (app.media2.TermsHolder) this.aspectState.getValue();
        X3.j_2.f("a", aspect);
        int ordinal = aspect.ordinal();
        int sourceWidth = this.imageWidth;
        int sourceHeight = this.imageHeight;
        double ratio;
        // Ordinal 0 keeps the source image's own ratio, 1 is square, 2 is 4/3 and 3 is 16/9. Any
        // other ordinal throws I3.f_2.
        if (ordinal != 0) {
            if (ordinal == 1) {
                ratio = 1.0;
            } else if (ordinal == 2) {
                ratio = 1.3333333333333333;
            } else {
                if (ordinal != 3) {
                    throw new I3.f_2(0);
                }
                ratio = 1.7777777777777777;
            }
        } else {
            // The division is in double, so a zero sourceHeight gives Infinity, or NaN when both
            // sides are 0.
            ratio = (double) sourceWidth / sourceHeight;
        }
        // Portrait sources flip the fixed ratios.
        if ((aspect == app.media2.TermsHolder.FOUR_THREE || aspect == app.media2.TermsHolder.SIXTEEN_NINE) && sourceHeight > sourceWidth) {
            // Example: a 1080 by 1920 source with SIXTEEN_NINE gets ratio 0.5625; square and
            // source-ratio modes are never flipped.
            ratio = 1 / ratio;
        }
        double fittedHeight = width / ratio;
        // Example: a 400 by 300 box at 16/9 gives fittedHeight 225, which fits, so the result is
        // 400 by 225. At ratio 1, fittedHeight 400 overflows, so width becomes 300 and the result
        // is 300 by 300.
        if (fittedHeight > height) {
            width = height * ratio;
        } else {
            height = fittedHeight;
        }
        this.widthState.i((float) width);
        this.heightState.i((float) height);
        this.zoomState.setValue(Double.valueOf(1.0));
        this.offsetXState.setValue(Double.valueOf(0.0));
        this.offsetYState.setValue(Double.valueOf(0.0));
        return I3.B_2.a;
    }
}
