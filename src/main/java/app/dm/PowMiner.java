package app.dm;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/** The name the group frames give ProofOfWork (NIP-13 nonce mining). */
public final class PowMiner {
    private PowMiner() {
    }

    public static ArrayList mineTagsWithPow(String pubkey, long createdAt, int kind, List tags, String content,
            int difficulty, Function0 cancelled, int mask) {
        return ProofOfWork.mineTags(pubkey, createdAt, kind, tags, content, difficulty, cancelled, mask);
    }
}
