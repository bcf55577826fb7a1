package app.dm;

import android.app.KeyguardManager;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.serialization.json.Json;

/**
 * Small actions kept as objects, by kind: 1 the parsed JSON of a queued retry's event (its lazy
 * json), 4 a seed image's pixels (app.mnemonic.PixelBuffer, RGB) written as PNG bytes, 16 whether a video transcode was cancelled, 20 whether the device has a secure lock
 * screen, 24 the group engine's change listener (publishes the groups snapshot). A kotlin Function0 (W3.a_2): a() runs the kind.
 */
public final class ActionRunner implements W3.a_2 {
    public final int kind;
    public final Object target;

    public ActionRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object a() {
        return run();
    }

    @Override
    public Object run() {
        switch (this.kind) {
            case 1:
                return Json.Default.parseToJsonElement(((RetryEntry) this.target).event);
            case 4:
                return png((app.mnemonic.PixelBuffer) this.target);
            case 16:
                return ((AtomicBoolean) this.target).get();
            case 20: {
                KeyguardManager keyguard = (KeyguardManager) this.target;
                return keyguard != null && keyguard.isDeviceSecure();
            }
            case 24:
                app.group.GroupSyncManager.publishSnapshot((app.group.GroupEngine) this.target);
                return I3.B_2.a;
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }

    /** An 8-bit RGB PNG of [img], each row unfiltered, the pixels exactly as given (their low bits carry the backup). */
    private static byte[] png(app.mnemonic.PixelBuffer img) {
        java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
        int row = img.width * 3;
        for (int y = 0; y < img.height; y++) {
            raw.write(0);
            raw.write(img.pixels, y * row, row);
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13).putInt(img.width).putInt(img.height).put((byte) 8).put((byte) 2);
        chunk(out, "IHDR", header.put((byte) 0).put((byte) 0).put((byte) 0).array());
        java.io.ByteArrayOutputStream packed = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(packed)) {
            raw.writeTo(z);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(name);
        crc.update(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(name);
        out.writeBytes(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
