/*
 * Builds and parses the binary frames of a mesh protocol and holds the secp256k1 and HMAC-SHA256
 * helpers that go with them. Outgoing frames start with buildHeader, and parseFrame reverses that
 * layout into one of four frame objects after checking each payload's exact size.
 * deriveSessionKeys turns a shared key and context ids into a chain of HMAC-derived keys. The
 * public-key helpers all treat a 32-byte key as an x coordinate with an even-y prefix byte of 2.
 * Every failing step is caught and gives null or false, except in hmacSha256, which rethrows.
 */
package com.dalvitor.pyblock.data.mesh;

import fr.acinq.secp256k1.Secp256k1;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.mnemonic.KeyMaterial;
import app.dm.NostrEvent;

public abstract class ReceiptStatus {

    public static final I3.p_2 SECP256K1 = Z3.a_2.C(new CodecSupplier(7));

    /**
     * Derives four keys: whoKey from key and conversationId, a 32-byte session secret from key
     * plus userId over the label, txId, counterId, conversationId and seq, and two 16-byte subkeys
     * that are the first half of HMACs of that secret over "probe" and "proof". The labels, their
     * order and the seq encoding fix the output, so changing any of them yields different keys.
     */
    public static final KeyMaterial deriveSessionKeys(long seq, byte[] key, byte[] userId, byte[] conversationId, byte[] txId, byte[] counterId) {
        Charset charset = f4.a_2.a;
        byte[] whoLabel = "pyblock-mesh-dmwrap-who-v1".getBytes(charset);
        X3.j_2.e("getBytes(...)", whoLabel);
        byte[] whoKey = hmacSha256(key, J3.l_2.v0(whoLabel, conversationId));
        byte[] wrapSecret = J3.l_2.v0(key, userId);
        byte[] wrapLabel = "pyblock-mesh-dmwrap-v1".getBytes(charset);
        X3.j_2.e("getBytes(...)", wrapLabel);
        byte[] bytes = hmacSha256(wrapSecret,
                J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(wrapLabel, txId), counterId), conversationId),
                        new byte[]{(byte) (seq >>> 24), (byte) (seq >>> 16), (byte) (seq >>> 8), (byte) seq}));
        byte[] bytes2 = "probe".getBytes(charset);
        X3.j_2.e("getBytes(...)", bytes2);
        byte[] copyOf = Arrays.copyOf(hmacSha256(bytes, bytes2), 16);
        X3.j_2.e("copyOf(...)", copyOf);
        byte[] bytes3 = "proof".getBytes(charset);
        X3.j_2.e("getBytes(...)", bytes3);
        byte[] copyOf2 = Arrays.copyOf(hmacSha256(bytes, bytes3), 16);
        X3.j_2.e("copyOf(...)", copyOf2);
        return new KeyMaterial(whoKey, bytes, copyOf, copyOf2);
    }

    /**
     * Returns null for any key2 that is not 32 bytes or any failure in the tweak.
     */
    public static final byte[] tweakPublicKey(byte[] key, byte[] key2) {
        X3.j_2.f("a", key);
        Object result;
        try {
            if (key2.length != 32) {
                return null;
            }
            Secp256k1 secp256k1 = getSecp256k1();
            byte[] bytes = new byte[]{2};
            // key is the scalar that multiplies the point rebuilt from key2 with prefix 2.
            byte[] ecdhSharedKey = secp256k1.pubKeyTweakMul(secp256k1.pubkeyParse(J3.l_2.v0(bytes, key2)), key);
            byte[] pubKeyCompress = secp256k1.pubKeyCompress(ecdhSharedKey);
            // A compressed key is 33 bytes, a parity prefix then the 32-byte x coordinate.
            result = J3.l_2.g0(pubKeyCompress, 1, 33);
        } catch (Throwable th) {
            result = a.a_2.q(th);
        }
        return (byte[]) (result instanceof I3.m_2 ? null : result);
    }

    public static final Secp256k1 getSecp256k1() {
        return (Secp256k1) SECP256K1.getValue();
    }

    /**
     * Builds a type-4 frame with one trailing byte, the layout parseFrame accepts as Got when that
     * byte is 0 to 2.
     */
    public static final byte[] buildTaggedHeader(int i, long seq) {
        return J3.l_2.v0(buildHeader(4, seq), new byte[]{(byte) i});
    }

    /**
     * Tests bit 7 (0x80); null counts as not set.
     */
    public static final boolean isFlagSet(Long l) {
        return l != null && (l.longValue() & 0x80L) != 0L;
    }

    // Frame header: magic bytes 57, 1, the frame type and a 4-byte big-endian sequence number.
    public static final byte[] buildHeader(int type, long seq) {
        return J3.l_2.v0(new byte[]{57, 1, (byte) type},
                new byte[]{(byte) (seq >>> 24), (byte) (seq >>> 16), (byte) (seq >>> 8), (byte) seq});
    }

    /**
     * Any failure, including the IllegalArgumentException SecretKeySpec throws for an empty key,
     * is rethrown unchecked.
     */
    public static final byte[] hmacSha256(byte[] key, byte[] data) {
        try {
            Mac instance = Mac.getInstance("HmacSHA256");
            instance.init(new SecretKeySpec(key, "HmacSHA256"));
            byte[] doFinal = instance.doFinal(data);
            X3.j_2.e("doFinal(...)", doFinal);
            return doFinal;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Only lowercase hex passes: ':' follows '9' and 'g' follows 'f', so "AB" or "0x" fail.
     */
    public static final boolean isHexOfLength(int i, String key) {
        if (key.length() != i) {
            return false;
        }
        String str = key;
        for (int i2 = 0; i2 < str.length(); i2++) {
            char charAt = str.charAt(i2);
            if (('0' > charAt || charAt >= ':') && ('a' > charAt || charAt >= 'g')) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts only 32 bytes that parse as an x coordinate with even-y prefix 2.
     */
    public static final boolean isValidPublicKey(byte[] key) {
        boolean valid = false;
        if (key.length == 32) {
            Object parsed;
            try {
                getSecp256k1().pubkeyParse(J3.l_2.v0(new byte[]{2}, key));
                parsed = Boolean.TRUE;
            } catch (Throwable th) {
                parsed = a.a_2.q(th);
            }
            if ((Boolean) (parsed instanceof I3.m_2 ? Boolean.FALSE : parsed)) {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Returns null when the text does not parse, has no tags, or no tag list starts with "p".
     */
    public static final String findPayloadValue(String text) {
        X3.j_2.f("text", text);
        Iterable tags;
        NostrEvent parseEventJson = MeshCodec2.parseEventJson(text);
        if (parseEventJson == null || (tags = parseEventJson.tags) == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (Object obj : tags) {
            List list2 = (List) obj;
            if (!list2.isEmpty() && X3.j_2.a(list2.get(0), "p")) {
                arrayList.add(obj);
            }
        }
        List list3 = (List) J3.m_2.T0(arrayList);
        if (list3 != null) {
            return (String) J3.m_2.A0(1, list3);
        }
        return null;
    }

    /**
     * Counts entries whose distance below j is under 60; entries above j give negative distances
     * and also count. Each element must be a Number.
     */
    public static final int countRecent(List list, long j) {
        int i = 0;
        if (list.isEmpty()) {
            return 0;
        }
        for (Object obj : list) {
            if (j - ((Number) obj).longValue() < 60 && ++i < 0) {
                Z3.a_2.c0();
                throw null;
            }
        }
        return i;
    }

    /**
     * Header is 7 bytes: 57, 1, type, then a 4-byte sequence; anything shorter or with other magic
     * is rejected.
     */
    public static final MeshCodec3 parseFrame(byte[] frame) {
        if (frame.length < 7 || (frame[0] & 255) != 57 || (frame[1] & 255) != 1) {
            return null;
        }
        int i = frame[2] & 255;
        c4.c_2 indices = I4.d_2.O0(0, 4).iterator();
        long j = 0;
        // Accumulates frame[3] through frame[6] big-endian into j.
        while (indices.A) {
            j = (j << 8) | (frame[3 + indices.a()] & 255);
        }
        int length = frame.length - 7;
        if (i == 1) {
            if (length != 80) {
                return null;
            }
            // Type 1 payload is exactly 80 bytes, split 32, 32 and 16.
            return new ProbeOffer(j, J3.l_2.g0(frame, 7, 39), J3.l_2.g0(frame, 39, 71), J3.l_2.g0(frame, 71, 87));
        }
        if (i == 2) {
            if (length != 16) {
                return null;
            }
            return new MessageWithId(j, J3.l_2.g0(frame, 7, 23));
        }
        if (i == 3) {
            // Padded to a multiple of 2048 bytes; 2-byte payload length, then UTF-8 payload, then zero padding.
            if (frame.length % 2048 != 0 || frame.length > 61440 || length < 2) {
                return null;
            }
            int i2 = ((frame[7] & 255) << 8) | (frame[8] & 255);
            if (1 > i2 || i2 >= 60001) {
                return null;
            }
            int end = i2 + 9;
            // The frame must be the smallest multiple of 2048 that holds 9 + payload bytes: a
            // 100-byte payload needs 2048, and 2039 still fits in 2048, but 2040 gives (2040 +
            // 2056) / 2048 * 2048 = 4096.
            if (end > frame.length || frame.length != (i2 + 2056) / 2048 * 2048) {
                return null;
            }
            int length2 = frame.length;
            for (int i3 = end; i3 < length2; i3++) {
                if (frame[i3] != 0) {
                    return null;
                }
            }
            byte[] copyOfRange = J3.l_2.g0(frame, 9, end);
            Object value;
            try {
                CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder();
                // REPORT makes malformed UTF-8 fail instead of being replaced, so such frames give
                // null.
                CodingErrorAction action = CodingErrorAction.REPORT;
                value = decoder.onMalformedInput(action).onUnmappableCharacter(action)
                        .decode(ByteBuffer.wrap(copyOfRange)).toString();
            } catch (Throwable th) {
                value = a.a_2.q(th);
            }
            String str = (String) (value instanceof I3.m_2 ? null : value);
            if (str == null) {
                return null;
            }
            return new WrapEvent(j, str);
        }
        if (i != 4 || length != 1) {
            return null;
        }
        int i4 = frame[7] & 255;
        if (i4 <= 2) {
            return new Got(j, i4);
        }
        return null;
    }

    public static final byte[] derivePublicKey(byte[] privateKey) {
        Secp256k1 secp256k1 = getSecp256k1();
        byte[] pubkeyCreate = getSecp256k1().pubkeyCreate(privateKey);
        byte[] pubKeyCompress = secp256k1.pubKeyCompress(pubkeyCreate);
        return J3.l_2.g0(pubKeyCompress, 1, 33);
    }

    /**
     * The unchecked cast lets any Throwable escape without a throws clause; it never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
