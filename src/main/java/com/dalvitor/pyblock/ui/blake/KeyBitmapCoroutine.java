/*
 * Produces a key image on request: invokeSuspend loads a PixelBuffer from a UriResult's uri or,
 * for EmptyState, generates one from a new SecureRandom. It then pairs the buffer with an O0.g_2
 * of its Bitmap and returns that pair inside I3.n_2. f creates a new instance and runs it straight
 * away.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.SecureRandom;

import app.mnemonic.ImageCodec;
import app.mnemonic.PixelBuffer;

// Loads the image for a UriResult or generates a random one, and returns it with its bitmap as a Result.
public final class KeyBitmapCoroutine extends O3.i_2 implements W3.e {

    public Object scope;
    public final BaseEvent source;
    public final Context context;

    public KeyBitmapCoroutine(BaseEvent walletSource, Context context, M3.c_2 continuation) {
        super(2, continuation);
        this.source = walletSource;
        this.context = context;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        // Each call gets its own instance with the same source and context; obj is kept in scope,
        // which invokeSuspend never reads.
        KeyBitmapCoroutine suspendLambda = new KeyBitmapCoroutine(this.source, this.context, continuation);
        suspendLambda.scope = obj;
        return suspendLambda;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((KeyBitmapCoroutine)create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.c0(obj);
        BaseEvent walletSource = this.source;
        Context context = this.context;
        Object result;
        try {
            PixelBuffer avatarBuffer;
            // Failures in the try go to a.a_2.q in the catch, so the method always returns an
            // I3.n_2 rather than throwing. This includes the I3.f_2 thrown for any other source
            // type.
            if (walletSource instanceof UriResult) {
                avatarBuffer = ImageCodec.loadImage(context, ((UriResult) walletSource).uri);
            } else {
                if (!X3.j_2.a(walletSource, EmptyState.INSTANCE)) {
                    throw new I3.f_2(0);
                }
                avatarBuffer = ImageCodec.generateImage(new SecureRandom());
            }
            Bitmap bitmap = ImageCodec.toBitmap(avatarBuffer);
            O0.g_2 extra = new O0.g_2(bitmap);
            result = new I3.k_2(avatarBuffer, extra);
        } catch (Throwable th) {
            result = a.a_2.q(th);
        }
        return new I3.n_2(result);
    }
}
