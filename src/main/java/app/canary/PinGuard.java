package app.canary;

import app.state.PinResult;
import java.util.Arrays;

/**
 * Seals and resolves PIN-protected slots in the stored guard blob: a 16-byte salt followed
 * by 504-byte encrypted slot chunks. All guard writes are synchronized on [store].
 */
public final class PinGuard {

    public final StorageInitializer store;
    public final W3.e kdf;
    public final SpacesKeyManager engine;
    public final int minPinLength;

    public PinGuard(StorageInitializer store) {
        SpacesKeyManager engine = SpacesKeyManager.secondary;
        // kdf is bound to CryptoHelper.scryptOf(String, byte[]); kdf.f(pin, salt) below returns
        // that method's byte[] result.
        app.dm.DispatchFunction kdf = new app.dm.DispatchFunction(2, CryptoHelper.instance, CryptoHelper.class, "scryptOf", "scryptOf(Ljava/lang/String;[B)[B", 0, 1);
        this.store = store;
        this.kdf = kdf;
        this.engine = engine;
        // deriveSlot lets purely numeric PINs of 6 to 16 digits through below this length.
        this.minPinLength = 8;
    }

    public static final byte[] TAG = "pyblock/guard/v1".getBytes(f4.a_2.b);
    private static final int SALT_SIZE = 16;
    private static final int CHUNK_SIZE = 504;
    /**
     * Layout fits exactly two chunks: chunk idx starts at 16 + 504 * idx, so chunk 1 spans 520 to
     * 1023.
     */
    private static final int GUARD_SIZE = 1024;

    /**
     * Rewrites a valid stored guard blob in place, or creates one if none is stored.
     */
    public final void refreshGuard() {
        synchronized (store) {
            byte[] guard = readGuard();
            if (guard != null) {
                // Writes back the same bytes. A blob that is unreadable or the wrong size skips
                // this, and hasValidGuard below creates one only when nothing is stored.
                store.writeBlob(guard, "guard");
                return;
            }
            hasValidGuard();
        }
    }

    /**
     * Re-encrypts the slot's own chunk of the guard under a fresh nonce with its usable flag
     * cleared. Silent no-op if the slot has no key, is not usable, or any step fails.
     */
    public final void rewrapSlot(SealedSlot slot) {
        synchronized (store) {
            byte[] pinKey = slot.key;
            if (pinKey == null || !slot.usable) return;
            byte[] guard = readGuard();
            if (guard == null) return;
            int idx = slot.kind.GuardSealedSlot;
            byte[] chunk = C.e.S(pinKey, guard, idx);
            if (chunk == null) return;
            byte[] rec = C.e.n(chunk);
            J3.l_2.j0(chunk);
            if (rec == null) return;
            SealedSlot s = C.e.A(idx, rec);
            if (s == null) return;
            try {
                if (!s.usable) return;
                // Copied because fresh.wipeKeys below would otherwise wipe the array that s still
                // owns and wipes in the finally block.
                byte[] salt = s.salt != null ? Arrays.copyOf(s.salt, s.salt.length) : null;
                SealedSlot fresh = new SealedSlot(s.kind, s.hidden, false, s.decoy, salt);
                byte[] freshRec = C.e.C(fresh);
                fresh.wipeKeys();
                byte[] freshChunk = C.e.V(freshRec);
                J3.l_2.j0(freshRec);
                if (freshChunk == null) return;
                byte[] fresh_chunk = C.e.Y(
                    idx, pinKey, CryptoHelper.randomBytes(12), freshChunk);
                J3.l_2.j0(freshChunk);
                if (fresh_chunk == null) return;
                // The write target is a copy, so guard still holds the bytes as read.
                byte[] rewritten = Arrays.copyOf(guard, guard.length);
                // Only this slot's 504-byte chunk changes; the salt and the other chunk are kept
                // byte for byte.
                System.arraycopy(
                    fresh_chunk, 0, rewritten, SALT_SIZE + CHUNK_SIZE * idx, CHUNK_SIZE);
                if (!store.writeBlob(rewritten, "guard")) return;
                byte[] reread = readGuard();
                if (reread == null || !Arrays.equals(reread, rewritten)) return;
            } finally {
                s.wipeKeys();
            }
        }
    }

    /**
     * True if a well-sized guard blob is stored. If none is stored yet, writes a random one
     * and returns whether that write succeeded.
     */
    public final boolean hasValidGuard() {
        synchronized (store) {
            SealedBytes existing = store.readBlob("guard");
            // A failed read returns false instead of writing, so an unreadable guard is never
            // replaced with a random one.
            if (!existing.ok) return false;
            byte[] b = existing.bytes;
            // A stored blob of the wrong size is reported invalid and left untouched.
            if (b != null) return b.length == GUARD_SIZE;
            // Only reached when nothing is stored: the random 1024 bytes supply both the salt and
            // chunks that no PIN opens.
            return store.writeBlob(CryptoHelper.randomBytes(GUARD_SIZE), "guard");
        }
    }

    /**
     * Replaces the guard with random bytes, which no PIN opens: every PIN slot is gone. Callers
     * read it as reset (a password's own slot kind set again) and clear (the wipe).
     */
    public final void reset() {
        synchronized (store) {
            store.writeBlob(CryptoHelper.randomBytes(GUARD_SIZE), "guard");
        }
    }

    public final void clear() {
        reset();
    }

    /**
     * The stored guard blob, or null if it can't be read or has the wrong size. */
    public final byte[] readGuard() {
        SealedBytes read = store.readBlob("guard");
        if (!read.ok) return null;
        byte[] blob = read.bytes;
        // Any size other than 1024 counts as unusable, so chunk offsets computed from it always
        // stay in range.
        if (blob == null || blob.length != GUARD_SIZE) return null;
        return blob;
    }

    /**
     * Seals the slot's record under the key derived from the PIN into the slot's chunk of
     * the guard. Not applicable if the PIN has the wrong form; duress if the PIN already
     * opens the opposite anchor slot; accepted only if the rewritten guard reads back and
     * its chunk opens with the same key.
     */
    public final PinResult verifyPin(String pin, SealedSlot slot, boolean strict) {
        PinResult result;
        // A PIN that fails isValidPin is still allowed in strict mode if it has at least
        // minPinLength characters.
        if (!CryptoHelper.isValidPin(pin) && (!strict || pin.length() < minPinLength)) {
            result = PinStatus.NOT_APPLICABLE;
        } else if (!engine.ensureKey() || !hasValidGuard()) {
            result = PinStatus.REJECTED;
        } else {
            byte[] guard = readGuard();
            if (guard == null) {
                result = PinStatus.REJECTED;
            } else {
                byte[] salt = J3.l_2.g0(guard, 0, SALT_SIZE);
                byte[] pinSalt = (byte[]) kdf.f(pin, salt);
                // The key depends on both the scrypt output over the guard salt and engine's HMAC.
                // Both intermediates are wiped once N has combined them.
                byte[] pinKey = engine.hmacSha256(pinSalt);
                byte[] key = null;
                if (pinKey != null) {
                    key = C.e.N(pinSalt, pinKey);
                }
                J3.l_2.j0(pinSalt);
                if (pinKey != null) {
                    J3.l_2.j0(pinKey);
                }
                if (key == null) {
                    result = PinStatus.REJECTED;
                } else {
                    try {
                        AccountRepo accountRepo = slot.kind;
                        int index = accountRepo.GuardSealedSlot;
                        // The anchor is PANIC when sealing DURESS, and DURESS for every other
                        // kind.
                        AccountRepo anchorKind = slot.kind == AccountRepo.DURESS ? AccountRepo.PANIC : AccountRepo.DURESS;
                        byte[] anchor = C.e.S(key, guard, anchorKind.GuardSealedSlot);
                        // A PIN that opens the anchor slot is reported as duress and never written
                        // into this slot.
                        if (anchor != null) {
                            // The PIN already opens the opposite anchor slot
                            J3.l_2.j0(anchor);
                            result = PinStatus.DURESS_TRIGGERED;
                        } else {
                            byte[] framed = C.e.V(C.e.C(slot));
                            if (framed != null) {
                                byte[] reContext = C.e.Y(index,
                                    key,
                                    CryptoHelper.randomBytes(12),
                                    framed);
                                J3.l_2.j0(framed);
                                if (reContext != null) {
                                    byte[] newContext = Arrays.copyOf(guard, guard.length);
                                    System.arraycopy(reContext, 0, newContext, SALT_SIZE + index * CHUNK_SIZE, CHUNK_SIZE);
                                    if (store.writeBlob(newContext, "guard")) {
                                        byte[] firstRed = readGuard();
                                        // Accepted only if the stored bytes equal what was written
                                        // and the new chunk opens again with the same key.
                                        if (firstRed != null && Arrays.equals(firstRed, newContext)) {
                                            byte[] seedSlot = C.e.S(key, firstRed, index);
                                            if (seedSlot != null) {
                                                J3.l_2.j0(seedSlot);
                                            }
                                            if (seedSlot != null) {
                                                result = PinStatus.ACCEPTED;
                                            } else {
                                                result = PinStatus.REJECTED;
                                            }
                                        } else {
                                            result = PinStatus.REJECTED;
                                        }
                                    } else {
                                        result = PinStatus.REJECTED;
                                    }
                                } else {
                                    result = PinStatus.REJECTED;
                                }
                            } else {
                                result = PinStatus.REJECTED;
                            }
                        }
                    } finally {
                        // The derived key is wiped on every path, including the duress path.
                        J3.l_2.j0(key);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Derives the PIN's key and returns the first slot whose chunk it opens, holding a copy
     * of the key. Null if none opens, or if the PIN is shorter than [minPinLength] and not
     * a number of 6 to 16 digits.
     */
    public final SealedSlot deriveSlot(String pin) {
        byte[] guard = readGuard();
        // Without a guard the derivation still runs, but no slot is tried because guard is null.
        byte[] salt = guard != null ? J3.l_2.g0(guard, 0, SALT_SIZE) : new byte[SALT_SIZE];
        byte[] pinSalt = (byte[]) kdf.f(pin, salt);
        byte[] pinKey = engine.hmacSha256(pinSalt);
        byte[] key = null;
        if (pinKey != null) {
            key = C.e.N(pinSalt, pinKey);
        }
        J3.l_2.j0(pinSalt);
        if (pinKey != null) {
            J3.l_2.j0(pinKey);
        }
        // The first kind in ENTRIES order whose chunk opens wins. Later candidates that open are
        // wiped.
        SealedSlot winner = null;
        I3.s_2 kinds = new I3.s_2(4, AccountRepo.ENTRIES);
        while (kinds.hasNext()) {
            AccountRepo kind = (AccountRepo) kinds.next();
            byte[] decrypt = (key == null || guard == null) ? null : C.e.S(key, guard, kind.GuardSealedSlot);
            SealedSlot candidate = null;
            if (decrypt != null) {
                byte[] rec = C.e.n(decrypt);
                if (rec != null) {
                    candidate = C.e.A(kind.GuardSealedSlot, rec);
                }
            }
            if (decrypt != null) {
                J3.l_2.j0(decrypt);
            }
            if (winner == null && candidate != null) {
                // The winner gets its own copy because key is wiped after the loop.
                candidate.key = key != null ? Arrays.copyOf(key, key.length) : null;
                winner = candidate;
            } else if (candidate != null) {
                candidate.wipeKeys();
            }
        }
        if (key != null) {
            J3.l_2.j0(key);
        }
        // Numeric PINs of 6 to 16 digits are allowed below the minimum length
        int length = pin.length();
        // Length 6 to 16 inclusive; for example, "123456" passes and a 5-digit PIN does not.
        boolean numeric = 6 <= length && length < 17;
        for (int i = 0; numeric && i < length; i++) {
            char ch = pin.charAt(i);
            if (ch < '0' || ch > '9') {
                numeric = false;
            }
        }
        // The form check runs after derivation and the slot scan, so a rejected short PIN costs
        // the same work.
        if (numeric || pin.length() >= minPinLength) {
            return winner;
        }
        // The winner's key copy is wiped before the PIN is rejected for its form.
        if (winner != null) {
            winner.wipeKeys();
        }
        return null;
    }
}
