/*
 * Seals mesh envelopes into signed event content and opens them again, keyed by a shared secret
 * and an epoch. deriveKey runs an HKDF extract-and-expand with HMAC-SHA256 to get the AES-GCM key.
 * seal length-prefixes and pads a kind-37 envelope, encrypts it under a random 12-byte nonce,
 * base64-encodes nonce plus ciphertext, and builds the event with a fresh random secret key. open
 * reverses these steps and returns only kind-37 broadcast envelopes, and deriveId hashes a prefix,
 * the key and the epoch into an identifier that seal passes along with the content.
 */
package com.dalvitor.pyblock.data.mesh;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MeshCrypto {
    public static final byte[] PREFIX_BYTES;
    public static final byte[] CARRIER_CONTEXT;
    public static final byte[] CARRIER_AAD;
    public static final SecureRandom SECURE_RANDOM;

    static {
        // Prefix hashed first by deriveId.
        byte[] prefix = "pyblock/meshgroup/v2|".getBytes(f4.a_2.a);
        X3.j_2.e("getBytes(...)", prefix);
        PREFIX_BYTES = prefix;
        // The same bytes serve as the HKDF context in deriveKey and as the AES-GCM associated data
        // in seal and open.
        byte[] bytes = "pyblock/meshgroup/carrier/v2".getBytes(f4.a_2.a);
        X3.j_2.e("getBytes(...)", bytes);
        CARRIER_CONTEXT = bytes;
        CARRIER_AAD = CARRIER_CONTEXT;
        SECURE_RANDOM = new SecureRandom();
    }

    public static byte[] deriveKey(long epoch, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException {
        X3.j_2.f("key", key);
        // Extract step: an HMAC over key with a fixed 32-byte salt yields the pseudorandom key
        // prk.
        byte[] salt = new byte[32];
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(salt, "HmacSHA256"));
        byte[] prk = mac.doFinal(key);
        X3.j_2.e("doFinal(...)", prk);
        // Epoch as 4 big-endian bytes, so only its low 32 bits count; e.g. epoch 258 gives 00 00
        // 01 02.
        byte[] epochBE = new byte[4];
        for (int i = 0; i < 4; i++) {
            epochBE[i] = (byte) ((epoch >>> ((3 - i) * 8)) & 255);
        }
        byte[] contextWithEpoch = J3.l_2.v0(CARRIER_CONTEXT, epochBE);
        byte[] info = J3.l_2.v0(contextWithEpoch, new byte[]{1});
        // Expand step: one HMAC block over context, epoch and counter byte 1, so the derived key
        // is 32 bytes.
        Mac mac2 = Mac.getInstance("HmacSHA256");
        mac2.init(new SecretKeySpec(prk, "HmacSHA256"));
        byte[] okm = mac2.doFinal(info);
        X3.j_2.e("doFinal(...)", okm);
        return okm;
    }

    public static app.dm.NostrEvent seal(MeshEnvelope packet, byte[] key, long epoch, long now) {
        SecureRandom random = SECURE_RANDOM;
        app.dm.NostrEvent event = null;
        Object result = null;
        String content;
        // Only kind-37 envelopes that encode are sealed; every other kind makes seal return null.
        if (packet.kind == 37) {
            byte[] encoded = MeshCodec3.encodePacket(packet, false);
            if (encoded != null) {
                byte[] nonce = new byte[12];
                random.nextBytes(nonce);
                Object sealed;
                try {
                    byte[] carrierKey = deriveKey(epoch, key);
                    // 4-byte big-endian length prefix, zero-padded up to a multiple of 256 bytes
                    byte[] padded = new byte[(encoded.length + 259) / 256 * 256];
                    // Example: 300 encoded bytes need 304 with the prefix, so padded is (300 +
                    // 259) / 256 * 256 = 512 bytes.
                    padded[0] = (byte) (encoded.length >>> 24);
                    padded[1] = (byte) (encoded.length >>> 16);
                    padded[2] = (byte) (encoded.length >>> 8);
                    padded[3] = (byte) encoded.length;
                    J3.l_2.d0(4, 0, 0, 12, encoded, padded);
                    byte[] aad = CARRIER_AAD;
                    X3.j_2.f("", aad);
                    sealed = new aead.AesGcm(0, carrierKey).encrypt(nonce, padded, aad);
                    X3.j_2.e("encrypt(...)", sealed);
                } catch (Throwable e) {
                    sealed = a.a_2.q(e);
                }
                byte[] ciphertext = (byte[]) (sealed instanceof I3.m_2 ? null : sealed);
                if (ciphertext != null) {
                    // Layout is the 12-byte nonce followed by the ciphertext, which is what open
                    // splits apart.
                    content = Base64.getEncoder().encodeToString(J3.l_2.v0(nonce, ciphertext));
                } else {
                    content = null;
                }
            } else {
                content = null;
            }
        } else {
            content = null;
        }
        if (content != null) {
            // created_at is now shifted by a random amount from -900 to +900 (nextInt(1801) -
            // 900).
            long jitter = random.nextInt(1801);
            Object built;
            try {
                long createdAt = jitter - 900L + now;
                Object cryptoHolder = app.zaldanix.PoolCrypto.secp256k1Lazy;
                generate:
                while (true) {
                    // one-off signing key; regenerate until it is valid and not all zeros
                    byte[] secretKey = new byte[32];
                    random.nextBytes(secretKey);
                    Object check;
                    try {
                        check = app.zaldanix.PoolCrypto.compressedPubKey(secretKey);
                    } catch (Throwable e) {
                        check = a.a_2.q(e);
                    }
                    if (!(check instanceof I3.m_2)) {
                        // The first nonzero byte found ends the search and builds the event with
                        // this key.
                        for (int i = 0; i < 32; i++) {
                            if (secretKey[i] != 0) {
                                built = app.zaldanix.PoolCrypto.signedJoinRequest(secretKey, 5373,
                                        Z3.a_2.D(Z3.a_2.E(new String[]{"", deriveId(epoch, key)})), content, createdAt);
                                break generate;
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                built = a.a_2.q(e);
            }
            if (!(built instanceof I3.m_2)) {
                result = built;
            }
            event = (app.dm.NostrEvent) result;
        }
        return event;
    }

    public static MeshEnvelope open(long epoch, String content, byte[] key) {
        X3.j_2.f("content", content);
        X3.j_2.f("key", key);
        // Rejects over-long content before decoding, and any blob shorter than the smallest sealed
        // output: 12 nonce bytes plus one 256-byte padded block plus 16 bytes.
        if (content.length() > 90000) {
            return null;
        }
        Object obj;
        try {
            obj = Base64.getDecoder().decode(content);
        } catch (Throwable e) {
            obj = a.a_2.q(e);
        }
        byte[] raw = (byte[]) (obj instanceof I3.m_2 ? null : obj);
        if (raw == null || raw.length < 284) {
            return null;
        }
        Object plainPadded;
        try {
            // Same derived key, nonce split and associated data as seal; a decryption failure
            // leads to null.
            byte[] carrierKey = deriveKey(epoch, key);
            byte[] nonce = J3.l_2.g0(raw, 0, 12);
            byte[] ciphertext = J3.l_2.g0(raw, 12, raw.length);
            byte[] aad = CARRIER_AAD;
            X3.j_2.f("", aad);
            plainPadded = new aead.AesGcm(0, carrierKey).decrypt(nonce, ciphertext, aad);
            X3.j_2.e("decrypt(...)", plainPadded);
        } catch (Throwable e) {
            plainPadded = a.a_2.q(e);
        }
        byte[] plain = (byte[]) (plainPadded instanceof I3.m_2 ? null : plainPadded);
        if (plain == null) {
            return null;
        }
        byte[] padded = null;
        if (plain.length >= 4) {
            // The 4-byte big-endian length written by seal must fit within the rest of the
            // plaintext.
            long declaredLength = ((plain[0] & 255L) << 24) | ((plain[1] & 255L) << 16) | ((plain[2] & 255L) << 8) | (plain[3] & 255L);
            if (declaredLength <= plain.length - 4) {
                int end = ((int) declaredLength) + 4;
                // everything after the declared payload must be zero padding
                boolean zeroTail = true;
                for (int i = end; i < plain.length; i++) {
                    if (plain[i] != 0) {
                        zeroTail = false;
                        break;
                    }
                }
                if (zeroTail) {
                    // Example: a declared length of 300 in a 512-byte plaintext keeps bytes
                    // 4..303, provided bytes 304..511 are all zero.
                    padded = J3.l_2.g0(plain, 4, end);
                }
            }
        }
        if (padded == null) {
            return null;
        }
        MeshEnvelope packetParsePacket = MeshCodec3.parsePacket(padded);
        if (packetParsePacket == null) {
            // retry after stripping PKCS#7-style padding
            byte[] unpadded = padded;
            if (padded.length != 0) {
                byte last = J3.l_2.u0(padded);
                int count = last & 0xff;
                // Example: a payload ending in three 0x03 bytes is parsed again without them; the
                // second parse happens only when stripping changed the array.
                if (count > 0 && count <= padded.length) {
                    boolean uniform = true;
                    for (int i = padded.length - count; i < padded.length; i++) {
                        if (padded[i] != last) {
                            uniform = false;
                            break;
                        }
                    }
                    if (uniform) {
                        unpadded = J3.l_2.g0(padded, 0, padded.length - count);
                    }
                }
            }
            if (unpadded != padded) {
                packetParsePacket = MeshCodec3.parsePacket(unpadded);
            }
        }
        // Only kind-37 envelopes for which isBroadcast holds are returned.
        if (packetParsePacket == null || packetParsePacket.kind != 37 || !packetParsePacket.isBroadcast()) {
            return null;
        }
        return packetParsePacket;
    }

    /**
     * SHA-256 over the prefix, the key and the 4-byte big-endian epoch, hex-encoded and passed to
     * f4.k_2.X0 with 32.
     */
    public static String deriveId(long epoch, byte[] key) {
        try {
            X3.j_2.f("key", key);
            byte[] epochBE = new byte[4];
            for (int i = 0; i < 4; i++) {
                epochBE[i] = (byte) ((epoch >>> ((3 - i) * 8)) & 255);
            }
            byte[][] parts = {PREFIX_BYTES, key, epochBE};
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            for (int i = 0; i < 3; i++) {
                messageDigest.update(parts[i]);
            }
            byte[] digest = messageDigest.digest();
            X3.j_2.e("digest(...)", digest);
            return f4.k_2.X0(32, SecureUtils.bytesToHex(digest));
        } catch (Throwable t) {
            // Checked digest exceptions are rethrown unchanged without being declared.
            throw sneakyThrow(t);
        }
    }

    /**
     * The cast to an unchecked type parameter lets a checked Throwable escape undeclared; this
     * method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
