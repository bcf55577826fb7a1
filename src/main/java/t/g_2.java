package t;

import androidx.compose.runtime.State;
import androidx.compose.ui.text.font.AndroidTypeface_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.Typeface;
import androidx.compose.ui.text.platform.EmojiCompatStatus;

/**
 * R8 merged two small classes of compose ui-text under this name, told apart by the constructor's
 * kind: 14 is AndroidTypefaceWrapper, the Compose typeface of a platform Typeface ({@link #real},
 * made by the library's Typeface(android.graphics.Typeface)); 15 is the EmojiCompat status
 * delegate (platform.DefaultImpl): {@link #n} its font load state, {@link #x} the library's.
 */
public final class g_2 implements Typeface {
    /** The library's typeface of kind 14; null for kind 15. */
    public final Typeface real;

    /** The emoji font's load state (kind 15), set by the caller when EmojiCompat is configured. */
    public State<Boolean> n;

    public g_2(int kind, Object value) {
        this.real = kind == 14 ? AndroidTypeface_androidKt.Typeface((android.graphics.Typeface) value) : null;
    }

    @Override
    public FontFamily getFontFamily() {
        return real != null ? real.getFontFamily() : null;
    }

    /** getFontLoadState: the library's EmojiCompat font load state. */
    public State<Boolean> x() {
        return EmojiCompatStatus.INSTANCE.getFontLoaded();
    }
}
