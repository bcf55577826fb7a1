package app.vault;

import java.util.HashMap;

public final class ConfirmationGuard {
    public static final Object lock = new Object();
    public static final HashMap pending = new HashMap();
    public static long nextId = 1L;

    // Takes the token out of the pending map (one use only) and accepts it only
    // if it is the same token, for the expected mode, and at most 120 s old.
    public static boolean consume(AddressRecord rec, ChainMode expectChain, long nowMs) {
        boolean ok = false;
        if (rec == null) {
            return false;
        }
        synchronized (lock) {
            // Removal happens before any check, so a token that fails the identity, mode or age
            // test is still spent.
            AddressRecord p = (AddressRecord) pending.remove(Long.valueOf(rec.id));
            if (p != null) {
                if (p != rec) {
                    return false;
                }
                if (p.chain != expectChain) {
                    return false;
                }
                long age = nowMs - p.createdMs;
                // Accepts ages from 0 to 120000 ms. For example, with creation at 1000, now 121000
                // is accepted and 121001 is not; a negative age is refused.
                if (0L <= age && age < 120001L) {
                    ok = true;
                }
                return ok;
            }
        }
        return false;
    }

    public static void require(AddressRecord rec, ChainMode expectChain) throws AuthException {
        if (!consume(rec, expectChain, System.currentTimeMillis())) {
            throw new AuthException("Not authorized: confirm this payment first");
        }
    }
}
