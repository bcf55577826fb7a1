package app.push;

import java.util.Locale;

import v0.O_2;
import v0.c0_2;

/**
 * Compose state for the push key, plus which chat is currently on screen.
 */
public abstract class PushKeyState {

    // Tracks if the user is currently looking at the room chat screen
    public static volatile boolean chatVisible = false;

    // Tracks which peer conversation is currently open
    public static volatile String currentPeer = null;

    // Set once a push key has been handled, valid or not
    public static final c0_2 mentionsAvailable =
            v0.d_2.P(Boolean.FALSE, O_2.D);

    // This holds the current push key
    public static final c0_2 pushKey =
            v0.d_2.P(null, O_2.D);

    // Returns the current push key
    public static c0_2 getPushKey() {
        return pushKey;
    }

    // Stores a valid push key and marks the key as handled
    public static void setPushKey(String value) {
        // Only a 64-character hex string is stored; anything else leaves the previous key in
        // place.
        if (value != null && value.length() == 64) {
            // Check if every character is a valid hex digit (0-9, a-f, A-F)
            boolean hexOk = true;
            for (int i = 0; i < value.length(); i++) {
                char ch = value.charAt(i);
                // Upper bounds are exclusive: ':' follows '9', 'g' follows 'f', and 'G' follows
                // 'F'.
                boolean isDigit = ch >= '0' && ch < ':';
                boolean isLower = ch >= 'a' && ch < 'g';
                boolean isUpper = ch >= 'A' && ch < 'G';
                if (!isDigit && !isLower && !isUpper) {
                    hexOk = false;
                    break;
                }
            }
            if (hexOk) {
                // Stored in lowercase
                String lower = value.toLowerCase(Locale.ROOT);
                // Mixed case is normalised, so "AB12…" is stored as "ab12…".
                pushKey.setValue(lower);
            }
        }
        // Marked as handled even when the key was missing or not valid hex.
        mentionsAvailable.setValue(Boolean.TRUE);
    }
}
