/*
 * Crops a bitmap to a frame worked out by PyBlockMediaUtils.computeFrameLayout from the bitmap's
 * size, the normalized values and the rotation, then encodes it as JPEG within a size limit. It
 * tries the longest-side limits 1600, 1280 and 1024 in turn, and within each limit the JPEG
 * qualities 70, 55 and 40, until an encoding passes the size check. Every encoding has its
 * metadata stripped before it is checked. The first stripped byte array that is at most 3 MiB
 * minus 16 bytes and has no EXIF segment is returned. The result is null if no attempt passes, or
 * if any exception or OutOfMemoryError occurs.
 */
package com.dalvitor.pyblock.ui.blake;

import android.graphics.Bitmap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.media2.Crop;
import app.media2.PyBlockMediaUtils;

import java.io.ByteArrayOutputStream;

/**
 * A coroutine body of arity two whose constructor captures all inputs, so one instance can be
 * recreated for each launch through create.
 */
public final class BitmapJpegCompressor extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    /**
     * The four norm values and the rotation are passed unchanged, together with the bitmap's pixel
     * size, to computeFrameLayout, which turns them into a pixel rectangle.
     */
    public final double normX;
    public final double normY;
    public final double normWidth;
    public final double normHeight;
    public final double rotation;

    public BitmapJpegCompressor(Bitmap bitmap, double normX, double normY, double normWidth, double normHeight, double rotation, Continuation continuation) {
        // The arity 2 matches the Function2 form (scope, continuation) that invoke receives.
        super(2, continuation);
        this.bitmap = bitmap;
        this.normX = normX;
        this.normY = normY;
        this.normWidth = normWidth;
        this.normHeight = normHeight;
        this.rotation = rotation;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Builds a fresh instance carrying the same captured bitmap and frame values, bound to the
        // new continuation; the value argument is ignored.
        return new BitmapJpegCompressor(this.bitmap, this.normX, this.normY, this.normWidth, this.normHeight, this.rotation, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates a new instance for this call and runs its body with Unit as the resumed result.
        return ((BitmapJpegCompressor) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.throwOnFailure(result);
        Bitmap bitmap = this.bitmap;
        double normX = this.normX;
        double normY = this.normY;
        double normWidth = this.normWidth;
        double normHeight = this.normHeight;
        double rotation = this.rotation;
        // Stays null unless an attempt succeeds, so both failure exits return null.
        byte[] output = null;
        Crop crop;
        try {
            // An error here, such as a frame that cannot be laid out, returns null before any
            // bitmap is allocated.
            crop = PyBlockMediaUtils.computeFrameLayout(bitmap.getWidth(), bitmap.getHeight(), normX, normY, normWidth, normHeight, rotation);
        } catch (Exception | OutOfMemoryError unused) {
            return output;
        }
        // The crop size is fixed for the rest of the method; every size limit below is applied to
        // this size, not to the previous downscaled result.
        int height = crop.height;
        int width = crop.width;
        try {
            // This throws if the rectangle falls outside the source; the outer catch then returns
            // null.
            Bitmap cropped = Bitmap.createBitmap(bitmap, crop.left, crop.top, width, height);
            // Each limit is tried with all three qualities before the next, smaller limit is used,
            // so smaller output is traded for fewer pixels only after quality 40 has failed.
            for (int maxSide : new int[]{1600, 1280, 1024}) {
                int max = Math.max(width, height);
                Pair pair;
                // A crop that already fits the limit keeps its exact size, so no scaled copy is
                // made.
                if (max <= maxSide) {
                    Integer sameWidth = width;
                    Integer sameHeight = height;
                    pair = new Pair(sameWidth, sameHeight);
                } else {
                    // Scale the longer side down to maxSide, rounding to the nearest pixel
                    long target = maxSide;
                    // Adding half of the divisor before the integer division rounds to the nearest
                    // pixel instead of truncating.
                    long half = max / 2;
                    long longest = max;
                    // The products are computed in long because target is long. For a 4000x3000
                    // crop and a limit of 1600: (4000*1600+2000)/4000 = 1600 and
                    // (3000*1600+2000)/4000 = 1200. Math.max keeps a very thin side from reaching
                    // 0.
                    Integer scaledWidth = Math.max(1, (int) ((width * target + half) / longest));
                    Integer scaledHeight = Math.max(1, (int) ((height * target + half) / longest));
                    pair = new Pair(scaledWidth, scaledHeight);
                }
                int targetWidth = ((Number) pair.getFirst()).intValue();
                int targetHeight = ((Number) pair.getSecond()).intValue();
                Bitmap scaled;
                // When no scaling was needed, the cropped bitmap is compressed directly.
                if (targetWidth == width && targetHeight == height) {
                    scaled = cropped;
                } else {
                    scaled = Bitmap.createScaledBitmap(cropped, targetWidth, targetHeight, true);
                }
                // Lower quality gives smaller JPEG data; each quality gets a fresh output stream,
                // so attempts never mix bytes.
                for (int quality : new int[]{70, 55, 40}) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    scaled.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    // The size and EXIF checks below apply to the stripped bytes, which are also
                    // the bytes returned.
                    byte[] stripped = PyBlockMediaUtils.stripMetadata(byteArray);
                    // Must stay within 3 MiB including 16 extra bytes
                    if (stripped.length + 16 <= 3145728 && !PyBlockMediaUtils.hasExifSegment(stripped)) {
                        return stripped;
                    }
                }
            }
        } catch (Exception | OutOfMemoryError unused) {
        }
        // Reached when every limit and quality combination has failed, or after a caught error in
        // the crop or encode steps.
        return output;
    }
}
