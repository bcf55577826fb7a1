/*
 * Creates, loads and checks the packed RGB pixel buffers (3 bytes per pixel, row by row) that
 * carry an encrypted mnemonic. generateImage draws a picture from a seeded KeyStream: a gradient
 * with noise-shaded colored blobs, stars and grain. loadImage, which tries decodeWithImageDecoder
 * first on API 28+, turns a content Uri into an upright, opaque buffer whose short side is at
 * least 512 pixels. encryptWithPhrase turns a word list back into entropy, encrypts a header,
 * embeds it into the buffer and writes a PNG. It then calls verifyEmbedding, which decodes that
 * PNG and runs decryptImage to show it restores the same values. Memory is checked up front, and
 * OutOfMemoryError is rethrown as MemoryLimitException.
 */
package app.mnemonic;

import app.dm.ActionRunner;

import app.canary.SelectingFileFilter;

import app.norravio.NorravioEventHandler;

import app.png.PngCollector;

import header.ParsedHeader;

import app.compose.ComposeHelpers;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class ImageCodec {
    /**
     * Draws a fixed 1440x1440 image from keystream words taken from a fresh 32-byte seed. The
     * words are used in a fixed order: 7 blobs of 5 words each, 625 noise values, the stars, then
     * the grain. Changing any draw count or reordering the sections therefore changes every later
     * pixel for the same seed.
     */
    public static PixelBuffer generateImage(SecureRandom secRandom) throws MemoryLimitException {
        int width = 1440;
        int height = 1440;
        
        // 1440 * 1440 = 2,073,600 pixels, 6,220,800 RGB bytes; the check asks for twice that,
        // 12,441,600, plus 24 MiB (25,165,824) of headroom.
        long pixelCount = (long) width * height;
        long byteCount = pixelCount * 3;
        long arraysSize = byteCount * 2;
        long overhead = 25165824L;
        
        Runtime runtime = Runtime.getRuntime();
        // Free heap is the heap limit minus what is in use now, so heap that can still grow counts
        // as available; one System.gc() retry is made before giving up.
        long available = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
        
        if (available < arraysSize + overhead) {
            System.gc();
            runtime = Runtime.getRuntime();
            available = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
            
            if (available < arraysSize + overhead) {
                throw new MemoryLimitException();
            }
        }

        byte[] seed = new byte[32];
        secRandom.nextBytes(seed);
        // The keystream is built from the seed before the seed array goes to J3.l_2.j0, so the
        // buffer is only needed for this construction.
        KeyStream keystream = new KeyStream(seed);
        J3.l_2.j0(seed);

        int totalPixels = width * height;
        byte[] output = new byte[totalPixels * 3];

        // Color palette for the blobs
        float[][] palette = {
            {110, 60, 190}, {60, 80, 200}, {170, 70, 170}, {50, 140, 170}, {140, 90, 220}
        };

        List<Blob> blobs = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            // Dividing by 4.294967296E09 (2^32) treats each keystream word as an unsigned 32-bit
            // value and scales it into [0, 1). Here that gives a center anywhere in the image and
            // a radius of 12% to 40% of the width (173 to 576 px).
            double bx = (double) keystream.next() / 4.294967296E09 * width;
            double by = (double) keystream.next() / 4.294967296E09 * height;
            double br = (0.12 + 0.28 * ((double) keystream.next() / 4.294967296E09)) * width;
            int colorIdx = (int) (((double) keystream.next() / 4.294967296E09) * 5);
            // Guards the palette index; a draw of exactly 1.0 would give 5, one past the last
            // palette entry.
            if (colorIdx > 4) colorIdx = 4;
            double bint = 0.35 + 0.45 * ((double) keystream.next() / 4.294967296E09);
            blobs.add(new Blob(bx, by, br, palette[colorIdx], bint));
        }

        // Value noise lattice
        int grid = 25;
        // A 25x25 lattice of random values in [0, 1), read back below with bilinear smoothstep
        // interpolation across the whole image.
        double[] noise = new double[grid * grid];
        for (int i = 0; i < noise.length; i++) {
            noise[i] = (double) keystream.next() / 4.294967296E09;
        }

        float[] rgb = new float[3]; // Reused for every pixel
        
        for (int y = 0; y < height; y++) {
            double fy = (double) y / height;
            for (int x = 0; x < width; x++) {
                // Reset accumulator to the background gradient
                rgb[0] = (float)(28 + 18 * fy);
                rgb[1] = (float)(26 + 8 * fy);
                rgb[2] = (float)(52 + 30 * fy);

                // Smooth 2D value noise
                double fx = (double) x / width * (grid - 1);
                // Pixel coordinates map onto lattice cells 0 to 23. Clamping ix and iy to grid - 2
                // keeps base + grid + 1 inside the 625-entry array.
                double gridY = fy * (grid - 1);
                int ix = Math.min((int) fx, grid - 2);
                int iy = Math.min((int) gridY, grid - 2);
                double tx = fx - ix;
                double ty = gridY - iy;

                // Smoothstep easing t*t*(3 - 2t) flattens the slope at cell edges. For example, tx
                // = 0.25 gives sx = 0.15625 instead of 0.25.
                double sx = tx * tx * (3 - 2 * tx);
                double sy = ty * ty * (3 - 2 * ty);

                int base = iy * grid + ix;
                double n00 = noise[base], n10 = noise[base + 1];
                double n01 = noise[base + grid], n11 = noise[base + grid + 1];

                double vx0 = n10 * sx + n00 * (1 - sx);
                double vx1 = n11 * sx + n01 * (1 - sx);
                // field stays in [0, 1) because every step is a convex mix of lattice values. It
                // scales each blob's weight from 0.45 to 1.35.
                double field = vx1 * sy + (1 - sy) * vx0;

                for (int i = 0; i < blobs.size(); i++) {
                    Blob b = blobs.get(i);
                    double dx = (x - b.x) / b.radius;
                    double dy = (y - b.y) / b.radius;
                    double r2 = dy * dy + dx * dx;
                    // r2 is squared distance in radii. Beyond 3 radii the Gaussian exp(-r2) is
                    // below exp(-9), about 0.00012, so the pixel is skipped.
                    if (r2 > 9) continue;
                    
                    // At a blob center (r2 = 0) with field 0.5 and intensity 0.6, weight = 0.9 *
                    // 0.6 = 0.54, adding 54% of the palette color to the gradient.
                    float weight = (float)((0.45 + 0.9 * field) * (Math.exp(-r2) * b.intensity));
                    rgb[0] += b.color[0] * weight;
                    rgb[1] += b.color[1] * weight;
                    rgb[2] += b.color[2] * weight;
                }

                int pixelIdx = (y * width + x) * 3;
                output[pixelIdx] = (byte) I4.d_2.y(Z3.a_2.T(rgb[0]), 24, 231);
                output[pixelIdx + 1] = (byte) I4.d_2.y(Z3.a_2.T(rgb[1]), 24, 231);
                output[pixelIdx + 2] = (byte) I4.d_2.y(Z3.a_2.T(rgb[2]), 24, 231);
            }
        }

        // Stars
        int starCount = totalPixels / 700; // 2,962
        // totalPixels / 700 uses integer division: 2,073,600 / 700 = 2962 stars. Each star uses 5
        // keystream words, all drawn in the order below.
        for (int i = 0; i < starCount; i++) {
            double cx = ((double) keystream.next() / 4.294967296E09) * width;
            double cy = ((double) keystream.next() / 4.294967296E09) * height;
            
            double bright;
            // About 4% of stars fall in the bright range 140–230; the rest fall in 25–115.
            if (((double) keystream.next() / 4.294967296E09) < 0.04) {
                bright = 140 + 90 * ((double) keystream.next() / 4.294967296E09);
            } else {
                bright = 25 + 90 * ((double) keystream.next() / 4.294967296E09);
            }
            
            // Only the bright branch can exceed 140, so those stars get a radius of 1.1–2.5 px and
            // the others 0.5–1.2 px.
            double r = bright > 140 ? 1.1 + 1.4 * ((double) keystream.next() / 4.294967296E09) : 0.5 + 0.7 * ((double) keystream.next() / 4.294967296E09);
            
            double hue;
            // About 30% of stars get a warm tint (red strongest), the rest a cool tint (blue
            // strongest). The three values multiply the star's luminance per channel.
            if (((double) keystream.next() / 4.294967296E09) < 0.3) {
                hue = 1.0; // R
                double hue2 = 0.9; // G
                double hue3 = 0.75; // B
                addPixel(output, width, height, bright, r, cx, cy, hue, hue2, hue3);
            } else {
                hue = 0.85; // R
                double hue2 = 0.92; // G
                double hue3 = 1.0; // B
                addPixel(output, width, height, bright, r, cx, cy, hue, hue2, hue3);
            }
        }

        // Grain
        int grainCount = (int) byteCount;
        // Each keystream word supplies four grain bytes, low byte first. curWait counts how many
        // remain before the next word is drawn.
        int curWait = 0;
        long wordsParam = 0;
        for (int i = 0; i < grainCount; i++) {
            if (curWait == 0) { wordsParam = keystream.next(); curWait = 4; }
            // A byte 0–255 modulo 29 gives 0–28, so grain is in [-14, 14]. For example, byte 200
            // gives 200 % 29 = 26, so +12.
            int grain = (int)(wordsParam & 0xFF) % 29 - 14;
            wordsParam >>>= 8;
            curWait--;
            // Grain runs over every one of the 6,220,800 bytes, so each R, G and B sample gets its
            // own offset.
            output[i] = (byte)((output[i] & 0xFF) + grain);
        }

        // Wipe the keystream state
        J3.l_2.k0((int[]) keystream.state, 0);
        J3.l_2.j0((byte[]) keystream.key);
        
        return new PixelBuffer(output, width, height);
    }

    /**
     * Adds one Gaussian star to the buffer, centered at (cx, cy) with spread r and peak bright.
     * Only a square box of about 3r is visited, and it is clipped to the image edges.
     */
    private static void addPixel(byte[] img, int w, int h, double bright, double r, double cx, double cy, double cr, double cg, double cb) {
        // The box half-width is floor(3r) + 1, so r = 1.1 gives ir = 4: up to a 9x9 box around the
        // center.
        int ir = (int) (r * 3) + 1;
        int xStart = Math.max(0, (int) cx - ir);
        int xEnd = Math.min(w - 1, (int) cx + ir);
        int yStart = Math.max(0, (int) cy - ir);
        int yEnd = Math.min(h - 1, (int) cy + ir);

        for (int y = yStart; y <= yEnd; y++) {
            for (int x = xStart; x <= xEnd; x++) {
                // Distances are measured to pixel centers (+0.5), so a star centered at 10.5 peaks
                // exactly on pixel 10.
                double dx = x + 0.5 - cx;
                double dy = y + 0.5 - cy;
                double lum = bright * Math.exp(-(dx * dx + dy * dy) / (2 * r * r));
                // Pixels lit by less than half a unit are left unchanged, which saves three reads
                // and writes on the dim rim of the box.
                if (lum < 0.5) continue;
                
                int base = (y * w + x) * 3;
                int oldR = img[base] & 0xFF;
                int oldG = img[base + 1] & 0xFF;
                int oldB = img[base + 2] & 0xFF;
                
                img[base] = (byte) I4.d_2.y(Z3.a_2.S(oldR + lum * cr), 24, 231);
                img[base + 1] = (byte) I4.d_2.y(Z3.a_2.S(oldG + lum * cg), 24, 231);
                img[base + 2] = (byte) I4.d_2.y(Z3.a_2.S(oldB + lum * cb), 24, 231);
            }
        }
    }

    /**
     * 24 MiB of headroom that ensureMemory and loadImage require on top of each working-set
     * estimate.
     */
    private static final long MEM_OVERHEAD = 24 * 1024 * 1024L;

    /**
     * workingSet is in bytes. The method throws MemoryLimitException unless free heap, after at
     * most one System.gc() retry, covers workingSet + 24 MiB.
     */
    public static void ensureMemory(long workingSet) throws MemoryLimitException {
        long available = workingSet + MEM_OVERHEAD;
        Runtime runtime = Runtime.getRuntime();
        long freeMemory = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
        
        if (freeMemory < available) {
            System.gc();
            runtime = Runtime.getRuntime();
            freeMemory = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
            if (freeMemory < available) {
                throw new MemoryLimitException();
            }
        }
    }

    /**
     * Returns an upright, opaque RGB buffer for the Uri. A TOO_SMALL result, a
     * MemoryLimitException or an OutOfMemoryError from the ImageDecoder path ends the call. Any
     * other failure there falls back to BitmapFactory with EXIF orientation applied here.
     */
    public static PixelBuffer loadImage(Context ctx, Uri uri) throws MemoryLimitException, ImageDecodeException, FileNotFoundException {
        ContentResolver cr = ctx.getContentResolver();

        // API 28+: try ImageDecoder first.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                return decodeWithImageDecoder(ctx, uri);
            } catch (ImageDecodeException e) {
                // TOO_SMALL is final because the fallback would also reject the image; other
                // decode failures may still succeed through BitmapFactory.
                if (e.reason == DecodeFailure.TOO_SMALL) throw e;
                // Fall through to legacy fallback
            } catch (OutOfMemoryError e) {
                throw new MemoryLimitException();
            } catch (Exception e) {
                // Catching Exception also covers IOException from the Uri, which then retries
                // through the legacy path below.
                if (e instanceof MemoryLimitException) throw (MemoryLimitException) e;
                // Fall through to legacy fallback
            }
        }

        // Legacy fallback: BitmapFactory with the EXIF orientation applied by hand
        BitmapFactory.Options probe = new BitmapFactory.Options();
        // The first read only fills outWidth and outHeight, so the stream is read three times in
        // total: bounds, EXIF, then pixels.
        probe.inJustDecodeBounds = true;

        InputStream in = cr.openInputStream(uri);
        if (in == null) throw new ImageDecodeException(DecodeFailure.UNREADABLE);
        try {
            // A bounds-only decode returns no bitmap; the size lands in probe
            BitmapFactory.decodeStream(in, null, probe);
        } catch (Throwable t) {
            Y0.c_2.m(in, t);
            throw t;
        }
        Y0.c_2.m(in, null);

        int srcW = probe.outWidth;
        int srcH = probe.outHeight;
        // A non-positive size means BitmapFactory could not recognise the data, so no EXIF read or
        // decode is attempted.
        if (srcW <= 0 || srcH <= 0) throw new ImageDecodeException(DecodeFailure.UNREADABLE);

        int orientation = 0;
        int flip = 1;
        
        Object exifObj = null;
        try {
            InputStream exIn = cr.openInputStream(uri);
            if (exIn != null) {
                try {
                    exifObj = new c2.g_2(exIn);
                } finally {
                    exIn.close();
                }
            }
        } catch (Throwable t) {
            exifObj = a.a_2.q(t);
        }
        
        // If EXIF can't be read, exif stays null and the image is treated as upright and
        // unmirrored.
        c2.g_2 exif = (exifObj instanceof I3.m_2) ? null : (c2.g_2) exifObj;
        
        if (exif != null) {
            int tag = exif.c(1, "Orientation");
            switch (tag) {
                // The switch follows the EXIF Orientation values: 6 and 7 need 90°, 3 and 4 need
                // 180°, 8 and 5 need 270°. Any other value leaves orientation at 0.
                case 6: case 7: orientation = 90; break;
                case 3: case 4: orientation = 180; break;
                case 8: case 5: orientation = 270; break;
            }
            // Tags 2, 4, 5 and 7 are the mirrored EXIF variants, so they add a horizontal flip to
            // the rotation chosen above.
            flip = (tag == 2 || tag == 4 || tag == 5 || tag == 7) ? -1 : 1;
        }

        int outW = srcW;
        int outH = srcH;
        // Quarter turns swap width and height, so oW and oH are the size after rotation, before
        // scaling.
        boolean swap = (orientation == 90 || orientation == 270);
        int oW = swap ? srcH : srcW;
        int oH = swap ? srcW : srcH;

        int scaleHint = 2048;
        // The longest side is reduced to 75% and capped at 2048. A 4000x3000 photo becomes
        // 2048x1536. A 682 px square becomes 511 and is rejected below, while 683 px gives 512 and
        // passes.
        int targetMaxDim = (int) Math.floor((double) Math.max(oW, oH) * 0.75);
        if (targetMaxDim > scaleHint) targetMaxDim = scaleHint;

        double scale = (double) targetMaxDim / Math.max(oW, oH);
        oW = Math.max(1, Z3.a_2.S(oW * scale));
        oH = Math.max(1, Z3.a_2.S(oH * scale));

        if (Math.min(oW, oH) < 512) throw new ImageDecodeException(DecodeFailure.TOO_SMALL);

        int targetMax = Math.max(oW, oH);
        int sourceMax = Math.max(outW, outH);
        // inSampleSize doubles while halving again would stay above the target. For 8000x6000 to
        // 2048, the loop stops at 2: 8000/4 = 2000 is not above 2048.
        int sampleSize = 1;
        while (sourceMax / (sampleSize * 2) > targetMax) sampleSize *= 2;

        BitmapFactory.Options decOpts = new BitmapFactory.Options();
        decOpts.inSampleSize = sampleSize;
        decOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        decOpts.inScaled = false;
        decOpts.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);

        // The check adds up the subsampled decode (+1 per side for rounding), the ARGB output
        // bitmap (4 bytes per pixel) and the RGB array (3 bytes per pixel).
        long estDecodedBytes = (long) (outW / sampleSize + 1) * 4L * (outH / sampleSize + 1);
        long estPixelArray = (long) oW * oH * 4L;
        long estOutRGB = (long) oW * oH * 3L;
        long decodeWS = estDecodedBytes + estPixelArray + estOutRGB;
        
        long decodeAvail = decodeWS + MEM_OVERHEAD;
        Runtime decodeRt = Runtime.getRuntime();
        long decodeFree = decodeRt.maxMemory() - (decodeRt.totalMemory() - decodeRt.freeMemory());
        
        if (decodeFree < decodeAvail) {
            System.gc();
            decodeRt = Runtime.getRuntime();
            decodeFree = decodeRt.maxMemory() - (decodeRt.totalMemory() - decodeRt.freeMemory());
            if (decodeFree < decodeAvail) {
                throw new MemoryLimitException();
            }
        }

        Bitmap canvas = null;
        Bitmap raw = null;
        try {
            InputStream decIn = cr.openInputStream(uri);
            if (decIn != null) {
                try {
                    raw = BitmapFactory.decodeStream(decIn, null, decOpts);
                } catch (Throwable t) {
                    Y0.c_2.m(decIn, t);
                    throw t;
                }
                Y0.c_2.m(decIn, null);
            }
            
            if (raw == null) throw new ImageDecodeException(DecodeFailure.UNREADABLE);

            int rotatedW = raw.getWidth();
            int rotatedH = raw.getHeight();
            Matrix mat = new Matrix();
            
            // Mirroring maps x to -x, and the translate by the width moves the image back into
            // positive coordinates before rotation is added.
            if (flip == -1) {
                mat.postScale(-1f, 1f);
                mat.postTranslate((float) rotatedW, 0f);
            }
            
            if (orientation != 0) {
                switch (orientation) {
                    // Rotating 90° sends x into [-height, 0], so the translate shifts it right by
                    // the height. For 270° the y range is [-width, 0] and the shift is down by the
                    // width; for 180° both axes are shifted.
                    case 90:
                        mat.postRotate(90f);
                        mat.postTranslate((float) rotatedH, 0f);
                        break;
                    case 180:
                        mat.postRotate(180f);
                        mat.postTranslate((float) rotatedW, (float) rotatedH);
                        break;
                    case 270:
                        mat.postRotate(270f);
                        mat.postTranslate(0f, (float) rotatedW);
                        break;
                }
                // Only quarter turns swap the axes
                if (orientation != 180) {
                    int tmp = rotatedW;
                    rotatedW = rotatedH;
                    rotatedH = tmp;
                }
            }
            
            // The scale is applied last, against the rotated size, so the drawn image exactly
            // fills the oW x oH target.
            float sF = (float) oW / rotatedW;
            float syF = (float) oH / rotatedH;
            mat.postScale(sF, syF);

            canvas = Bitmap.createBitmap(oW, oH, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(canvas);
            // Filling with opaque black first means transparent source pixels come out black, not
            // undefined, once alpha is dropped.
            c.drawColor(0xFF000000); 
            // FILTER_BITMAP_FLAG turns on filtered sampling, which smooths the downscale done by
            // the matrix.
            Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
            c.drawBitmap(raw, mat, p);
            raw.recycle(); 
            raw = null;

            byte[] out = new byte[oW * 3 * oH];
            // Pixels are read one row at a time, so only oW ints are held instead of a full oW*oH
            // int array. Each ARGB int keeps only R, G and B, in that order.
            int[] px = new int[oW];
            for (int y = 0; y < oH; y++) {
                canvas.getPixels(px, 0, oW, 0, y, oW, 1);
                int off = y * 3 * oW;
                for (int x = 0; x < oW; x++) {
                    int pixel = px[x];
                    out[off++] = (byte) (pixel >> 16);
                    out[off++] = (byte) (pixel >> 8);
                    out[off++] = (byte) pixel;
                }
            }
            J3.l_2.k0(px, 0);
            
            canvas.recycle(); 
            canvas = null;

            return new PixelBuffer(out, oW, oH);
        } catch (OutOfMemoryError oome) {
            throw new MemoryLimitException();
        } finally {
            // Covers the paths that exit early: on success both bitmaps were already recycled and
            // set to null.
            if (raw != null && !raw.isRecycled()) raw.recycle();
            if (canvas != null && !canvas.isRecycled()) canvas.recycle();
        }
    }

    // ImageDecoder path (API 28+)
    public static PixelBuffer decodeWithImageDecoder(Context ctx, Uri uri) throws ImageDecodeException, IOException {
        // The result keeps the decoded bitmap's dimensions and is rejected if its short side is
        // under 512. outSize must have been set by ImageHeaderListener during the decode.
        ImageDecoder.Source source = ImageDecoder.createSource(ctx.getContentResolver(), uri);
        X3.v_2 outSize = new X3.v_2(0);
        
        Bitmap src = ImageDecoder.decodeBitmap(source, new ImageHeaderListener(outSize));
        
        // The header listener stores the decoded size here
        if (outSize.b == null) {
            throw new ImageDecodeException(DecodeFailure.UNREADABLE);
        }

        // Force ARGB_8888 because we use standard integer packing.
        if (src.getConfig() != Bitmap.Config.ARGB_8888) {
            // copy may return null when conversion fails, which is reported as UNREADABLE. The
            // original is recycled first either way.
            Bitmap copied = src.copy(Bitmap.Config.ARGB_8888, false);
            src.recycle();
            if (copied == null) throw new ImageDecodeException(DecodeFailure.UNREADABLE);
            src = copied;
        }

        int w = src.getWidth();
        int h = src.getHeight();
        if (Math.min(w, h) < 512) {
            src.recycle();
            throw new ImageDecodeException(DecodeFailure.TOO_SMALL);
        }

        Bitmap canvas = null;
        try {
            // Draw onto an opaque black software bitmap
            canvas = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(canvas);
            c.drawColor(0xFF000000); 
            // Drawing onto opaque black flattens any alpha to black, in the same way as the legacy
            // path.
            c.drawBitmap(src, 0f, 0f, null);

            byte[] out = new byte[w * 3 * h];
            int[] px = new int[w];
            for (int y = 0; y < h; y++) {
                canvas.getPixels(px, 0, w, 0, y, w, 1);
                int off = y * 3 * w;
                for (int x = 0; x < w; x++) {
                    int p = px[x];
                    out[off++] = (byte) (p >> 16); 
                    out[off++] = (byte) (p >> 8);  
                    out[off++] = (byte) p;         
                }
            }
            J3.l_2.k0(px, 0);

            return new PixelBuffer(out, w, h);

        } finally {
            // Both bitmaps are recycled on every exit, including a failed getPixels or allocation.
            src.recycle();
            if (canvas != null) canvas.recycle();
        }
    }

    /**
     * Deletes the "sg" cache directory and the filtered files in the "shared" cache directory.
     */
    public static void clearCache(Context ctx) {
        // Each deletion has its own try block, so a failure on "sg" still lets the "shared" pass
        // run. The results of f.delete() are ignored.
        File cacheRoot = ctx.getApplicationContext().getCacheDir();
        try {
            T3.k_2.f0(new File(cacheRoot, "sg"));
        } catch (Throwable ig) {
            a.a_2.q(ig);
        }
        try {
            java.io.File[] list = new java.io.File(cacheRoot, "shared").listFiles(
                    new SelectingFileFilter(1));
            if (list != null)
                for (java.io.File f : list) f.delete();
        } catch (Throwable ig) {
            a.a_2.q(ig);
        }
    }

    public static DecryptResult decryptImage(PackedBits lsb, String password, int memMb) throws MemoryLimitException {
        // Make room for the key derivation's working memory.
        ensureMemory(memMb * 1024L);
        // memMb is passed on unchanged to DeferredTask, whose run() result is cast to
        // DecryptResult. An OutOfMemoryError during that work becomes MemoryLimitException.
        DeferredTask task = new DeferredTask(memMb, 0, lsb, password);
        try {
            return (DecryptResult) task.run();
        } catch (OutOfMemoryError oom) {
            throw new MemoryLimitException();
        }
    }

    public static Bitmap toBitmap(PixelBuffer img) {
        int w = img.width;
        int h = img.height;
        // Downsample to a preview thumbnail.
        int target = 360;
        // The integer factor gives nearest-neighbour sampling from the top-left of each block. For
        // 1440x1440, factor 4 gives 360x360; for 2048x1536, factor 5 gives 409x307; images under
        // 720 px keep factor 1.
        int factor = Math.max(1, Math.max(w, h) / target);
        int tw = w / factor;
        int th = h / factor;
        int[] pixels = new int[tw * th];
        for (int y = 0; y < th; y++) {
            for (int x = 0; x < tw; x++) {
                int src = (x * factor + y * factor * w) * 3;
                int r = img.pixels[src] & 0xFF;
                int g = img.pixels[src + 1] & 0xFF;
                int b = img.pixels[src + 2] & 0xFF;
                pixels[y * tw + x] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(pixels, tw, th, Bitmap.Config.ARGB_8888);
    }

    public static void verifyEmbedding(byte[] png, PixelBuffer img, String password,
                                       byte[] words, byte[] pass, int[] params, boolean hasPw,
                                       int memMb) throws MemoryLimitException, StegoException, IOException {
        // The written PNG must decode back to the embedded pixels exactly.
        BitReader reader;
        // The first check decodes the PNG's pixel chunks into the collector's holders and compares
        // them with img. The second runs the full restore and compares the header fields. Any
        // mismatch throws IllegalStateException.
        byte[] dec;
        try {
            ByteArrayInputStream probe = new ByteArrayInputStream(png);
            final X3.t_2 VW = new X3.t_2();
            final X3.t_2 VH = new X3.t_2();
            final X3.t_2 VC = new X3.t_2();
            // The channel holder starts at 3 and the pixel holder at an empty array before
            // PngDecoder.decodeChunks fills them.
            VC.b = 3;
            final X3.v_2 VP = new X3.v_2(0);
            VP.b = new byte[0];
            PngCollector collector = new PngCollector();
            collector.width = VW;
            collector.height = VH;
            collector.channels = VC;
            collector.pixels = VP;
            PngDecoder.decodeChunks(probe, collector);
            int decodedW = VW.b;
            int decodedH = VH.b;
            byte[] decodedPixels = (byte[]) VP.b;
            reader = new BitReader(decodedPixels, decodedW, decodedH);
            dec = reader.data;
        } catch (OutOfMemoryError oomError) {
            throw new MemoryLimitException();
        }
        // All three conditions must hold: the reader's bytePos and bitOffset must equal img.width
        // and img.height, and its data must match img.pixels byte for byte.
        boolean pixelsOk = reader.bytePos == img.width && reader.bitOffset == img.height
                && Arrays.equals(dec, img.pixels);
        // Wipe the decoded copy before the restore check.
        J3.l_2.j0(dec);
        if (!pixelsOk)
            throw new IllegalStateException("the written image doesn't decode to the embedded pixels");
        // Full restore round trip with the same password.
        PackedBits lsb;
        try {
            NorravioEventHandler handler = new NorravioEventHandler(3);
            lsb = PngDecoder.decode(new ByteArrayInputStream(png), handler);
        } catch (OutOfMemoryError oomError) {
            throw new MemoryLimitException();
        }
        // The same memMb used for embedding is passed so that decryption derives keys with the
        // same setting.
        DecryptResult result = decryptImage(lsb, password, memMb);
        if (!(result instanceof DecryptSuccess)) {
            throw new IllegalStateException("the written image doesn't restore");
        }
        ParsedHeader restored = ((DecryptSuccess) result).value;
        try {
            // Passphrase bytes, entropy, config ints and the passphrase flag must all match what
            // was embedded. restored.wipe() runs even when they don't.
            boolean matches = Arrays.equals(restored.passphrase, pass)
                    && Arrays.equals(restored.entropy, words)
                    && Arrays.equals(restored.params, params)
                    && restored.passphraseUsed == hasPw;
            if (!matches)
                throw new IllegalStateException("the written image restores something else");
        } finally {
            restored.wipe();
        }
    }

    /**
     * The request's words become entropy and are checked by re-encoding. A random salt, nonce and
     * padding are drawn, the header is encrypted with keys derived from the password and embedded
     * into img. The PNG is written and verified before its bytes are returned.
     */
    public static byte[] encryptWithPhrase(PixelBuffer img, MnemonicEncoder encoder, SeedRequest request)
            throws MemoryLimitException, CodeException, StegoException, IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] saltBytes;
        byte[] nonceBytes;
        byte[] paramsBytes;
        SecureRandom secRnd = new SecureRandom();
        StegoCodec codec = StegoCodec.INSTANCE;
        String password = request.password;
        // A non-null result from the strength check counts as a rejection, so the password is
        // refused before any work is done.
        if (StegoCodec.checkPasswordStrength(password, encoder) != null) {
            throw new CodeException(EmbedErrorCode.PASSWORD);
        }
        int height = img.width;
        int width = img.height;
        if (!StegoCodec.validDimensions(height, width) || height < 512 || width < 512) {
            throw new CodeException(EmbedErrorCode.SIZE);
        }
        String wordsField = request.words;
        String lowerWords =
                ComposeHelpers.requireField(wordsField, "phrase", wordsField).toLowerCase(Locale.ROOT);
        // Words are lowercased and split on whitespace runs; empty pieces are dropped below. For
        // example, " abandon  ability" yields "abandon" and "ability".
        Pattern pattern = Pattern.compile("\\s+");
        Matcher matcher = pattern.matcher(lowerWords);
        List<String> wordsSplit;
        if (matcher.find()) {
            ArrayList<String> splitList = new ArrayList<String>(10);
            int lastEnd = 0;
            do {
                splitList.add(lowerWords.subSequence(lastEnd, matcher.start()).toString());
                lastEnd = matcher.end();
            } while (matcher.find());
            splitList.add(lowerWords.subSequence(lastEnd, lowerWords.length()).toString());
            wordsSplit = splitList;
        } else {
            wordsSplit = Z3.a_2.D(lowerWords.toString());
        }
        ArrayList<String> wordsList = new ArrayList<String>();
        for (String w : wordsSplit) {
            if (w.length() > 0) {
                wordsList.add(w);
            }
        }
        byte[] resultEntropy = null;
        decoded:
        {
            invalid:
            {
                ArrayList<Integer> indices;
                // break invalid leads to the WORD_COUNT error. It is taken for an unsupported word
                // count, an unknown word or a failed re-encode check.
                if (!StegoCodec.WORD_COUNTS.contains(wordsList.size())) {
                    break invalid;
                }
                indices = new ArrayList<Integer>(J3.n_2.f0(wordsList, 10));
                for (String w : wordsList) {
                    Integer idx = (Integer) encoder.indexByWord.get(w);
                    if (idx == null) {
                        break invalid;
                    }
                    indices.add(idx);
                }
                // Each word gives 11 bits, but only n*32/3 of them are entropy. For 12 words that
                // is 128 bits (16 bytes), and for 24 words 256 bits (32 bytes); the remaining n/3
                // bits are not copied.
                int totalBits = indices.size() * 352 / 33;
                byte[] bytes = new byte[totalBits / 8];
                for (int bit = 0; bit < totalBits; bit++) {
                    int idx = ((Number) indices.get(bit / 11)).intValue();
                    // The shift binds before & 1, so this reads the word index's bits from bit 10
                    // down to bit 0. They are packed into bytes most significant bit first.
                    if ((idx >>> 10 - bit % 11 & 1) == 1) {
                        bytes[bit >>> 3] = (byte) (bytes[bit >>> 3] | 1 << 7 - (bit & 7));
                    }
                }
                // Re-encoding the bytes must give back the exact word list. This rejects lists
                // whose trailing bits don't match what encode derives from the entropy.
                List<String> test = encoder.encode(bytes);
                if (!test.equals(wordsList)) {
                    J3.l_2.j0(bytes);
                    break invalid;
                }
                resultEntropy = bytes;
                break decoded;
            }
            resultEntropy = null;
        }
        byte[] entropy = resultEntropy;
        if (entropy == null) {
            throw new CodeException(EmbedErrorCode.WORD_COUNT);
        }
        StegoCodec codecAlt3 = StegoCodec.INSTANCE;
        if (!StegoCodec.ENTROPY_LENGTHS.contains(entropy.length)) {
            J3.l_2.j0(entropy);
            throw new CodeException(EmbedErrorCode.WORD_COUNT);
        }
        boolean deniable = request.strictMode;
        byte[] passBytes;
        // In strict mode the passphrase is not embedded; otherwise it is NFKD-normalized before
        // being encoded into bytes.
        if (deniable) {
            passBytes = new byte[0];
        } else {
            String normed = Normalizer.normalize(request.passphrase, Normalizer.Form.NFKD);
            passBytes = normed.getBytes(f4.a_2.a);
        }
        byte[] passBytes1 = passBytes;
        boolean passPhraseUsed = request.strictMode && request.passphrase.length() > 0;
        int[] configInts = {-2147483564, Integer.MIN_VALUE, request.wordCount | 0x80000000};
        // Salt (16), nonce (12), the 128-byte params block and the 172-byte flatBytesCache are all
        // freshly random for each call.
        saltBytes = new byte[16];
        secRnd.nextBytes(saltBytes);
        nonceBytes = new byte[12];
        secRnd.nextBytes(nonceBytes);
        paramsBytes = new byte[128];
        secRnd.nextBytes(paramsBytes);
        byte[] flatBytesCache = new byte[172];
        secRnd.nextBytes(flatBytesCache);
        KeyMaterial keys = null;
        byte[] header = null;
        try {
            header = StegoCodec.buildHeader(entropy, passBytes1, configInts, paramsBytes, passPhraseUsed);
            // 131072 * 1024 bytes = 128 MiB is required before deriveKeys, which is called with
            // 131072.
            ensureMemory(131072 * 1024L);
            byte[] passBytesPwd = StegoCodec.normalizePassword(password).getBytes(f4.a_2.a);
            try {
                keys = codecAlt3.deriveKeys(passBytesPwd, saltBytes, 131072);
            } catch (OutOfMemoryError e) {
                throw new MemoryLimitException();
            } finally {
                // The password bytes go to J3.l_2.j0 whether derivation succeeds or fails.
                J3.l_2.j0(passBytesPwd);
            }
            byte[] payload = StegoCodec.encryptPayload(
                    keys.aesKey, saltBytes, nonceBytes, header);
            StegoCodec.embed(img.width, img.height, img.pixels, payload, keys.chain,
                    flatBytesCache);
            J3.l_2.j0(payload);
            keys.wipe();
            keys = null;
            byte[] pngBytes;
            // The writer is given img after embed has run, and verifyEmbedding then requires the
            // PNG to decode to exactly img.pixels.
            ActionRunner writer = new ActionRunner(4, img);
            try {
                pngBytes = (byte[]) writer.run();
            } catch (OutOfMemoryError e) {
                throw new MemoryLimitException();
            }
            verifyEmbedding(
                    pngBytes, img, request.password, entropy, passBytes1, configInts, passPhraseUsed, 131072);
            J3.l_2.j0(entropy);
            J3.l_2.j0(passBytes1);
            J3.l_2.j0(paramsBytes);
            J3.l_2.j0(flatBytesCache);
            J3.l_2.j0(nonceBytes);
            J3.l_2.j0(header);
            return pngBytes;
        } catch (Throwable th2) {
            J3.l_2.j0(entropy);
            J3.l_2.j0(passBytes1);
            J3.l_2.j0(paramsBytes);
            J3.l_2.j0(flatBytesCache);
            J3.l_2.j0(nonceBytes);
            if (header != null) {
                J3.l_2.j0(header);
            }
            if (keys != null) {
                keys.wipe();
            }
            throw th2;
        }
    }
}
