package app.dm;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * NIP-13 mining as GiftWrap calls it: DmCache.minePow with its defaults taken by mask (bit 32 the
 * difficulty, bit 64 the never-cancelled check). Null when mining was cancelled.
 */
public final class ProofOfWork {
    private ProofOfWork() {
    }

    public static ArrayList mineTags(String pubkey, long createdAt, int kind, List tags, String content,
            int difficulty, Function0 cancelled, int mask) {
        if ((mask & 32) != 0) {
            Integer configured = DmCache.powDifficulty;
            difficulty = configured != null ? configured : 16;
        }
        if ((mask & 64) != 0) {
            cancelled = () -> Boolean.FALSE;
        }
        List mined = DmCache.minePow(pubkey, createdAt, kind, tags, content, difficulty, cancelled);
        return mined == null ? null : new ArrayList(mined);
    }
}
