/*
 * Image-decoder header callback that picks a downscaled target size, rejects images that would end
 * up too small, checks the heap can hold the decode, and only then configures the decoder. The
 * chosen size is written to the shared target holder before the memory check, so the caller sees
 * it even when MemoryLimitException follows.
 */
package app.mnemonic;

import app.canary.GraphicsHelper;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;

public final class ImageHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    /**
     * Holder whose b field receives the width/height pair chosen for decoding.
     */
    public final X3.v_2 target;

    public ImageHeaderListener(X3.v_2 target) {
        this.target = target;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        try {
            I3.k_2 size;

            X3.v_2 target = this.target;
            X3.j_2.f("decoder", imageDecoder);
            X3.j_2.f("info", imageInfo);
            X3.j_2.f("<unused var>", source);

            int width = imageInfo.getSize().getWidth();
            int height = imageInfo.getSize().getHeight();

            // Example: a 4000×3000 image has longest side 4000, three quarters of which is 3000,
            // capped to 2048. The scale is 0.512, giving a 2048×1536 target.
            double longest = Math.max(width, height);

            // Scale to three quarters of the longest side, at most 2048 pixels.
            int needed = Math.min(2048, (int) Math.floor(longest * 0.75d));

            double sizeScale = needed / longest;
            int scaledWidth = Math.max(1, Z3.a_2.S(width * sizeScale));
            int scaledHeight = Math.max(1, Z3.a_2.S(height * sizeScale));

            // Rejects when the shorter scaled side is below 512. A 1000×600 image scales by 0.75
            // to 750×450 and fails with TOO_SMALL.
            if (Math.min(scaledWidth, scaledHeight) < 512) {
                size = null;
            } else {
                size = new I3.k_2(scaledWidth, scaledHeight);
            }

            if (size == null) {
                throw new ImageDecodeException(DecodeFailure.TOO_SMALL);
            }

            // Read back from the pair in construction order: b holds the width and n the height.
            int targetWidth = ((Number) size.b).intValue();
            int targetHeight = ((Number) size.n).intValue();

            I3.k_2 pair2 = new I3.k_2(targetWidth, targetHeight);

            target.b = pair2;

            // Rough number of bytes needed to decode and process the image at the target size.
            long required = ((long) targetHeight * (long) targetWidth * 3) + ((long) targetHeight * (long) targetWidth * 4 * 3) + 25165824;

            long maxMemory = Runtime.getRuntime().maxMemory();
            long total = Runtime.getRuntime().totalMemory();
            long free = Runtime.getRuntime().freeMemory();

            // Headroom is the maximum heap minus what is in use. One garbage collection and a
            // recheck come before giving up.
            if (maxMemory - (total - free) < required) {
                System.gc();
                if (Runtime.getRuntime().maxMemory() - (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) < required) {
                    throw new MemoryLimitException();
                }
            }

            // The decoder is configured only after both checks pass, so a rejected image is never
            // decoded at the target size.
            GraphicsHelper.setSoftwareAllocator(imageDecoder);
            imageDecoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
            imageDecoder.setTargetSize(targetWidth, targetHeight);
            GraphicsHelper.disableUnpremultiply(imageDecoder);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Lets checked exceptions pass through a listener method that cannot declare them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
