package Z1;

import androidx.emoji2.text.EmojiCompat;

/** Stands for emoji2's {@link EmojiCompat} (R8 name): c() is isConfigured(). */
public final class j_2 {
    private j_2() {
    }

    public static boolean c() {
        return EmojiCompat.isConfigured();
    }
}
