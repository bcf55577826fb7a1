package app.dm;

import android.app.KeyguardManager;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.serialization.json.Json;

/**
 * Small actions kept as objects, by kind: 1 the parsed JSON of a queued retry's event (its lazy
 * json), 4 a seed image's pixels as PNG bytes, 16 whether a video transcode was cancelled, 20 whether the device has a secure lock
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
            case 4: {
                // A seed image's RGB pixels (row by row, width first, as ImageCodec.toBitmap reads
                // them) written as PNG bytes (ImageCodec.encryptWithPhrase).
                app.mnemonic.PixelBuffer img = (app.mnemonic.PixelBuffer) this.target;
                int[] colors = new int[img.width * img.height];
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = 0xFF000000 | (img.pixels[3 * i] & 0xFF) << 16 | (img.pixels[3 * i + 1] & 0xFF) << 8 | (img.pixels[3 * i + 2] & 0xFF);
                }
                android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(colors, img.width, img.height, android.graphics.Bitmap.Config.ARGB_8888);
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
                bitmap.recycle();
                return out.toByteArray();
            }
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
}
