package C;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.os.Handler;
import android.os.Looper;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.HandlerCompat;
import com.google.common.util.concurrent.ListenableFuture;
import kotlin.collections.SetsKt;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function0;

/**
 * R8 merged several static facades into this class: kotlin.enums.EnumEntriesKt (D enumEntries, as
 * J3.e), kotlin.text RegexKt (g findNext, the match as f4.g_2), activity-compose BackHandlerKt
 * (a BackHandler), kotlin.collections SetsKt (b0 setOf one element), ArraysKt (O contentToString
 * of a ByteArray), concurrent-futures CallbackToFutureAdapter (G getFuture) and camera-core's main
 * thread handler (H, an async handler on the main looper); and the app's SVG attribute reader (T).
 * It is also the merged base of the chain activation states (data/blake ActivationState, Reported),
 * and holds the spaces guard's chunk functions (PinGuard: N, S, n, A, C, V, Y).
 */
public class e {
    protected e() {
    }

    public static J3.e D(Enum[] entries) {
        return new J3.e(EnumEntriesKt.enumEntries(entries));
    }

    /** findNext: the next match of the matcher's pattern in input from the index from, or null. */
    public static f4.g_2 g(Matcher matcher, int from, CharSequence input) {
        return f4.g_2.find(matcher, from, input);
    }

    public static void a(boolean enabled, Function0 onBack, Composer composer, int changed) {
        BackHandlerKt.BackHandler(enabled, onBack, composer, changed, 0);
    }

    public static Set b0(Object element) {
        return SetsKt.setOf(element);
    }

    public static String O(byte[] bytes) {
        return java.util.Arrays.toString(bytes);
    }

    public static ListenableFuture G(CallbackToFutureAdapter.Resolver resolver) {
        return CallbackToFutureAdapter.getFuture(resolver);
    }

    /** MainThreadAsyncHandler.getInstance(): messages to it are not held back by vsync barriers. */
    public static Handler H() {
        return HandlerCompat.createAsync(Looper.getMainLooper());
    }

    /**
     * The value of the attribute name in one SVG tag (FutharkViews' line, polyline and polygon
     * tags), in double or single quotes; null when the tag has no such attribute.
     */
    public static String T(String tag, String name) {
        Matcher m = Pattern.compile("(?:^|\\s)" + Pattern.quote(name) + "\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')").matcher(tag);
        if (!m.find()) {
            return null;
        }
        return m.group(1) != null ? m.group(1) : m.group(2);
    }

    // --- PinGuard's guard chunks: each PIN slot kind owns one 504-byte chunk of the guard blob,
    // nonce (12) + AES-256-GCM (associated data "pyblock/guard/v1" and the chunk index, 16-byte
    // tag) of a 476-byte frame: record length (2 bytes, big-endian), record, random padding. The
    // record is the kind's chunk index, flags (1 hidden, 2 usable, 4 decoy), the salt's length and
    // the salt.

    private static final int GUARD_FRAME = 476;

    private static byte[] guardAad(int idx) {
        byte[] tag = "pyblock/guard/v1".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] aad = java.util.Arrays.copyOf(tag, tag.length + 1);
        aad[tag.length] = (byte) idx;
        return aad;
    }

    /** The chunk key: HMAC-SHA256 under the hardware HMAC of the scrypt output, over that output. */
    public static byte[] N(byte[] pinSalt, byte[] pinKey) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(pinKey, "HmacSHA256"));
            return mac.doFinal(pinSalt);
        } catch (Exception e) {
            return null;
        }
    }

    /** Opens chunk [idx] of [guard] with [key]: its frame, or null when the key does not open it. */
    public static byte[] S(byte[] key, byte[] guard, int idx) {
        int at = 16 + 504 * idx;
        if (idx < 0 || guard.length < at + 504) return null;
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"),
                    new javax.crypto.spec.GCMParameterSpec(128, guard, at, 12));
            cipher.updateAAD(guardAad(idx));
            return cipher.doFinal(guard, at + 12, 504 - 12);
        } catch (Exception e) {
            return null;
        }
    }

    /** Seals [framed] (476 bytes) as chunk [idx]: nonce + ciphertext and tag, 504 bytes. */
    public static byte[] Y(int idx, byte[] key, byte[] nonce, byte[] framed) {
        if (framed.length != GUARD_FRAME || nonce.length != 12) return null;
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"),
                    new javax.crypto.spec.GCMParameterSpec(128, nonce));
            cipher.updateAAD(guardAad(idx));
            byte[] out = java.util.Arrays.copyOf(nonce, 504);
            cipher.doFinal(framed, 0, framed.length, out, 12);
            return out;
        } catch (Exception e) {
            return null;
        }
    }

    /** Frames a record: length, record, random padding to 476 bytes; null if it does not fit. */
    public static byte[] V(byte[] rec) {
        if (rec == null || rec.length > GUARD_FRAME - 2) return null;
        byte[] framed = new byte[GUARD_FRAME];
        new java.security.SecureRandom().nextBytes(framed);
        framed[0] = (byte) (rec.length >> 8);
        framed[1] = (byte) rec.length;
        System.arraycopy(rec, 0, framed, 2, rec.length);
        return framed;
    }

    /** The record inside a frame, or null if the frame is malformed. */
    public static byte[] n(byte[] framed) {
        if (framed.length != GUARD_FRAME) return null;
        int len = ((framed[0] & 255) << 8) | (framed[1] & 255);
        if (len > GUARD_FRAME - 2) return null;
        return java.util.Arrays.copyOfRange(framed, 2, 2 + len);
    }

    /** The record of a slot. */
    public static byte[] C(app.canary.SealedSlot slot) {
        byte[] salt = slot.salt != null ? slot.salt : new byte[0];
        if (salt.length > 255) return null;
        byte[] rec = new byte[3 + salt.length];
        rec[0] = (byte) slot.kind.GuardSealedSlot;
        rec[1] = (byte) ((slot.hidden ? 1 : 0) | (slot.usable ? 2 : 0) | (slot.decoy ? 4 : 0));
        rec[2] = (byte) salt.length;
        System.arraycopy(salt, 0, rec, 3, salt.length);
        return rec;
    }

    /** The slot a record of chunk [idx] holds, or null if it is malformed or of another chunk. */
    public static app.canary.SealedSlot A(int idx, byte[] rec) {
        if (rec == null || rec.length < 3 || rec[0] != idx || rec.length != 3 + (rec[2] & 255)) return null;
        app.canary.AccountRepo kind = null;
        for (app.canary.AccountRepo k : app.canary.AccountRepo.ENTRIES) {
            if (k.GuardSealedSlot == idx) kind = k;
        }
        if (kind == null) return null;
        int flags = rec[1];
        byte[] salt = rec[2] == 0 ? null : java.util.Arrays.copyOfRange(rec, 3, rec.length);
        return new app.canary.SealedSlot(kind, (flags & 1) != 0, (flags & 2) != 0, (flags & 4) != 0, salt);
    }
}
