package keyslot;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * The one key slot RestartProvider holds in the ":restart" process while the app restarts into a
 * space. "put" stores the space key, its slot index and a fresh 16-byte nonce; RestartActivity hands
 * the nonce to the new UI as its claim and records when (storedAt); the new main process may "take"
 * key and nonce once, within 10 s of that moment. All access is synchronized on the slot.
 */
public final class SlotKeys {
    public final int kind;
    public final SecureRandom random = new SecureRandom();
    public int index = -1;
    public byte[] key;
    public byte[] nonce;
    // elapsedRealtime when the claim went to the UI; -1 while none did.
    public long storedAt = -1L;

    public SlotKeys(int kind) {
        this.kind = kind;
    }

    /** Wipes and drops the key and the nonce. */
    public final void clear() {
        if (key != null) {
            Arrays.fill(key, (byte) 0);
        }
        if (nonce != null) {
            Arrays.fill(nonce, (byte) 0);
        }
        key = null;
        nonce = null;
        index = -1;
        storedAt = -1L;
    }
}
