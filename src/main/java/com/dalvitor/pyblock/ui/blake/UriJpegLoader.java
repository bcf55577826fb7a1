/*
 * Loads an image from a content Uri and returns it as JPEG bytes, or null when the Uri yields no
 * stream or the image cannot be measured or decoded. The Uri is opened twice: once to read only
 * the dimensions, then to decode with a power-of-two sample size. The bitmap is then scaled to at
 * most 1600 pixels on its longer side, passed through CommonUtils.rotateBitmapByExif, and
 * compressed at quality 70. Any exception is rethrown unchecked through sneakyThrow.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import util.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UriJpegLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;

    public UriJpegLoader(Context context, Uri uri, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UriJpegLoader(this.context, this.uri, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UriJpegLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Context ctx = this.context;
            Uri uri = this.uri;
            ContentResolver contentResolver = ctx.getContentResolver();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decode: decodeStream fills outWidth and outHeight without allocating
            // pixels.
            options.inJustDecodeBounds = true;
            InputStream stream = contentResolver.openInputStream(uri);
            byte[] bytes = null;
            // A null stream, or a header the decoder cannot read, leaves width or height not
            // positive, so the check below returns null.
            if (stream != null) {
                try {
                    // On a decode error the stream goes to Y0.c_2.m with that error before it
                    // propagates; on success it goes there with null.
                    BitmapFactory.decodeStream(stream, null, options);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        Y0.c_2.m(stream, e);
                    }
                }
                Y0.c_2.m(stream, null);
            }
            int width = options.outWidth;
            int height = options.outHeight;
            if (width > 0 && height > 0) {
                // Doubles the sample size until one more doubling would bring both sides below
                // 1600. Example: for 5000x3000, trying 2 gives 2500x1500 with width not below
                // 1600, so the size becomes 2. Trying 4 gives 1250x750, so decoding uses 2. An
                // image of 1000x800 decodes at 1.
                int sampleSize = 1;
                while (true) {
                    int doubled = sampleSize * 2;
                    if (width / doubled < 1600 && height / doubled < 1600) {
                        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                        decodeOptions.inSampleSize = sampleSize;
                        InputStream imageStream = contentResolver.openInputStream(uri);
                        if (imageStream != null) {
                            Bitmap bitmap;
                            try {
                                bitmap = BitmapFactory.decodeStream(imageStream, null, decodeOptions);
                            } catch (Throwable e) {
                                try {
                                    throw e;
                                } finally {
                                    Y0.c_2.m(imageStream, e);
                                }
                            }
                            Y0.c_2.m(imageStream, null);
                            // A decode that yields no bitmap returns bytes, which is still null
                            // here.
                            if (bitmap == null) {
                                return bytes;
                            }
                            // Example continued: 2500x1500 gives scale 0.64, so 1600x960. Smaller
                            // images keep scale 1 and are never enlarged, and each side is kept at
                            // least 1.
                            float scale = Math.min(1.0f, (float) 1600 / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                            if (scale < 1.0f) {
                                int scaledW = (int) (bitmap.getWidth() * scale);
                                int scaledW2 = scaledW < 1 ? 1 : scaledW;
                                int scaledH = (int) (bitmap.getHeight() * scale);
                                bitmap = Bitmap.createScaledBitmap(bitmap, scaledW2, scaledH < 1 ? 1 : scaledH, true);
                            }
                            Bitmap rotated = CommonUtils.rotateBitmapByExif(contentResolver, uri, bitmap);
                            ByteArrayOutputStream output = new ByteArrayOutputStream();
                            try {
                                // The bytes are kept only if both compress and toByteArray
                                // complete.
                                rotated.compress(Bitmap.CompressFormat.JPEG, 70, output);
                                bytes = output.toByteArray();
                            } catch (Throwable e) {
                                try {
                                    throw e;
                                } finally {
                                    Y0.c_2.m(output, e);
                                }
                            }
                            Y0.c_2.m(output, null);
                        }
                        return bytes;
                    }
                    sampleSize = doubled;
                }
            }
            return bytes;
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, leaves through sneakyThrow without being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
