/*
 * Decodes a MaxiCode from a binary image by finding the bounding box of all set pixels, sampling a
 * fixed 30x33 grid of modules inside that box with odd rows offset, and scattering the modules
 * into 144 six-bit codewords through the rows of a_2.a. The primary message is passed to decoder.a
 * first, and the mode in its first codeword then picks the secondary layout and how the text is
 * built. The sum of all decoder.a results is reported as ERRORS_CORRECTED metadata.
 */
package barcode;

import F3.c_2;

import com.google.zxing.BarcodeFormat;
import k3.BinaryBitmap;
import k3.ChecksumException;
import k3.FormatException;
import k3.NotFoundException;
import k3.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import k3.ResultPoint;

import o3.BitMatrix;

import v3.a_2;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

/**
 <p>This implementation can detect and decode a MaxiCode in an image.</p>
 */
public final class MaxiCodeReader implements Reader {

    /**
     * Shared zero-length array given to every Result, so no result points are reported.
     */
    public static final ResultPoint[] emptyPoints = new ResultPoint[0];
    public final c_2 decoder = new c_2(2);
    
    /**
     * The reader keeps no per-call state, so there is nothing to clear.
     */
    @Override
    public final void reset() {
    }
    
    /**
     * Decodes an image for this code
     *
     * @param image MaxiCode image
     * @return Result returned decoded result
     */
    @Override
    public final Result decode(BinaryBitmap image, Map hints) throws ChecksumException, FormatException, NotFoundException {
        BitMatrix matrix = image.getBlackMatrix();
        // Bounding rectangle of all set pixels
        int left = matrix.width;
        int top = matrix.height;
        int right = -1;
        int bottom = -1;
        // Each int in bits covers 32 pixels of a row, so a non-zero word means at least one set
        // pixel in that span.
        for (int y = 0; y < matrix.height; y++) {
            for (int x32 = 0; x32 < matrix.rowSize; x32++) {
                int word = matrix.bits[matrix.rowSize * y + x32];
                if (word != 0) {
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                    int x = x32 * 32;
                    if (x < left) {
                        int bit;
                        // Stops at the lowest set bit, because shifting left by 31 - bit is zero
                        // only while bits 0 to bit are all clear; for word 0b1000 it stops at bit
                        // 3. The word is non-zero, so the loop ends.
                        for (bit = 0; word << 31 - bit == 0; bit++) {}
                        int px = bit + x;
                        if (px < left) {
                            left = px;
                        }
                    }
                    if (x + 31 > right) {
                        int bit;
                        // Stops at the highest set bit; for word 0b1000 it stops at bit 3.
                        for (bit = 31; word >>> bit == 0; bit--) {}
                        int px = x + bit;
                        if (px > right) {
                            right = px;
                        }
                    }
                }
            }
        }
        // With no set pixel, right stays -1 and bottom stays -1, so the result is null and
        // NotFoundException is thrown.
        int[] maxiCodeBorder = right >= left && bottom >= top ? new int[]{left, top, right - left + 1, bottom - top + 1} : null;
        if (maxiCodeBorder == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int borderLeft = maxiCodeBorder[0];
        int borderTop = maxiCodeBorder[1];
        int width = maxiCodeBorder[2];
        int height = maxiCodeBorder[3];

        // Sample the 30x33 module grid; odd rows are shifted by half a module
        int[] grid = new int[33];
        for (int y = 0; y < 33; y++) {
            // This gives the row at (y + 0.5) * height / 33 in integer math, clamped to the last
            // row; with height 66 and y 0 it gives row 1.
            int iy = Math.min((height / 2 + y * height) / 33, height - 1) + borderTop;
            for (int x = 0; x < 30; x++) {
                int tt = width / 2 + x * width;
                // Odd rows add width / 2 before dividing, which moves samples half a module right;
                // with width 60 and x 0, even rows use 1 and odd rows use 2.
                int ix = Math.min(((y & 1) * width / 2 + tt) / 30, width - 1) + borderLeft;
                if (matrix.get(ix, iy)) {
                    // x is below 30, so x / 32 is always 0 and each row fits in one int, one bit
                    // per column.
                    grid[x / 32 + y] |= 1 << (x & 0x1f);
                }
            }
        }
        // Collect the 6-bit codewords from the sampled modules
        byte[] codewords = new byte[144];
        for (int y = 0; y < 33; y++) {
            int[] bitNumbers = a_2.a[y];
            for (int x = 0; x < 30; x++) {
                int bit = bitNumbers[x];
                if (bit >= 0 && (grid[x / 32 + y] >>> (x & 0x1f) & 1) != 0) {
                    // bit / 6 picks the codeword and bit % 6 counts from its top bit; bit 7 sets 1
                    // << 4 in codeword 1.
                    codewords[bit / 6] |= (byte) (1 << 5 - bit % 6);
                }
            }
        }
        // Error correction: primary message first, then the secondary message by mode
        int error = decoder.a(codewords, 0, 10, 10, 0);
        // The mode is read from the low four bits of codeword 0 after the primary call to
        // decoder.a.
        int mode = codewords[0] & 0x0F;
        byte[] dst;
        switch (mode) {
            case 2:
            case 3:
            case 4:
                error = error + decoder.a(codewords, 20, 84, 40, 1) + decoder.a(codewords, 20, 84, 40, 2);
                dst = new byte[94];
                break;
            case 5:
                error = error + decoder.a(codewords, 20, 68, 56, 1) + decoder.a(codewords, 20, 68, 56, 2);
                dst = new byte[78];
                break;
            default:
                throw FormatException.getFormatInstance();
        }
        // dst holds codewords 0 to 9, then codewords from 20 onward, so codewords 10 to 19 are
        // left out; for modes 2 to 4 that is 10 + 84 = 94 bytes.
        System.arraycopy(codewords, 0, dst, 0, 10);
        System.arraycopy(codewords, 20, dst, 10, dst.length - 10);
        StringBuilder result = new StringBuilder(144);
        String scc;
        switch (mode) {
            case 2:
            case 3:
                if (mode == 2) {
                    int zip = a_2.a(dst, a_2.e);
                    int zipLength = a_2.a(dst, a_2.d);
                    if (zipLength > 10) {
                        throw FormatException.getFormatInstance();
                    }
                    // The pattern pads zip with leading zeros to zipLength digits; zip 123 with
                    // length 5 gives 00123.
                    DecimalFormat decimalFormat = new DecimalFormat("0000000000".substring(0, zipLength));
                    scc = decimalFormat.format(zip);
                } else {
                    StringBuilder sb = new StringBuilder(6);
                    byte[][] charSets = a_2.f;
                    for (int i = 0; i < 6; i++) {
                        byte[] low = charSets[i];
                        int code = a_2.a(dst, low);
                        sb.append(a_2.g[0].charAt(code));
                    }
                    scc = sb.toString();
                }
                NumberFormat decimalFormat = new DecimalFormat("000");
                String country = decimalFormat.format(a_2.a(dst, a_2.b));
                String service = decimalFormat.format(a_2.a(dst, a_2.c));
                result.append(a_2.b(dst, 10, 84));
                // When the text starts with this nine-character header, the fields go right after
                // it at index 9; otherwise they go at the start. Each field is followed by char
                // 29.
                if (result.toString().startsWith("[)>\u001e01\u001d")) {
                    result.insert(9, scc + (char) 29 + country + (char) 29 + service + (char) 29);
                } else {
                    result.insert(0, scc + (char) 29 + country + (char) 29 + service + (char) 29);
                }
                break;
            case 4:
                result.append(a_2.b(dst, 1, 93));
                break;
            case 5:
                result.append(a_2.b(dst, 1, 77));
                break;
        }
        String resultString = result.toString();
        String ecLevel = String.valueOf(mode);
        Result r = new Result(resultString, dst, emptyPoints, BarcodeFormat.MAXICODE);
        Integer errorsCorrected = error;
        r.putMetadata(ResultMetadataType.ERRORS_CORRECTED, errorsCorrected);
        if (ecLevel != null) {
            r.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return r;
    }
}
