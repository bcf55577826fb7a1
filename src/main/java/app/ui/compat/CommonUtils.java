/*
 * Provides byte-cursor reads, a capped stream reader, an image packer, a Bech32 decoder and a JSON
 * primitive accessor. readBytes advances a shared Parameter cursor and yields null when too few
 * bytes remain, and readVarInt builds on it so any short read comes back as null. readLimited
 * drains a stream into memory but gives up with null once the total passes a cap. encodeImage
 * detects the image type, turns a small animated GIF into sampled, scaled frames or any other
 * image into one bitmap, and hands ARGB_8888 pixels to PyBlockMediaUtils.packFrames, with fixed
 * 12-byte results for rejected input. parseBech32 validates case, prefix, alphabet and checksum,
 * using expandHrp and bech32Polymod, before regrouping the payload into bytes.
 */
package app.ui.compat;

import app.core.CryptoException;
import app.core.Pair;

import app.collections.ByteArrays;
import app.collections.CollectionUtils;

import app.intrinsics.Intrinsics;
import app.intrinsics.Parameter;

import app.media2.ImageFormat;
import app.media2.ContainerKind;
import app.media2.GifSignature;
import app.media2.MediaDetector;
import app.media2.PyBlockMediaUtils;

import app.mnemonic.KeyStream;

import androidx.compose.foundation.ColorUtil;


import app.ranges.RangeIterator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.ParcelFileDescriptor;

/** The project helpers of R8's merged CommonUtils (byte cursors, bounded reads, chat image packing); its library copies stand in CommonUtilsLibrary. */
public final class CommonUtils {
    /**
     * Only static helpers live here; the private constructor keeps the class from being
     * instantiated.
     */
    private CommonUtils() {
    }

    /**
     * Copies count bytes starting at cursor.offset and advances the cursor only on success. A
     * negative count, or one larger than what remains, returns null and leaves the cursor
     * unchanged, so callers can treat null as running out of data. A count of zero gives an empty
     * array. Comparing against bytes.length - cursor.offset, rather than adding count to the
     * offset, keeps a large count from overflowing the sum.
     */
    public static final byte[] readBytes(byte[] bytes, Parameter cursor, int count) {
        if (count >= 0 && count <= bytes.length - cursor.offset) {
            byte[] slice = ByteArrays.copyOfRange(bytes, cursor.offset, cursor.offset + count);
            cursor.offset += count;
            return slice;
        }
        return null;
    }

    // Reads a little-endian variable-length integer (0xFD/0xFE/0xFF prefixes for 2/4/8 bytes).
    public static final Long readVarInt(Parameter cursor, byte[] bytes) {
        // The first byte is the prefix; a value below 253 is the result itself, e.g. 0x2A yields
        // 42 with one byte consumed.
        byte[] prefixBytes = readBytes(bytes, cursor, 1);
        if (prefixBytes == null) {
            return null;
        }
        // Masking with 255 reads the byte as unsigned, so 0xFD is 253 rather than -3.
        int prefix = prefixBytes[0] & 255;
        int size;
        switch (prefix) {
            case 253:
                size = 2;
                break;
            case 254:
                size = 4;
                break;
            case 255:
                size = 8;
                break;
            default:
                return Long.valueOf(prefix);
        }
        // If fewer than size bytes remain, null is returned, but the prefix byte has already been
        // consumed, so the cursor sits one byte past its starting point.
        byte[] valueBytes = readBytes(bytes, cursor, size);
        if (valueBytes == null) {
            return null;
        }
        long value = 0;
        // The bytes are little-endian, so the loop starts from the last byte and shifts earlier
        // ones in below it; e.g. prefix 253 followed by 0x34 0x12 gives 0x1234, which is 4660.
        for (int i = size - 1; -1 < i; i--) {
            value = (value << 8) | (valueBytes[i] & 255L);
        }
        // Only an 8-byte value can set the sign bit; such a value becomes negative and is returned
        // as null, so results stay within 0 to Long.MAX_VALUE.
        if (value >= 0) {
            return Long.valueOf(value);
        }
        return null;
    }

    /**
     * Reads the whole stream into memory in 64 KiB chunks and returns it, or null once the total
     * grows past maxDownloadSize.
     */
    public static byte[] readLimited(ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream, int maxDownloadSize) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[65536];
        while (true) {
            int read = autoCloseInputStream.read(buffer);
            // read gives a negative count only at end of stream; a zero-length read just loops
            // again.
            if (read < 0) {
                return out.toByteArray();
            }
            out.write(buffer, 0, read);
            // The check follows the write, so a stream of exactly maxDownloadSize bytes is
            // accepted, one more byte returns null, and up to one extra buffer past the cap is
            // held before giving up.
            if (out.size() > maxDownloadSize) {
                return null;
            }
        }
    }

    /**
     * Values must be 0 to 31. The running checksum stays within 30 bits: the top 5 bits are taken
     * out before the shift, and each of them decides whether its generator is folded back in.

    /**
     * Returns packed frames, or one of the fixed 12-byte results for unrecognized, undecodable or
     * oversized input. Only a GIF classified SMALL, with mode 1, can come out animated; every
     * other recognized image takes the still-image path below.
     */
    public static byte[] encodeImage(byte[] data, int mode, int maxSize) throws IOException {
        // An unrecognized type gets the same fixed result as a bitmap that cannot be decoded
        // further down.
        ImageFormat imageType = MediaDetector.detectImageType(data);
        if (imageType == null) {
            return new byte[]{80, 66, 68, 88, 1, 2, 0, 0, 0, 0, 0, 0};
        }
        if (imageType == ImageFormat.GIF) {
            // A GIF is classified first: MEDIUM and LARGE return fixed results, and any class
            // other than SMALL throws.
            PyBlockMediaUtils gifClass = PyBlockMediaUtils.analyzeGif(data);
            if (gifClass.equals(ContainerKind.MEDIUM)) {
                return new byte[]{80, 66, 68, 88, 1, 1, 0, 0, 0, 0, 0, 0};
            }
            if (gifClass.equals(ContainerKind.LARGE)) {
                return new byte[]{80, 66, 68, 88, 1, 2, 0, 0, 0, 0, 0, 0};
            }
            if (!gifClass.equals(ContainerKind.SMALL)) {
                throw new CryptoException(0);
            }
            // For any other mode, or when the GIF parse below yields no animated result, control
            // falls through to the still-image decode.
            if (mode == 1) {
                int[] delays;
                // Walk the GIF blocks, recording one delay per image descriptor.
                parse:
                {
                    if (GifSignature.isGif(data)) {
                        int length = data.length;
                        // The GIF header plus logical screen descriptor take 13 bytes, so block
                        // scanning starts at offset 13.
                        int pos = 13;
                        if (length >= 13) {
                            byte screenFlags = data[10];
                            if ((screenFlags & 128) != 0) {
                                // When the global colour table flag is set, the table takes 3 *
                                // 2^(n+1) bytes, n being the low three bits; e.g. flags 0xF7 give
                                // 3 * 256 = 768, so pos becomes 781.
                                pos = 13 + (1 << ((screenFlags & 7) + 1)) * 3;
                            }
                            ArrayList frameDelays = new ArrayList();
                            blocks:
                            while (true) {
                                // The delay resets to 100 ms after each image descriptor, so a
                                // frame without its own graphic control extension gets 100 ms.
                                int delay = 100;
                                // Scanning stops at the end of data or once 2001 frames are
                                // recorded, which bounds both the loop and the list.
                                while (pos < data.length && frameDelays.size() <= 2000) {
                                    int blockType = data[pos] & 255;
                                    // Any byte other than an extension introducer (33) or an image
                                    // descriptor (44), the trailer included, ends the scan with
                                    // the delays seen so far.
                                    if (blockType != 33) {
                                        if (blockType == 44) {
                                            // An image descriptor is 10 bytes with its flags in
                                            // byte 9; a local colour table is skipped with the
                                            // same size rule as the global one.
                                            int dataStart = pos + 10;
                                            if (dataStart <= data.length) {
                                                byte imageFlags = data[pos + 9];
                                                if ((imageFlags & 128) != 0) {
                                                    dataStart += (1 << ((imageFlags & 7) + 1)) * 3;
                                                }
                                                // The extra byte skips the LZW minimum code size
                                                // that precedes the image data sub-blocks.
                                                pos = dataStart + 1;
                                                frameDelays.add(Integer.valueOf(delay));
                                                boolean terminated;
                                                // Sub-blocks are length-prefixed and end at a
                                                // zero-length block; running past the end leaves
                                                // terminated false and the scan stops, keeping the
                                                // frame just recorded.
                                                while (true) {
                                                    if (pos >= data.length) {
                                                        terminated = false;
                                                        break;
                                                    }
                                                    int subBlockSize = data[pos] & 255;
                                                    pos++;
                                                    if (subBlockSize == 0) {
                                                        terminated = true;
                                                        break;
                                                    }
                                                    pos += subBlockSize;
                                                }
                                                if (terminated) {
                                                    continue blocks;
                                                }
                                            }
                                        }
                                        break;
                                    }
                                    int labelPos = pos + 1;
                                    if (labelPos >= data.length) {
                                        break;
                                    }
                                    // Graphic control extension: delay in hundredths of a second.
                                    if ((data[labelPos] & 255) == 249 && pos + 6 < data.length && (data[pos + 2] & 255) >= 4) {
                                        // Bytes 4 and 5 are read little-endian and multiplied by
                                        // 10; results under 20 ms fall back to 100 ms, e.g. a
                                        // stored 1 gives 100 ms while 5 gives 50 ms. The pos + 6
                                        // bound keeps both reads inside the array.
                                        int delayMs = ((data[pos + 4] & 255) | ((data[pos + 5] & 255) << 8)) * 10;
                                        delay = delayMs < 20 ? 100 : delayMs;
                                    }
                                    // The introducer and label are skipped, then the extension's
                                    // sub-blocks, whether or not it was a graphic control
                                    // extension.
                                    pos += 2;
                                    boolean terminated;
                                    while (true) {
                                        if (pos >= data.length) {
                                            terminated = false;
                                            break;
                                        }
                                        int subBlockSize = data[pos] & 255;
                                        pos++;
                                        if (subBlockSize == 0) {
                                            terminated = true;
                                            break;
                                        }
                                        pos += subBlockSize;
                                    }
                                    if (!terminated) {
                                        break;
                                    }
                                }
                                delays = CollectionUtils.toIntArray(frameDelays);
                                break parse;
                            }
                        }
                    }
                    // Reached when the signature check fails or the data is shorter than 13 bytes.
                    delays = null;
                }
                byte[] encoded;
                // Fewer than two recorded frames is not treated as animation and falls through to
                // the still path.
                if (delays != null && delays.length >= 2) {
                    Movie movie = Movie.decodeByteArray(data, 0, data.length);
                    if (movie != null) {
                        int width = movie.width();
                        int height = movie.height();
                        // The same limits as the still path apply: each side at most 12000 and at
                        // most 40,000,000 pixels, multiplied as long so the product cannot
                        // overflow. Failing them returns the fixed result instead of falling
                        // through.
                        if (width > 0 && height > 0 && width <= 12000 && height <= 12000 && (long) width * height <= 40000000L) {
                            int frameCount = delays.length;
                            Pair selection;
                            if (frameCount == 0) {
                                int[] emptyIndices = new int[0];
                                int[] emptyDelays = new int[0];
                                selection = new Pair(emptyIndices, emptyDelays);
                            } else {
                                // Keep at most about 60 frames; each kept frame lasts as long as the frames it replaces.
                                int stride = Math.max(1, (frameCount + 59) / 60);
                                List indices = CollectionUtils.toList(ColorUtil.step(ColorUtil.until(0, frameCount), stride));
                                int size = indices.size();
                                int[] groupDelays = new int[size];
                                int next;
                                for (int index = 0; index < size; index = next) {
                                    int start = ((Number) indices.get(index)).intValue();
                                    next = index + 1;
                                    // Each kept index covers the frames up to the next kept index,
                                    // or to the end for the last; their delays are summed as a
                                    // long and clamped to 20 to 10000 ms, e.g. three 100 ms frames
                                    // give 300.
                                    RangeIterator it = ColorUtil.until(start, next < indices.size() ? ((Number) indices.get(next)).intValue() : frameCount).iterator();
                                    long total = 0L;
                                    while (it.hasNext) {
                                        total += (long) delays[it.nextInt()];
                                    }
                                    groupDelays[index] = (int) ColorUtil.coerceIn(total, 20L, 10000L);
                                }
                                int[] sampledIndices = CollectionUtils.toIntArray(indices);
                                selection = new Pair(sampledIndices, groupDelays);
                            }
                            int[] frameIndices = (int[]) selection.first;
                            int[] sampledDelays = (int[]) selection.second;
                            Pair scaled = PyBlockMediaUtils.scaleToPixelBudget(width, height, frameIndices.length, 480);
                            int scaledWidth = ((Number) scaled.first).intValue();
                            int scaledHeight = ((Number) scaled.second).intValue();
                            // startTimes holds each original frame's cumulative start in ms, e.g.
                            // delays 100, 50, 200 give 0, 100, 150, so the movie can be seeked to
                            // any kept frame.
                            int[] startTimes = new int[delays.length];
                            int delayCount = delays.length;
                            for (int i = 1; i < delayCount; i++) {
                                int previous = i - 1;
                                startTimes[i] = startTimes[previous] + delays[previous];
                            }
                            ArrayList frames = new ArrayList(frameIndices.length);
                            // One bitmap and canvas are reused for every frame; the canvas scale
                            // maps movie coordinates onto the target size.
                            Bitmap frameBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                            Intrinsics.checkNotNullExpressionValue("createBitmap(...)", frameBitmap);
                            Canvas canvas = new Canvas(frameBitmap);
                            canvas.scale((float) scaledWidth / width, (float) scaledHeight / height);
                            for (int frameIndex : frameIndices) {
                                // Clearing to transparent first keeps pixels of the previous frame
                                // from showing through the next draw.
                                frameBitmap.eraseColor(0);
                                movie.setTime(startTimes[frameIndex]);
                                movie.draw(canvas, 0.0f, 0.0f);
                                int bitmapWidth = frameBitmap.getWidth();
                                // Four bytes per pixel matches ARGB_8888; each frame gets a fresh
                                // buffer, so the list holds separate arrays while the bitmap is
                                // redrawn.
                                ByteBuffer pixels = ByteBuffer.allocate(frameBitmap.getHeight() * bitmapWidth * 4);
                                frameBitmap.copyPixelsToBuffer(pixels);
                                byte[] pixelBytes = pixels.array();
                                Intrinsics.checkNotNullExpressionValue("array(...)", pixelBytes);
                                frames.add(pixelBytes);
                            }
                            // The clamped group delays, not the per-frame ones, are packed
                            // alongside the sampled frames.
                            encoded = PyBlockMediaUtils.packFrames(new KeyStream(scaledWidth, scaledHeight, sampledDelays, frames));
                        } else {
                            encoded = new byte[]{80, 66, 68, 88, 1, 1, 0, 0, 0, 0, 0, 0};
                        }
                    } else {
                        encoded = null;
                    }
                } else {
                    encoded = null;
                }
                if (encoded != null) {
                    return encoded;
                }
            }
        }
        // Still path: this first decode reads only the bounds, so oversized images are rejected
        // before any pixels are allocated.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int outWidth = options.outWidth;
        // Non-positive bounds mean the data could not be parsed as a bitmap.
        if (outWidth <= 0 || options.outHeight <= 0) {
            return new byte[]{80, 66, 68, 88, 1, 2, 0, 0, 0, 0, 0, 0};
        }
        int outHeight = options.outHeight;
        if (outWidth > 12000 || outHeight > 12000 || (long) outWidth * outHeight > 40000000L) {
            return new byte[]{80, 66, 68, 88, 1, 1, 0, 0, 0, 0, 0, 0};
        }
        // sampleSize doubles until the largest side divided by it is at most maxSize; e.g. 5000
        // with maxSize 1280 tries 1, 2 and stops at 4, since 5000 / 4 = 1250.
        int largestSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (true) {
            if (largestSide / sampleSize <= maxSize) {
                break;
            }
            sampleSize *= 2;
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = sampleSize;
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
        if (decoded == null) {
            return new byte[]{80, 66, 68, 88, 1, 2, 0, 0, 0, 0, 0, 0};
        }
        // Power-of-two sampling can leave the bitmap off the target, so it is resized to the
        // single-frame size returned for maxSize.
        Pair scaledSize = PyBlockMediaUtils.scaleToPixelBudget(decoded.getWidth(), decoded.getHeight(), 1, maxSize);
        int targetWidth = ((Number) scaledSize.first).intValue();
        int targetHeight = ((Number) scaledSize.second).intValue();
        // Converting to ARGB_8888 before scaling keeps the pixel copy below at four bytes per
        // pixel; when size and config already match, the decoded bitmap is used as is.
        if (targetWidth != decoded.getWidth() || targetHeight != decoded.getHeight() || decoded.getConfig() != Bitmap.Config.ARGB_8888) {
            decoded = Bitmap.createScaledBitmap(decoded.copy(Bitmap.Config.ARGB_8888, false), targetWidth, targetHeight, true);
        }
        Intrinsics.checkNotNull(decoded);
        int width = decoded.getWidth();
        int height = decoded.getHeight();
        // A still image is packed as one frame with a delay of 0.
        int[] frameDelays = {0};
        int bitmapWidth = decoded.getWidth();
        ByteBuffer pixels = ByteBuffer.allocate(decoded.getHeight() * bitmapWidth * 4);
        decoded.copyPixelsToBuffer(pixels);
        byte[] pixelBytes = pixels.array();
        Intrinsics.checkNotNullExpressionValue("array(...)", pixelBytes);
        return PyBlockMediaUtils.packFrames(new KeyStream(width, height, frameDelays, app.util2.CommonUtils.singletonListOf(pixelBytes)));
    }

    // Bech32 decoding (app code: nostr nsec/npub keys; ActionTask2, NostrLoginCoroutine), moved back from CommonUtilsLibrary.
    public static Pair parseBech32(String str) {
        byte[] byteArray;
        // The shortest accepted string is a one-character prefix, the separator and six checksum
        // characters, hence the minimum of 8.
        if (str.length() < 8 || str.length() > 1023) {
            return null;
        }
        String lowerCase = str.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue("toLowerCase(...)", lowerCase);
        // Mixed case is rejected: the input must equal its all-lowercase or all-uppercase form,
        // and decoding then works on the lowercase form.
        if (!lowerCase.equals(str)) {
            String upperCase = str.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue("toUpperCase(...)", upperCase);
            if (!upperCase.equals(str)) {
                return null;
            }
        }
        String normalized = str.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue("toLowerCase(...)", normalized);
        int separator = f4.k_2.F0(normalized, '1', 0, 6);
        // The separator must leave a non-empty prefix and at least six characters after it for the
        // checksum.
        if (separator < 1 || separator + 7 > normalized.length()) {
            return null;
        }
        String hrp = normalized.substring(0, separator);
        Intrinsics.checkNotNullExpressionValue("substring(...)", hrp);
        // Every prefix character must be printable ASCII, 33 to 126.
        for (int i = 0; i < hrp.length(); i++) {
            char ch = hrp.charAt(i);
            if (ch < '!' || ch > '~') {
                return null;
            }
        }
        ArrayList values = new ArrayList();
        String dataPart = normalized.substring(separator + 1);
        Intrinsics.checkNotNullExpressionValue("substring(...)", dataPart);
        int length = dataPart.length();
        for (int i = 0; i < length; i++) {
            // A data character's position in the 32-character alphabet is its 5-bit value; any
            // character outside the alphabet rejects the string.
            int value = text.StringsKt.indexOf("qpzry9x8gf2tvdw0s3jn54khce6mua7l", dataPart.charAt(i), 0, false, 6);
            if (value < 0) {
                return null;
            }
            values.add(Integer.valueOf(value));
        }
        // The checksum holds when the polymod over the expanded prefix followed by all data
        // values, checksum included, equals 1.
        if (bech32Polymod(CollectionUtils.plus(expandHrp(hrp), values)) != 1) {
            return null;
        }
        // Drop the 6-value checksum, then regroup 5-bit values into bytes.
        List payload = CollectionUtils.dropLast(6, values);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Payload values enter the accumulator five bits at a time and a byte is emitted whenever
        // eight bits are pending; e.g. 8 values give 40 bits, exactly 5 bytes.
        int accumulator = 0;
        int bits = 0;
        Iterator it = payload.iterator();
        while (it.hasNext()) {
            accumulator = (accumulator << 5) | ((Number) it.next()).intValue();
            bits += 5;
            while (bits >= 8) {
                bits -= 8;
                out.write((accumulator >>> bits) & 255);
            }
        }
        // Leftover bits must be fewer than 5 and all zero; e.g. 2 values give 10 bits, one byte
        // and 2 padding bits that must be 0.
        if (bits >= 5 || (((accumulator << (8 - bits)) & 255) != 0)) {
            byteArray = null;
        } else {
            byteArray = out.toByteArray();
        }
        // A padding failure returns null like every other rejection, so callers cannot tell the
        // causes apart.
        if (byteArray != null) {
            return new Pair(hrp, byteArray);
        }
        return null;
    }

    // Bech32 human-readable-part expansion: high bits, a zero separator, then low bits.
    public static ArrayList expandHrp(String hrp) {
        // Each character contributes its high bits, then after a single 0 its low five bits; e.g.
        // prefix "ab" (97, 98) gives 3, 3, 0, 1, 2.
        ArrayList expanded = new ArrayList();
        for (int i = 0; i < hrp.length(); i++) {
            expanded.add(Integer.valueOf(hrp.charAt(i) >>> 5));
        }
        expanded.add(Integer.valueOf(0));
        for (int i = 0; i < hrp.length(); i++) {
            expanded.add(Integer.valueOf(hrp.charAt(i) & 31));
        }
        return expanded;
    }

    /**
     * The state starts at 1 and folds in the values in order, so the result depends on each
     * value's position; an empty list returns 1. Elements are cast to Number during iteration, so
     * any other element type throws ClassCastException.
     */
    public static int bech32Polymod(ArrayList list) {
        int[] generators = {996825010, 642813549, 513874426, 1027748829, 705979059};
        int checksum = 1;
        for (Number number : (ArrayList<Number>) list) {
            int value = number.intValue();
            int top = checksum >>> 25;
            checksum = ((checksum & 33554431) << 5) ^ value;
            for (int i = 0; i < 5; i++) {
                if (((top >>> i) & 1) != 0) {
                    checksum ^= generators[i];
                }
            }
        }
        return checksum;
    }

    // MESH: LnurlResolver's name for kotlinx.serialization.json's contentOrNull on an element that may be a
    // primitive (as app.json.JsonHelpers.extractName): the primitive's content, else null.
    public static String extractName(kotlinx.serialization.json.JsonElement element) {
        // Objects and arrays give null; for a primitive, getContentOrNull gives null for a JSON
        // null and the text content otherwise.
        return element instanceof kotlinx.serialization.json.JsonPrimitive
                ? kotlinx.serialization.json.JsonElementKt.getContentOrNull((kotlinx.serialization.json.JsonPrimitive) element) : null;
    }
}
