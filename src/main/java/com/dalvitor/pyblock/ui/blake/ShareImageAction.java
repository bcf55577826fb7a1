/*
 * Click handler that starts sharing an edited image. It sets enabledState to true, reads the
 * current bitmap, width, height, rotation, scale, offset and caption from their states, and
 * launches a BitmapCropCoroutine on scope with those values plus context, onShare, enabledState
 * and busyState. The numeric values are fixed at the moment of the click.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * enabledState ni true qilib, rasm bilan ishlovchi BitmapCropCoroutine ni ishga tushiradi.
 */
public final class ShareImageAction implements W3.a_2 {
    public final n4.c_2 scope;
    public final v0.U_2 enabledState;
    public final v0.U_2 bitmapState;
    public final v0.Y_2 widthState;
    public final v0.Y_2 heightState;
    public final v0.U_2 rotationState;
    public final v0.U_2 scaleState;
    public final v0.U_2 offsetState;
    public final v0.U_2 textState;
    public final Context context;
    /**
     * Passed unchanged to the coroutine; nothing here calls it.
     */
    public final W3.e onShare;
    /**
     * Passed through untouched to the coroutine alongside enabledState.
     */
    public final v0.U_2 busyState;

    public ShareImageAction(n4.c_2 scope, v0.U_2 enabledState, v0.U_2 bitmapState, v0.Y_2 widthState, v0.Y_2 heightState,
            v0.U_2 rotationState, v0.U_2 scaleState, v0.U_2 offsetState, v0.U_2 textState, Context context,
            W3.e onShare, v0.U_2 busyState) {
        this.scope = scope;
        this.enabledState = enabledState;
        this.bitmapState = bitmapState;
        this.widthState = widthState;
        this.heightState = heightState;
        this.rotationState = rotationState;
        this.scaleState = scaleState;
        this.offsetState = offsetState;
        this.textState = textState;
        this.context = context;
        this.onShare = onShare;
        this.busyState = busyState;
    }

    @Override
    public final Object a() {
        Boolean enabled = Boolean.TRUE;
        v0.U_2 enabledState = this.enabledState;
        // Set before any other state is read and before launch, so the flag is already true when
        // the coroutine starts.
        enabledState.setValue(enabled);
        Bitmap src = (Bitmap) this.bitmapState.getValue();
        // Width, height, rotation, scale and offset are copied into doubles now, so later edits to
        // those states do not reach this run; the Bitmap is passed as a reference.
        double width = this.widthState.h();
        double height = this.heightState.h();
        double angle = BlakeTextKt.readDouble(this.rotationState);
        double scale = ((Number) this.scaleState.getValue()).doubleValue();
        double offset = ((Number) this.offsetState.getValue()).doubleValue();

        // f4.k_2.Z0 is applied to the current text and turned into a String, so the caption is
        // captured once per click.
        String caption = f4.k_2.Z0((String) this.textState.getValue()).toString();
        BitmapCropCoroutine coroutine = new BitmapCropCoroutine(this.context, this.onShare, caption, src,
                width, height, angle, scale, offset, enabledState, this.busyState, null);
        // Each call to a() builds and launches a separate coroutine instance.
        i4.A_2.v(this.scope, null, null, coroutine, 3);
        return I3.B_2.a;
    }
}
