/*
 * Wraps single Android platform calls in static methods: marking a key spec as StrongBox-backed,
 * setting software allocation and premultiplied output on an ImageDecoder, and creating and
 * building PrecomputedText parameters from a paint.
 */
package app.canary;

import android.graphics.ImageDecoder;
import android.security.keystore.KeyGenParameterSpec;
import android.text.PrecomputedText;
import android.text.TextPaint;

/**
 * Static wrappers for ImageDecoder, PrecomputedText and KeyGenParameterSpec calls.
 */
public abstract class GraphicsHelper {

    public static void setStrongBoxBacked(KeyGenParameterSpec.Builder builder) {
        // Key generation with this spec then requires a StrongBox secure element and fails on
        // devices without one.
        builder.setIsStrongBoxBacked(true);
    }

    public static void setSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void disableUnpremultiply(ImageDecoder decoder) {
        // False lets the decoder return premultiplied pixels.
        decoder.setUnpremultipliedRequired(false);
    }

    public static PrecomputedText.Params.Builder newPrecomputedParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
