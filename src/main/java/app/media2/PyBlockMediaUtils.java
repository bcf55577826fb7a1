/*
 * Static helpers for PyBlock media messages. They check GIFs and measure their cost by walking the
 * GIF block structure, and remove metadata segments from JPEGs. They build and parse "pyblock:"
 * image, video and audio links into typed records, and write frames and fixed-size headers in
 * small little-endian binary formats. Both link parsers cut the text after '?' on '&' and keep
 * each key=value piece whose key is non-empty. They then check the fields in turn: an https URL on
 * an AllowedHosts host, a 32-byte key, a 12-byte nonce, a 64-digit hex hash and bounded numbers.
 * buildAudioLink writes the encrypted audio form that parseAudioUrl reads back. validateGif relies
 * on analyzeGif, and the layout and colour parsing helpers sit alongside.
 */
package app.media2;

import app.collections.ByteArrays;
import app.collections.CollectionsKt;
import app.collections.MapsKt;
import app.common.HashMix;
import app.core.CryptoException;
import app.core.Failure;
import app.core.Pair;
import app.dm.AllowedHosts;
import app.dm.Credentials;
import app.dm.ImageRef;
import app.dm.MediaCrypto;
import app.jvm.Anchor;
import app.jvm.Cursor2;
import app.jvm.Intrinsics;
import app.norravio.ValueMapper;
import app.mnemonic.KeyStream;
import app.text.NumberParser;
import app.text.Strings;
import app.text.StringsKt;
import com.dalvitor.pyblock.data.mesh.KindTaggedHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Also a shared base type: analyzeGif returns ContainerKind constants through it, and colorAt
 * branches on whether this is a ColorTransition or a MeshPayload, throwing CryptoException(0) for
 * any other subclass.
 */
public abstract class PyBlockMediaUtils {
    /**
     * Indexed by the 4-bit AAC sampling-frequency index; readAudioConfig reads only indices 3 to
     * 12, which give 48000 down to 7350.
     */
    public static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

    /**
     * Both the signature check and the detector's format must agree before any parsing happens.
     * analyzeGif's verdict then maps as SMALL to OK, MEDIUM to TOO_BIG, and LARGE (unreadable,
     * frameless or zero-sized) to NOT_GIF.
     */
    public static GifVerdict validateGif(byte[] bytes) {
        if (!GifSignature.isGif(bytes) || MediaDetector.detectImageType(bytes) != ImageFormat.GIF) {
            return GifVerdict.NOT_GIF;
        }
        // The byte cap is applied before analyzeGif runs, so the block walk never sees inputs
        // longer than 3145712 bytes.
        if (bytes.length > 3145712) return GifVerdict.TOO_BIG;
        PyBlockMediaUtils kind = analyzeGif(bytes);
        if (kind.equals(ContainerKind.SMALL)) {
            return GifVerdict.OK;
        }
        if (kind.equals(ContainerKind.MEDIUM)) {
            return GifVerdict.TOO_BIG;
        }
        if (kind.equals(ContainerKind.LARGE)) {
            return GifVerdict.NOT_GIF;
        }
        // Reached only if analyzeGif returns something other than the three ContainerKind
        // constants.
        throw new CryptoException(0);
    }

    /**
     * If lo exceeds hi the result is hi; a NaN v passes through as NaN, which is why
     * computeFrameLayout replaces non-finite inputs before clamping.
     */
    public static double clamp(double v, double lo, double hi) {
        return Math.min(Math.max(v, lo), hi);
    }

    /**
     * Minutes are not capped at 60, so 125 gives "2:05" and 3725 gives "62:05"; String.format uses
     * the default locale.
     */
    public static String formatDuration(int seconds) {
        return String.format("%d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(seconds / 60), Integer.valueOf(seconds % 60)}, 2));
    }

    /**
     * Fits a columns×rows grid of square cells so that it covers a width×height viewport. It then
     * applies zoom and pan and reports which block of cells shows. cellSize is the larger of the
     * two per-axis sizes, so the grid overflows on at most one axis at zoom 1.
     */
    public static Crop computeFrameLayout(int columns, int rows, double width, double height, double zoom, double panX, double panY) {
        double cellSize = Math.max(width / (double) columns, height / (double) rows);
        // Non-finite zoom becomes 1. The upper bound exceeds 1 only when the shorter viewport side
        // exceeds 128 cells' worth. Example: 1000×1000 cells in a 1000×1000 view gives cellSize 1
        // and an upper bound of min(10, 1000/128) = 7.8125.
        double zoom2 = clamp(Math.abs(zoom) <= Double.MAX_VALUE ? zoom : 1.0d, 1.0d, Math.max(1.0d, Math.min(10.0d, Math.min(width, height) / (((double) 128) * cellSize))));
        double cellSize2 = cellSize * zoom2;
        // Half of how far the scaled grid exceeds the width; it is negative when the grid is
        // narrower. Example: 1000 columns at cellSize2 2 in a 1000-wide view gives (2000-1000)/2 =
        // 500, so pan is allowed in [-500, 500].
        double overflowX = ((((double) columns) * cellSize2) - width) / 2.0d;
        double maxPanX = Math.max(0.0d, overflowX);
        double overflowY = ((((double) rows) * cellSize2) - height) / 2.0d;
        // Vertical counterpart of maxPanX, the largest allowed absolute panY.
        double cropHeight = Math.max(0.0d, overflowY);
        // Non-finite pans reset to 0 before being held inside the overflow range.
        double panX2 = clamp(Math.abs(panX) <= Double.MAX_VALUE ? panX : 0.0d, -maxPanX, maxPanX);
        double panY2 = clamp(Math.abs(panY) <= Double.MAX_VALUE ? panY : 0.0d, -cropHeight, cropHeight);
        // Rounded number of cells that fit across, kept in [1, columns]. In the 1000-column
        // example at zoom 2, 1000/2 gives 500 visible columns.
        int visibleCols = (int) clamp(Math.floor((width / cellSize2) + 0.5d), 1.0d, (double) columns);
        int visibleRows = (int) clamp(Math.floor((height / cellSize2) + 0.5d), 1.0d, (double) rows);
        // First visible column: with pan 0 the 500 overflow units at cellSize2 2 give column 250,
        // which centres the view. A pan of +500 gives column 0, so a positive pan reveals the left
        // side. The result is clamped so that the visible block never runs past the last column.
        int offsetX = (int) clamp(Math.floor(((overflowX - panX2) / cellSize2) + 0.5d), 0.0d, (double) (columns - visibleCols));
        int offsetY = (int) clamp(Math.floor(((overflowY - panY2) / cellSize2) + 0.5d), 0.0d, (double) (rows - visibleRows));
        return new Crop(zoom2, panX2, panY2, offsetX, offsetY, visibleCols, visibleRows);
    }

    /**
     * str is the audio URL and is inserted as is; i is the duration in seconds; bArr holds the
     * waveform bytes. The key and nonce come from credentials as base64url, and h comes from
     * ByteArrays.mapToString over the SHA-256 of the secret. parseAudioUrl accepts h only when it
     * is 64 hex digits.
     */
    public static String buildAudioLink(String str, Credentials credentials, int i, byte[] bArr) {
        String str2 = HashMix.concat("Voice note · ", formatDuration(i), " — update PyBL\u00d8CK to play it");
        byte[] bArr2 = MediaCrypto.AAD_IMAGE;
        String base64UrlEncode = MediaCrypto.base64UrlEncode(credentials.key);
        String base64UrlEncode2 = MediaCrypto.base64UrlEncode(credentials.nonce);
        String mapToString = ByteArrays.mapToString(MediaCrypto.sha256(credentials.secret), new ValueMapper(6));
        // ByteArrays.take cuts the waveform to 48 bytes, matching the 48-byte cap that
        // parseAudioUrl applies to w.
        String waveform = MediaCrypto.base64UrlEncode(CollectionsKt.toByteArray(ByteArrays.take(48, bArr)));
        // The link comes first (parseAudioUrl reads the first line, the room's send keeps only it), then the
        // line older apps show instead.
        StringBuilder builder = new StringBuilder();
        builder.append("pyblock:eaud?url=");
        builder.append(str);
        builder.append("&k=");
        builder.append(base64UrlEncode);
        HashMix.append(builder, "&n=", base64UrlEncode2, "&h=", mapToString);
        // The newline and fallback text form a second segment, which parseAudioUrl's two-segment
        // limit still allows. The duration must lie in 1..305 for parseAudioUrl to accept it.
        return builder.append("&d=").append(i).append("&w=").append(waveform).append('\n').append(str2).toString();
    }

    /**
     * Output is a 12-byte header followed, for each frame, by its 4-byte little-endian duration
     * and its width*height*4 pixel bytes. Frame count, width and height are stored in 16 bits
     * each, so only their low 16 bits are kept.
     */
    public static byte[] packFrames(KeyStream src) throws IOException {
        List list = (List) src.frames;
        int[] durations = (int[]) src.durations;
        // Frames and durations are paired by position, so they need equal counts, and at least one
        // frame.
        if (list.size() != durations.length || list.isEmpty()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        int i = src.width;
        int i2 = src.height;
        int i3 = i * i2 * 4;
        // Exact final size: 2 frames of 2×2 give i3 = 16 and a capacity of 2*(16+4)+12 = 52 bytes.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(((list.size() * (i3 + 4)) + 12));
        int size = list.size();
        // "PBDX" version 1 header: frame count, width and height, little-endian
        byteArrayOutputStream.write(new byte[]{80, 66, 68, 88, 1, (byte) 0, (byte) size, (byte) (size >> 8), (byte) i,
                (byte) (i >> 8), (byte) i2, (byte) (i2 >> 8)});
        Iterator it = list.iterator();
        int i4 = 0;
        while (it.hasNext()) {
            int i5 = i4 + 1;
            byte[] bArr2 = (byte[]) it.next();
            // Each frame must hold exactly 4 bytes per pixel; a mismatch throws partway through,
            // and the partly written stream is discarded.
            if (bArr2.length != i3) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // Durations are written as full 32-bit little-endian values, lowest byte first.
            int i6 = durations[i4];
            byteArrayOutputStream.write(new byte[]{(byte) i6, (byte) (i6 >> 8), (byte) (i6 >> 16), (byte) (i6 >> 24)});
            byteArrayOutputStream.write(bArr2);
            i4 = i5;
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Intrinsics.checkNotNullExpressionValue("toByteArray(...)", byteArray);
        return byteArray;
    }

    /**
     * Always 14 bytes, so that parseHeader can insist on that exact length. Byte 5 is 0 for a
     * MeasuredSize and 2 for anything else. In the second case bytes 6 to 13 stay zero, and
     * parseHeader maps such a header to Placeholder.
     */
    public static byte[] encodeHeader(ExecuteWrite executeWrite) {
        // "PBVX" version 1 header
        byte[] bArr = new byte[14];
        bArr[0] = 80;
        bArr[1] = 66;
        bArr[2] = 86;
        bArr[3] = 88;
        bArr[4] = 1;
        // ms is narrowed to int and written as 32-bit little-endian at bytes 6 to 9; width and
        // height take 16 bits each at bytes 10 to 13.
        if (executeWrite instanceof MeasuredSize) {
            bArr[5] = 0;
            MeasuredSize mediaBundle = (MeasuredSize) executeWrite;
            int j = (int) mediaBundle.ms;
            bArr[6] = (byte) j;
            bArr[7] = (byte) (j >> 8);
            bArr[8] = (byte) (j >> 16);
            bArr[9] = (byte) (j >> 24);
            int i = mediaBundle.width;
            bArr[10] = (byte) i;
            bArr[11] = (byte) (i >> 8);
            int i2 = mediaBundle.height;
            bArr[12] = (byte) i2;
            bArr[13] = (byte) (i2 >> 8);
        } else {
            bArr[5] = 2;
        }
        return bArr;
    }

    // little-endian unsigned 16-bit value
    public static final int readUint16At(int position, byte[] bArr) {
        // Example: bytes 0x34 then 0x12 at position give 0x1234 = 4660. There is no bounds check,
        // so callers must make sure position+1 lies inside the array.
        return ((bArr[position + 1] & 255) << 8) | (bArr[position] & 255);
    }

    // little-endian unsigned 16-bit value
    public static final int readUint16Le(int position, byte[] bArr) {
        // Same computation as readUint16At, with the same need for position+1 to be in range.
        return ((bArr[position + 1] & 255) << 8) | (bArr[position] & 255);
    }

    /**
     * Walks a GIF's blocks to count image descriptors and sum their pixel cost, then classifies
     * the result. It returns SMALL when within limits, MEDIUM when over the frame or pixel limits,
     * and LARGE when unreadable, frameless or zero-sized. The logical screen size is read from
     * bytes 6 to 9, and 13 bytes are the minimum for that header.
     */
    public static PyBlockMediaUtils analyzeGif(byte[] bArr) {
        int i3;
        GifInfo gifInfo;
        if (GifSignature.isGif(bArr) && bArr.length >= 13) {
            int uint16At = readUint16At(6, bArr);
            int uint16At2 = readUint16At(8, bArr);
            long j2 = (long) uint16At * uint16At2;
            int i7 = 13;
            // skip the global colour table when present
            if ((bArr[10] & 128) != 0) {
                // Table size is 3 bytes times 2^(low three bits + 1). Example: packed byte 0x87
                // gives 256 entries, or 768 bytes, so blocks start at offset 781.
                i7 = 13 + ((1 << ((bArr[10] & 7) + 1)) * 3);
            }
            long j = 0L;
            int i8 = 0;
            boolean z3 = false;
            while (i7 < bArr.length) {
                int i9 = bArr[i7] & 255;
                if (i9 == 33) {
                    // extension: label byte, then data sub-blocks up to a zero-length terminator
                    int i10 = i7 + 2;
                    boolean z = false;
                    // Each length byte is followed by that many data bytes. If the array ends
                    // before a zero length, z stays false and the whole walk stops, keeping the
                    // frames already counted.
                    while (i10 < bArr.length) {
                        int i11 = bArr[i10] & 255;
                        i10++;
                        if (i11 == 0) {
                            z = true;
                            break;
                        }
                        i10 += i11;
                    }
                    if (!z) {
                        break;
                    }
                    i7 = i10;
                } else if (i9 != 44 || i7 + 10 > bArr.length) {
                    break;
                } else {
                    // image descriptor
                    int uint16At3 = readUint16At(i7 + 5, bArr);
                    // Offsets are relative to the 0x2C separator: left and top sit at +1 and +3,
                    // width and height at +5 and +7, and the packed byte at +9.
                    int uint16At4 = readUint16At(i7 + 7, bArr);
                    int i12 = i7 + 9;
                    int i13 = i7 + 10;
                    // A local colour table is skipped with the same size formula as the global
                    // one.
                    if ((bArr[i12] & 128) != 0) {
                        i13 += (1 << ((bArr[i12] & 7) + 1)) * 3;
                    }
                    i8++;
                    // A single frame over 12000 on a side or over 40,000,000 pixels marks the
                    // whole GIF as oversized.
                    if (uint16At3 > 12000 || uint16At4 > 12000 || (long) uint16At3 * uint16At4 > 40000000L) {
                        z3 = true;
                    }
                    // Each frame is charged at least the full screen area. Example: on a 100×100
                    // screen, every 10×10 frame still adds 10000 to the total.
                    j = Math.max(j2, (long) uint16At3 * uint16At4) + j;
                    // The walk stops as soon as a limit is crossed, after the offending frame has
                    // been counted. At least one value therefore shows the excess: 2001 frames or
                    // a total above 400,000,000.
                    if (z3 || i8 > 2000 || j > 400000000L) {
                        break;
                    }
                    // skip the LZW minimum code size byte and the image data sub-blocks
                    int i14 = i13 + 1;
                    // i14 starts past the byte at i13 and then skips the image data sub-blocks
                    // with the same length-prefixed loop as extensions; a missing terminator ends
                    // the walk.
                    boolean z = false;
                    while (i14 < bArr.length) {
                        int i15 = bArr[i14] & 255;
                        i14++;
                        if (i15 == 0) {
                            z = true;
                            break;
                        }
                        i14 += i15;
                    }
                    if (!z) {
                        break;
                    }
                    i7 = i14;
                }
            }
            // An oversized frame records the total as Long.MAX_VALUE, so the pixel-budget check
            // below classifies the GIF as MEDIUM.
            gifInfo = new GifInfo(uint16At, uint16At2, i8, z3 ? Long.MAX_VALUE : j);
        } else {
            gifInfo = null;
        }
        ContainerKind containerKind = ContainerKind.LARGE;
        if (gifInfo == null) {
            return containerKind;
        }
        // A GIF with no image descriptor, even one with a valid header, is LARGE, which
        // validateGif reports as NOT_GIF.
        if (gifInfo.frames == 0) {
            return containerKind;
        }
        // The screen must be positive and within the same per-side and area limits that are
        // applied to each frame.
        if (gifInfo.width > 0 && gifInfo.height > 0 && gifInfo.width <= 12000 && gifInfo.height <= 12000 && (long) gifInfo.width * gifInfo.height <= 40000000L) {
            i3 = 1;
        } else {
            i3 = 0;
        }
        ContainerKind containerKind2 = ContainerKind.MEDIUM;
        if (i3 == 0) {
            // readUint16At never returns a negative value, so this tests for a zero side, which
            // gives LARGE; a screen that is only too big gives MEDIUM.
            if (gifInfo.width <= 0 || gifInfo.height <= 0) {
                return containerKind;
            }
            return containerKind2;
        }
        // Example: 2001 counted frames, or 20000 frames each charged 25,000 pixels (500,000,000 in
        // total), both give MEDIUM.
        if (gifInfo.frames > 2000 || gifInfo.totalPixels > 400000000L) {
            return containerKind2;
        }
        return ContainerKind.SMALL;
    }

    /**
     * For a ColorTransition the colour follows a cosine curve through from, to and back. For a
     * MeshPayload the mesh's colour list is blended at a position produced with the given ease.
     * ease must be non-null in both cases, but only the mesh branch uses it.
     */
    public SColor colorAt(double d, double d2, Ease gattServerCallback) {
        Intrinsics.checkNotNullParameter("ease", gattServerCallback);
        if (!(this instanceof ColorTransition)) {
            if (this instanceof MeshPayload) {
                KindTaggedHolder kindTaggedHolder = ((MeshPayload) this).mesh;
                I3.k_2 interpolateWithEase = kindTaggedHolder.interpolateWithEase(d, gattServerCallback);
                // b is used as an index into the mesh's colour list and n as the blend fraction
                // toward the next entry. A fraction of exactly 0 returns the entry itself and
                // never reads index+1, so the last entry can be returned.
                int intValue = ((Number) interpolateWithEase.b).intValue();
                double doubleValue = ((Number) interpolateWithEase.n).doubleValue();
                ArrayList arrayList = (ArrayList) kindTaggedHolder.second;
                if (doubleValue == 0.0d) {
                    return (SColor) arrayList.get(intValue);
                }
                return ((SColor) arrayList.get(intValue)).lerp((SColor) arrayList.get(intValue + 1), doubleValue);
            }
            throw new CryptoException(0);
        }
        ColorTransition colorTransition = (ColorTransition) this;
        // d3 = 0.5 - 0.5·cos(2π·progress·d/d2) runs from 0 to 1 and back. Example: progress 1 with
        // d = d2/2 gives cos(π) = -1 and d3 = 1, which is fully `to`; d = 0 gives from.
        double d3 = 0.5d - (Math.cos(colorTransition.progress * 6.283185307179586d * d / d2) * 0.5d);
        return colorTransition.from.lerp(colorTransition.to, d3);
    }

    /**
     * Only bits 0 to 23 are read, so any alpha bits above them are ignored and alpha is always 1.
     * Example: 0xFF8000 gives red 1.0, green 128/255 ≈ 0.502 and blue 0.
     */
    public static SColor colorFromArgb(long j) {
        return new SColor(((j >> 16) & 255) / 255.0d, ((j >> 8) & 255) / 255.0d, (j & 255) / 255.0d, 1.0d);
    }

    /**
     * Checks only the prefix of the first trimmed segment and not the fields, so a link that
     * parseAudioUrl later rejects still counts here. Text that begins with U+2060 is never treated
     * as a link.
     */
    public static boolean isAudioLink(String str) {
        Intrinsics.checkNotNullParameter("text", str);
        if (Strings.startsWith(false, str, "\u2060")) {
            return false;
        }
        String str2 = (String) CollectionsKt.firstOrNull(StringsKt.splitSegments(StringsKt.trim(str).toString()));
        // Empty input has no first segment, and the empty fallback then fails both prefix tests.
        if (str2 == null || (str2 = StringsKt.trim(str2).toString()) == null) {
            str2 = "";
        }
        return Strings.startsWith(false, str2, "pyblock:aud?") || Strings.startsWith(false, str2, "pyblock:eaud?");
    }

    /**
     * Returns null unless the raw, untrimmed text starts with the encrypted-image prefix. Text
     * that has the prefix but fails parseMediaUrl still counts as PHOTO.
     */
    public static MediaKind classifyMediaKind(String str) {
        MediaKind mediaKind;
        Intrinsics.checkNotNullParameter("text", str);
        if (!Strings.startsWith(false, str, "pyblock:eimg?")) {
            return null;
        }
        MediaItem parseMediaUrl = parseMediaUrl(str);
        if (parseMediaUrl != null) {
            if (parseMediaUrl instanceof PhotoMedia) {
                mediaKind = MediaKind.PHOTO;
            } else if (parseMediaUrl instanceof GifMedia) {
                mediaKind = MediaKind.GIF;
            } else if ((parseMediaUrl instanceof Video) || parseMediaUrl.equals(EmptyMedia.INSTANCE)) {
                mediaKind = MediaKind.VIDEO;
            } else {
                throw new CryptoException(0);
            }
            return mediaKind;
        }
        return MediaKind.PHOTO;
    }

    // true when a JPEG carries an APP1, APP13 or comment segment before the scan data
    public static boolean hasExifSegment(byte[] bArr) {
        // Requires the FF D8 start marker. Each segment is a 0xFF marker byte, a code byte and a
        // big-endian length that counts its own two bytes. Example: FF D8 FF E0 00 10 puts the
        // next marker at 2+2+16 = 20. The loop bound keeps i+3 inside the array.
        if (bArr.length < 4) return false;
        if ((bArr[0] & 255) != 255 || (bArr[1] & 255) != 216) return false;
        int length = bArr.length - 4;
        int i = 2;
        while (i <= length) {
            if ((bArr[i] & 255) != 255) return false;
            int i2 = i + 1;
            int i3 = bArr[i2] & 255;
            // A repeated 0xFF is a fill byte, so the scan moves forward one byte and reads the
            // code again.
            if (i3 == 255) {
                i = i2;
            } else {
                // End of image (217) or start of scan (218) is reached before any metadata
                // segment, so none is present.
                if (i3 == 217 || i3 == 218) return false;
                int i4 = ((bArr[i + 2] & 255) << 8) | (bArr[i + 3] & 255);
                if (i3 == 225 || i3 == 237 || i3 == 254) return true;
                if (i4 < 2) return false;
                i = i + 2 + i4;
            }
        }
        return false;
    }

    /**
     * Returns the same array when hasExifSegment finds nothing, and also when any segment length
     * is below 2 or runs past the end. Otherwise the result holds the start marker, every segment
     * except codes 225, 237 and 254, and everything from start of scan onward copied unchanged.
     */
    public static byte[] stripMetadata(byte[] bArr) {
        if (!hasExifSegment(bArr)) return bArr;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(bArr.length);
        byteArrayOutputStream.write(bArr, 0, 2);
        int i = 2;
        // Each step needs 4 bytes: marker, code and the two length bytes.
        while (i + 4 <= bArr.length) {
            int i2 = bArr[i + 1] & 255;
            if (i2 == 218) {
                break;
            }
            int i3 = i + 2;
            int i4 = ((bArr[i3] & 255) << 8) | (bArr[i + 3] & 255);
            if (i4 < 2 || i3 + i4 > bArr.length) {
                return bArr;
            }
            if (i2 != 225 && i2 != 237 && i2 != 254) {
                // Copies the 2 marker bytes plus the i4 bytes counted by the length field, which
                // include the length bytes themselves.
                byteArrayOutputStream.write(bArr, i, i4 + 2);
            }
            i = i3 + i4;
        }
        // Copies the tail from the start-of-scan marker, or the last few bytes when fewer than 4
        // remain.
        byteArrayOutputStream.write(bArr, i, bArr.length - i);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Intrinsics.checkNotNullExpressionValue("toByteArray(...)", byteArray);
        return byteArray;
    }

    /**
     * Returns null only when MediaCrypto cannot read the base image reference. Type t=gif gives
     * GifMedia, and any other or absent t except "vid" gives PhotoMedia. A "vid" link becomes a
     * Video only if every video field checks out; otherwise it becomes EmptyMedia.INSTANCE.
     */
    public static MediaItem parseMediaUrl(String str) {
        Intrinsics.checkNotNullParameter("text", str);
        byte[] bArr = MediaCrypto.AAD_IMAGE;
        ImageRef parseMediaUrl = MediaCrypto.parseMediaUrl(str);
        if (parseMediaUrl == null) {
            return null;
        }
        VideoRef videoRef = null;
        // Text without '?' is used whole as the query.
        String substringAfter = StringsKt.substringAfter(str, "?", str);
        Iterable<String> split = StringsKt.split(substringAfter, new String[]{"&"}, 0, 6);
        ArrayList arrayList = new ArrayList();
        for (String str2 : split) {
            int indexOf = StringsKt.indexOf(str2, '=', 0, false, 6);
            // A piece with no '=' or with '=' first (an empty key) is dropped; the value may be
            // empty.
            Pair pair = indexOf <= 0 ? null : new Pair(str2.substring(0, indexOf), str2.substring(indexOf + 1));
            if (pair != null) {
                arrayList.add(pair);
            }
        }
        Map map = MapsKt.toMap(arrayList);
        String str3 = (String) map.get("t");
        if (Intrinsics.areEqual(str3, "gif")) {
            return new GifMedia(parseMediaUrl);
        }
        if (!Intrinsics.areEqual(str3, "vid")) {
            return new PhotoMedia(parseMediaUrl);
        }
        String str4 = (String) map.get("vu");
        if (str4 != null) {
            Object failure;
            try {
                failure = new URI(str4);
            } catch (Throwable th) {
                failure = a.a_2.q(th);
            }
            // A URI that cannot be built counts as absent, which discards the video link.
            if (failure instanceof Failure) {
                failure = null;
            }
            URI uri = (URI) failure;
            // The host is lowercased in the ROOT locale before the allow-list lookup, and a URI
            // without a host is looked up as null.
            if (uri == null || !Intrinsics.areEqual(uri.getScheme(), "https") || !CollectionsKt.contains((Iterable) AllowedHosts.hosts, uri.getHost() != null ? uri.getHost().toLowerCase(Locale.ROOT) : null)) {
                str4 = null;
            }
            if (str4 != null) {
                String str5 = (String) map.get("vk");
                if (str5 != null) {
                    byte[] bArr2 = MediaCrypto.AAD_IMAGE;
                    byte[] base64UrlDecode = MediaCrypto.base64UrlDecode(str5);
                    if (base64UrlDecode != null) {
                        if (base64UrlDecode.length != 32) {
                            base64UrlDecode = null;
                        }
                        if (base64UrlDecode != null) {
                            String str6 = (String) map.get("vn");
                            if (str6 != null) {
                                byte[] base64UrlDecode2 = MediaCrypto.base64UrlDecode(str6);
                                if (base64UrlDecode2 != null) {
                                    if (base64UrlDecode2.length != 12) {
                                        base64UrlDecode2 = null;
                                    }
                                    if (base64UrlDecode2 != null) {
                                        String str7 = (String) map.get("vh");
                                        if (str7 != null) {
                                            // must be 64 hex digits
                                            if (str7.length() == 64) {
                                                for (int i = 0; i < str7.length(); i++) {
                                                    char charAt = str7.charAt(i);
                                                    // ':' is the character after '9', so this accepts
                                                    // ASCII digits, and otherwise only letters a to f in
                                                    // either case.
                                                    if ('0' > charAt || charAt >= ':') {
                                                        char lowerCase = Character.toLowerCase(charAt);
                                                        if ('a' > lowerCase || lowerCase >= 'g') {
                                                            str7 = null;
                                                            break;
                                                        }
                                                    }
                                                }
                                            } else {
                                                str7 = null;
                                            }
                                            if (str7 != null) {
                                                str7 = str7.toLowerCase(Locale.ROOT);
                                                Intrinsics.checkNotNullExpressionValue("toLowerCase(...)", str7);
                                            }
                                            if (str7 != null) {
                                                // Video duration must be 1 to 60 and size 17 to
                                                // 26214400 (25 MiB), both inclusive, as parsed by
                                                // parseBoundedLong.
                                                Long parseBoundedLong = parseBoundedLong(1L, 60L, (String) map.get("vd"));
                                                if (parseBoundedLong != null) {
                                                    int longValue = (int) parseBoundedLong.longValue();
                                                    Long parseBoundedLong2 = parseBoundedLong(17L, 26214400L, (String) map.get("vs"));
                                                    if (parseBoundedLong2 != null) {
                                                        videoRef = new VideoRef(str4, base64UrlDecode, base64UrlDecode2, str7, longValue, (int) parseBoundedLong2.longValue());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (videoRef != null) {
            return new Video(parseMediaUrl, videoRef);
        }
        return EmptyMedia.INSTANCE;
    }

    /**
     * i and i2 are width and height, i3 divides the budget, and i4 caps the longer side. The image
     * is never enlarged. Example: 4000×3000 with i3 = 10 and i4 = 2048 scales by 0.512, but the
     * 3,145,728 pixels exceed the 1,048,576 budget. It is rescaled by sqrt(1048576/12,000,000) ≈
     * 0.2956 to 1182×886.
     */
    public static Pair scaleToPixelBudget(int i, int i2, int i3, int i4) {
        double min = Math.min(1.0d, (double) i4 / Math.max(i, i2));
        double max = 4.194304E7d / (Math.max(1, i3) * 4.0d);
        if (i * min * i2 * min > max) {
            // The new factor is smaller than the side-limited one whenever this branch runs, so
            // the side cap still holds.
            min = Math.sqrt(max / ((double) i * i2));
        }
        // Sizes are truncated toward zero but never drop below 1.
        return new Pair(Integer.valueOf(Math.max(1, (int) (i * min))), Integer.valueOf(Math.max(1, (int) (i2 * min))));
    }

    /**
     * Names in the palette map take priority over hex. Otherwise only "#RRGGBB" or "#RRGGBBAA" is
     * accepted, and anything else gives null.
     */
    public static SColor parseColor(String str, Map map) {
        Intrinsics.checkNotNullParameter("pal", map);
        Long l = (Long) map.get(str);
        if (l != null) {
            return colorFromArgb(l.longValue());
        }
        if (!Strings.startsWith(false, str, "#") || (str.length() != 7 && str.length() != 9)) {
            return null;
        }
        String substring = str.substring(1);
        Intrinsics.checkNotNullExpressionValue("substring(...)", substring);
        Long parseLongOrNull = Strings.parseLongOrNull(16, substring);
        if (parseLongOrNull == null) {
            return null;
        }
        long longValue = parseLongOrNull.longValue();
        if (str.length() == 7) {
            return colorFromArgb(longValue);
        }
        // For 9 characters the last byte is alpha and the rest is shifted down as RGB. Example:
        // "#FF000080" gives red 1.0 with alpha 128/255 ≈ 0.502.
        SColor colorFromArgb = colorFromArgb(longValue >> 8);
        return new SColor(colorFromArgb.red, colorFromArgb.green, colorFromArgb.blue, (longValue & 255) / 255.0d);
    }

    /**
     * Accepts only 1 to 12 ASCII digits with no sign and no leading zero, except "0" itself, so
     * Long.parseLong cannot overflow. The value must lie in [j, j2] inclusive; for example "060"
     * gives null and "60" within [1, 60] gives 60.
     */
    public static Long parseBoundedLong(long j, long j2, String str) {
        if (str == null || str.length() == 0 || str.length() > 12) {
            return null;
        }
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if ('0' > charAt || charAt >= ':') {
                return null;
            }
        }
        if (str.length() > 1 && str.charAt(0) == '0') {
            return null;
        }
        long parseLong = Long.parseLong(str);
        Long valueOf = Long.valueOf(parseLong);
        if (j <= parseLong && parseLong <= j2) {
            return valueOf;
        }
        return null;
    }

    /**
     * Reverses encodeHeader for the MeasuredSize case. It needs exactly 14 bytes, the magic,
     * version 1 and byte 5 equal to 0. The duration must be 1 to 61000 and both sides 16 to 1920.
     * Any other input gives Placeholder.INSTANCE.
     */
    public static ExecuteWrite parseHeader(byte[] bArr) {
        long j;
        int i;
        int i2;
        if (bArr.length == 14 && bArr[0] == 80 && bArr[1] == 66 && bArr[2] == 86 && bArr[3] == 88 && bArr[4] == 1 && bArr[5] == 0) {
            // The duration is assembled as a long, so bytes 6 to 9 are read as unsigned 32-bit
            // before the range check.
            j = (bArr[6] & 255) | ((long) (bArr[7] & 255) << 8) | ((long) (bArr[8] & 255) << 16) | ((long) (bArr[9] & 255) << 24);
            i = (bArr[10] & 255) | ((bArr[11] & 255) << 8);
            i2 = ((bArr[13] & 255) << 8) | (bArr[12] & 255);
            if (1 <= j && j <= 61000 && 16 <= i && i < 1921 && 16 <= i2 && i2 < 1921) {
                return new MeasuredSize(i, i2, j);
            }
        }
        return Placeholder.INSTANCE;
    }

    // parses an AAC-LC AudioSpecificConfig into (channel configuration, sample rate)
    public static Pair readAudioConfig(byte[] bArr, int i, int i2) {
        // Only 2-byte or 5-byte configs starting at offset i are accepted, and the first value
        // read must be 2.
        if (i2 != 2 && i2 != 5) {
            return null;
        }
        com.google.crypto.tink.shaded.protobuf.l_2 bitReader = new com.google.crypto.tink.shaded.protobuf.l_2(bArr, i, i2);
        Integer valueOf = bitReader.z(5);
        if (valueOf == null || valueOf.intValue() != 2) {
            return null;
        }
        Integer valueOf2 = bitReader.z(4);
        if (valueOf2 != null) {
            int intValue = valueOf2.intValue();
            int i4;
            // Indices 3 to 12 are allowed only in a 2-byte config. Index 15 is allowed only in a
            // 5-byte config. Indices 0 to 2, 13 and 14 are rejected.
            if (3 <= intValue && intValue < 13) {
                if (i2 != 2) {
                    return null;
                }
                i4 = SAMPLE_RATES[intValue];
            } else {
                // index 15: the sample rate follows as an explicit 24-bit value
                if (intValue != 15) {
                    return null;
                }
                if (i2 != 5) {
                    return null;
                }
                Integer num = bitReader.z(24);
                if (num == null) {
                    return null;
                }
                i4 = num.intValue();
            }
            // The rate must be 1 to 48000, which rules out larger explicit rates. The channel
            // value must be 1 or 2, and the last 3-bit value must be 0.
            if (1 <= i4 && i4 < 48001) {
                Integer number = bitReader.z(4);
                if (number != null) {
                    int i5 = number.intValue();
                    if (1 <= i5 && i5 < 3) {
                        Integer valueOf4 = bitReader.z(3);
                        if (valueOf4 == null || valueOf4.intValue() != 0) {
                            return null;
                        }
                        // The widths passed to z sum to 5+4+4+3 = 16 for the 2-byte form and
                        // 5+4+24+4+3 = 40 for the 5-byte form. This check requires d to equal
                        // i2*8, so no trailing bits are left over.
                        if ((i2 * 8) - bitReader.d != 0) {
                            return null;
                        }
                        return new Pair(number, Integer.valueOf(i4));
                    }
                }
            }
        }
        return null;
    }

    // hashes three ints to a value in [0, 1)
    public static double hashToUnit(int i, int i2, int i3) {
        // The multiplications wrap in 32-bit int, and the xor-shifts spread the high bits down.
        // The same triple always gives the same value. The final int is read as unsigned and
        // divided by 2^32, so the largest result is (2^32-1)/2^32.
        int i4 = (i3 * -1028477379) + ((i2 * -2048144777) + (i * -1640531535));
        int i5 = (i4 ^ (i4 >>> 16)) * 2146121005;
        int i6 = (i5 ^ (i5 >>> 15)) * -2073254261;
        return ((i6 ^ (i6 >>> 16)) & 4294967295L) / 4.294967296E9d;
    }

    /**
     * Accepts at most two segments, and the first must carry the plain or encrypted audio prefix.
     * url must be https on an allowed host, and d must be an integer from 1 to 305. The plain form
     * returns with null key, nonce and hash. The encrypted form also needs k of 32 bytes, n of 12
     * bytes and h of 64 hex digits, lowercased.
     */
    public static TranslationNote parseAudioUrl(String str) {
        Intrinsics.checkNotNullParameter("text", str);
        if (Strings.startsWith(false, str, "\u2060")) {
            return null;
        }
        List<String> splitSegments = StringsKt.splitSegments(StringsKt.trim(str).toString());
        if (splitSegments.size() > 2) {
            return null;
        }
        String charSequence = StringsKt.trim((String) CollectionsKt.first(splitSegments)).toString();
        boolean zStartsWith = Strings.startsWith(false, charSequence, "pyblock:eaud?");
        if (!zStartsWith && !Strings.startsWith(false, charSequence, "pyblock:aud?")) {
            return null;
        }
        String substringAfter = StringsKt.substringAfter(charSequence, "?", charSequence);
        Iterable<String> split = StringsKt.split(substringAfter, new String[]{"&"}, 0, 6);
        ArrayList arrayList = new ArrayList();
        for (String str2 : split) {
            int indexOf = StringsKt.indexOf(str2, '=', 0, false, 6);
            Pair pair = indexOf <= 0 ? null : new Pair(str2.substring(0, indexOf), str2.substring(indexOf + 1));
            if (pair != null) {
                arrayList.add(pair);
            }
        }
        Map map = MapsKt.toMap(arrayList);
        String str3 = (String) map.get("url");
        if (str3 == null) {
            return null;
        }
        Object failure;
        try {
            failure = new URI(str3);
        } catch (Throwable th) {
            failure = a.a_2.q(th);
        }
        if (failure instanceof Failure) {
            failure = null;
        }
        URI uri = (URI) failure;
        if (uri == null) {
            return null;
        }
        // The str parameter is reused here to hold the d value.
        if (!Intrinsics.areEqual(uri.getScheme(), "https") || !CollectionsKt.contains((Iterable) AllowedHosts.hosts, uri.getHost() != null ? uri.getHost().toLowerCase(Locale.ROOT) : null) || (str = (String) map.get("d")) == null) {
            return null;
        }
        Integer intOrNull = Strings.parseIntOrNull(str);
        if (intOrNull == null) {
            return null;
        }
        int intValue = intOrNull.intValue();
        if (1 > intValue || intValue >= 306) {
            intOrNull = null;
        }
        if (intOrNull == null) {
            return null;
        }
        int intValue2 = intOrNull.intValue();
        String str4 = (String) map.get("w");
        byte[] bArr = new byte[0];
        // w is optional. If it cannot be decoded, or decodes to more than 48 bytes, the waveform
        // is an empty array and the link is not rejected.
        if (str4 != null) {
            byte[] bArr2 = MediaCrypto.AAD_IMAGE;
            byte[] base64UrlDecode = MediaCrypto.base64UrlDecode(str4);
            if (base64UrlDecode != null) {
                bArr = base64UrlDecode;
                if (bArr.length > 48) {
                    bArr = null;
                }
                if (bArr == null) {
                    bArr = new byte[0];
                }
            }
        }
        if (!zStartsWith) {
            return new TranslationNote(str3, intValue2, bArr, null, null, null);
        }
        String str5 = (String) map.get("k");
        if (str5 == null) {
            return null;
        }
        byte[] bArr3 = MediaCrypto.AAD_IMAGE;
        byte[] base64UrlDecode2 = MediaCrypto.base64UrlDecode(str5);
        if (base64UrlDecode2 == null) {
            return null;
        }
        if (base64UrlDecode2.length != 32) {
            base64UrlDecode2 = null;
        }
        if (base64UrlDecode2 == null) {
            return null;
        }
        String str6 = (String) map.get("n");
        if (str6 == null) {
            return null;
        }
        byte[] base64UrlDecode3 = MediaCrypto.base64UrlDecode(str6);
        if (base64UrlDecode3 == null) {
            return null;
        }
        if (base64UrlDecode3.length != 12) {
            base64UrlDecode3 = null;
        }
        if (base64UrlDecode3 == null) {
            return null;
        }
        String str7 = (String) map.get("h");
        if (str7 == null) {
            return null;
        }
        // must be 64 hex digits
        if (str7.length() == 64) {
            // Character.isDigit decides digits here, and other characters must lowercase to a to
            // f.
            int i2 = 0;
            while (i2 < str7.length()) {
                char cCharAt = str7.charAt(i2);
                if (!Character.isDigit(cCharAt)) {
                    char lowerCase = Character.toLowerCase(cCharAt);
                    if ('a' > lowerCase || lowerCase >= 'g') {
                        str7 = null;
                        break;
                    }
                }
                i2++;
            }
        } else {
            str7 = null;
        }
        if (str7 == null) {
            return null;
        }
        String lowerCase2 = str7.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue("toLowerCase(...)", lowerCase2);
        return new TranslationNote(str3, intValue2, bArr, base64UrlDecode2, base64UrlDecode3, lowerCase2);
    }

    /**
     * Reads an optional sign, then digits with at most one '.', then an exponent only when 'e' or
     * 'E' is followed (after an optional sign) by a digit. Example: "1.5e" yields 1.5 and leaves
     * the cursor on 'e'. With no digit ("." or "-") the cursor returns to just after the skipped
     * separators and the result is null.
     */
    public static final Double parseDouble(Cursor2 cursor2, String str) {
        skipSeparators(cursor2, str);
        int i = cursor2.position;
        if (i < str.length() && (str.charAt(cursor2.position) == '+' || str.charAt(cursor2.position) == '-')) {
            cursor2.position++;
        }
        boolean z = false;
        boolean z2 = false;
        while (true) {
            if (cursor2.position < str.length()) {
                char cCharAt = str.charAt(cursor2.position);
                if ('0' <= cCharAt && cCharAt < ':') {
                    cursor2.position++;
                    z = true;
                } else if (cCharAt != '.' || z2) {
                    break;
                } else {
                    cursor2.position++;
                    z2 = true;
                }
            } else {
                break;
            }
        }
        if (z && cursor2.position < str.length() && (str.charAt(cursor2.position) == 'e' || str.charAt(cursor2.position) == 'E')) {
            int i2 = cursor2.position;
            int i3 = i2 + 1;
            if (i3 < str.length() && (str.charAt(i3) == '+' || str.charAt(i3) == '-')) {
                i3 = i2 + 2;
            }
            if (i3 < str.length()) {
                char cCharAt2 = str.charAt(i3);
                if ('0' <= cCharAt2 && cCharAt2 < ':') {
                    cursor2.position = i3;
                    while (true) {
                        if (cursor2.position >= str.length()) {
                            break;
                        }
                        char cCharAt3 = str.charAt(cursor2.position);
                        if ('0' > cCharAt3 || cCharAt3 >= ':') {
                            break;
                        }
                        cursor2.position++;
                    }
                }
            }
        }
        if (!z) {
            cursor2.position = i;
            return null;
        }
        String strSubstring = str.substring(i, cursor2.position);
        Intrinsics.checkNotNullExpressionValue("substring(...)", strSubstring);
        return NumberParser.parseDouble(strSubstring);
    }

    /**
     * Reads two numbers in a row. When z is set, they are offsets added to the two anchor values;
     * for example "10,5" with anchors 100 and 50 gives (110, 55). If the second number is missing
     * the result is null, but the cursor stays past the first.
     */
    public static final Pair parsePair(boolean z, Anchor origin, Anchor origin2, Cursor2 cursor2, String str) {
        Object objValueOf;
        Double dParseDouble = parseDouble(cursor2, str);
        if (dParseDouble != null) {
            double dDoubleValue = dParseDouble.doubleValue();
            Double dParseDouble2 = parseDouble(cursor2, str);
            if (dParseDouble2 != null) {
                double dDoubleValue2 = dParseDouble2.doubleValue();
                if (z) {
                    Double dValueOf = Double.valueOf(origin.value + dDoubleValue);
                    objValueOf = Double.valueOf(origin2.value + dDoubleValue2);
                    return new Pair(dValueOf, objValueOf);
                }
                return new Pair(dParseDouble, dParseDouble2);
            }
        }
        return null;
    }

    /**
     * Skips spaces, commas, tabs, CR and LF in any mix, so "1,,2" and "1 2" both read as two
     * numbers.
     */
    public static final void skipSeparators(Cursor2 cursor2, String str) {
        while (cursor2.position < str.length() && (str.charAt(cursor2.position) == ' ' || str.charAt(cursor2.position) == ',' || str.charAt(cursor2.position) == '\t' || str.charAt(cursor2.position) == '\n' || str.charAt(cursor2.position) == '\r')) {
            cursor2.position++;
        }
    }
}
