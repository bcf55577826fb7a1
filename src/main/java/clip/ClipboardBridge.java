package clip;

import android.content.ClipData;
import android.content.Context;

/**
 * The clip copied while a hidden space is open (CopyToClipboardHandler): held here instead of going
 * to the system clipboard.
 */
public final class ClipboardBridge {
    public static ClipData pending;
    public static boolean hasPending;

    private ClipboardBridge() {
    }

    /** The clip of text under label. */
    public static ClipData create(Context context, String text, String label) {
        return ClipData.newPlainText(label, text);
    }
}
