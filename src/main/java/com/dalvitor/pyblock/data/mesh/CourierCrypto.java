/*
 * Holds the byte layouts and crypto steps of the courier mesh. The static block sets fixed labels,
 * padded bucket sizes and one shared random source once; big-endian integer codecs sit alongside
 * them. Small relay frames are built by frame and read back by parseFrame into message objects.
 * openCourierMessage checks a padded envelope in a set order: header shape, proof of work, expiry,
 * a trial handshake with each own key, then the plaintext layout, ack digest and send time.
 * noiseHandshake builds the sender's side of that handshake, and id positions, Golomb-Rice filters
 * and daily hint bytes all come from SHA-256 or HMAC-SHA256 of fixed inputs.
 */
package com.dalvitor.pyblock.data.mesh;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

// Byte codecs and crypto shared by the relay store and the endpoints.
public abstract class CourierCrypto {
    /**
     * First bytes of every prekeyPayload result.
     */
    public static final byte[] PREKEY_LABEL;
    // Fixed padded sizes an outer envelope may take.
    public static final int[] BUCKET_SIZES;
    public static final byte[] NOISE_PROTOCOL_NAME;
    /**
     * Prepended to the first 23 envelope bytes to form the handshake prologue in
     * openCourierMessage.
     */
    public static final byte[] COURIER_LABEL;
    /**
     * Prefix of the HMAC input in hintByte.
     */
    public static final byte[] HINT_LABEL;
    /**
     * Prefix of the hashed input in ackDigest, so an ack digest differs from hexId of the same
     * bytes.
     */
    public static final byte[] ACK_LABEL;
    public static final SecureRandom RANDOM;

    static {
        // Every label below is encoded with this one charset.
        Charset charset = f4.a_2.a;
        byte[] prekeyLabel = "pyblock-mesh-prekey-v1".getBytes(charset);
        X3.j_2.e("getBytes(...)", prekeyLabel);
        PREKEY_LABEL = prekeyLabel;
        BUCKET_SIZES = new int[]{512, 1024, 2048, 4096};
        byte[] protocolName = "Noise_X_25519_ChaChaPoly_SHA256".getBytes(charset);
        X3.j_2.e("getBytes(...)", protocolName);
        NOISE_PROTOCOL_NAME = protocolName;
        byte[] courierLabel = "pyblock-courier-v1".getBytes(charset);
        X3.j_2.e("getBytes(...)", courierLabel);
        COURIER_LABEL = courierLabel;
        byte[] hintLabel = "pyblock-courier-hint-v1".getBytes(charset);
        X3.j_2.e("getBytes(...)", hintLabel);
        HINT_LABEL = hintLabel;
        byte[] ackLabel = "pyblock-courier-ack-v1".getBytes(charset);
        X3.j_2.e("getBytes(...)", ackLabel);
        ACK_LABEL = ackLabel;
        RANDOM = new SecureRandom();
    }

    // First 16 bytes of SHA-256(ACK_LABEL || itemId).
    public static byte[] ackDigest(byte[] itemId) {
        try {
            byte[][] parts = {ACK_LABEL, itemId};
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Feeding the label and then the id hashes their concatenation; the order must match
            // whoever fills the header ack field, because openCourierMessage compares against it.
            for (int index = 0; index < 2; index++) {
                digest.update(parts[index]);
            }
            byte[] hash = digest.digest();
            X3.j_2.e("digest(...)", hash);
            // 16 bytes matches the ack field that parseHeader takes from bytes 7 to 23.
            byte[] truncated = Arrays.copyOf(hash, 16);
            X3.j_2.e("copyOf(...)", truncated);
            return truncated;
        } catch (Throwable thrown) {
            // Any failure, such as SHA-256 being unavailable, propagates unchanged and undeclared.
            throw rethrow(thrown);
        }
    }

    // Maps an id to a position in [1, modulus); 0 when modulus <= 1.
    public static long positionOf(long modulus, byte[] id16) {
        try {
            X3.j_2.f("id16", id16);
            long fallback = 1L;
            // A modulus of 0 or 1 leaves no value in [1, modulus), so 0 is returned before any
            // hashing.
            if (modulus <= 1L) {
                return 0L;
            }
            byte[][] parts = {id16};
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(parts[0]);
            byte[] hash = digest.digest();
            X3.j_2.e("digest(...)", hash);
            // The first 8 hash bytes are read big-endian and the top bit is masked so the
            // remainder is non-negative. With modulus 1000, a masked value of 123456 gives 456,
            // and 5000 gives 0, which the next line turns into 1.
            long position = (readUInt64(0, hash) & 0x7fffffffffffffffL) % modulus;
            return position != 0L ? position : fallback;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Parses a frame built by frame(): 54, 1, tag, body.
    public static MeshCodec3 parseFrame(byte[] frame) {
        // Returns null for a frame shorter than 3 bytes, wrong first two bytes, an unknown tag or
        // a body of the wrong shape.
        int length = frame.length;
        MeshCodec3 message = null;
        if (length >= 3) {
            int count = 0;
            if ((frame[0] & 0xff) == 54 && frame[1] == 1) {
                int tag = frame[2] & 0xff;
                byte[] body = J3.l_2.g0(frame, 3, frame.length);
                // Tags 1 and 4 skip the tag-specific checks and reach the bucket-size check below.
                if (tag != 1) {
                    if (tag == 2) {
                        // A tag 2 body is a 16-byte item id plus one flags byte of at most 2, so
                        // it is exactly 17 bytes.
                        if (body.length == 17 && (body[16] & 0xff) <= 2) {
                            byte[] itemId = Arrays.copyOf(body, 16);
                            X3.j_2.e("copyOf(...)", itemId);
                            String itemHex = J3.l_2.s0(itemId, new MeshStepMapper(19));
                            int flags = body[16] & 0xff;
                            message = new CourierPayloadMessage(itemHex, flags);
                        }
                        return message;
                    }
                    if (tag == 3) {
                        // count is the first body byte; an empty body leaves it 0, which fails the
                        // next test.
                        if (body.length != 0) {
                            count = body[0] & 0xff;
                        }
                        // Accepts only a count from 1 to 4 with exactly count bytes after it; each
                        // is added to ranks as an unsigned int.
                        if (body.length >= 2 && 1 <= count && count < 5 && body.length == count + 1) {
                            c4.b_2 range = new c4.d_2(1, count, 1);
                            int capacity = J3.n_2.f0(range, 10);
                            ArrayList ranks = new ArrayList<>(capacity);
                            c4.c_2 iterator = range.iterator();
                            while (iterator.A) {
                                ranks.add(Integer.valueOf(body[iterator.a()] & 0xff));
                            }
                            message = new AskMessage(ranks);
                        }
                        return message;
                    }
                    if (tag != 4) {
                        // Tag 5 must carry exactly 16 bytes; any other remaining tag yields null.
                        if (tag != 5 || body.length != 16) {
                            return message;
                        }
                        return new GotAck(body);
                    }
                }
                // Tag 1 and 4 bodies are kept only at a BUCKET_SIZES length; tag 1 becomes a
                // sealed item, tag 4 a sealed reply.
                if (J3.l_2.X(BUCKET_SIZES, body.length)) {
                    message = tag == 1 ? new SealedItem(body) : new SealedReply(body);
                }
            }
        }
        return message;
    }

    /**
     * Prepends magic 54, version 1 and the tag byte; only the tag's low 8 bits are kept, and
     * parseFrame reads it back unsigned.
     */
    public static byte[] frame(int tag, byte[] body) {
        X3.j_2.f("body", body);
        return J3.l_2.v0(new byte[]{54, 1, (byte) tag}, body);
    }

    // X25519 that refuses an all-zero (low-order) result.
    public static byte[] sharedSecret(byte[] privateKey, byte[] publicKey) {
        byte[] secret = i3.g_2.d(privateKey, publicKey);
        // One nonzero byte among the first 32 is enough to accept; only an all-zero result throws.
        for (int index = 0; index < 32; index++) {
            if (secret[index] != 0) {
                return secret;
            }
        }
        throw new IllegalArgumentException("low order");
    }

    // Hex of the first 16 bytes of SHA-256(data).
    public static String hexId(byte[] data) {
        try {
            byte[][] parts = {data};
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(parts[0]);
            byte[] hash = digest.digest();
            X3.j_2.e("digest(...)", hash);
            byte[] truncated = Arrays.copyOf(hash, 16);
            X3.j_2.e("copyOf(...)", truncated);
            return J3.l_2.s0(truncated, new MeshStepMapper(19));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The header is byte 0 = 64, byte 1 = 1, bytes 2-5 a big-endian unsigned time, byte 6 flags,
     * bytes 7-22 the ack digest. Null is returned when the length is not a bucket size or a magic
     * byte differs.
     */
    public static MeshHeader parseHeader(byte[] padded) {
        if (J3.l_2.X(BUCKET_SIZES, padded.length) && (padded[0] & 0xff) == 64 && padded[1] == 1) {
            // openCourierMessage treats this value as the expiry in seconds.
            long timestamp = readUInt32(2, padded);
            int flags = padded[6] & 0xff;
            byte[] ackDigest = J3.l_2.g0(padded, 7, 23);
            return new MeshHeader(timestamp, ackDigest, flags);
        }
        return null;
    }

    // Checks shape, proof of work and expiry before trying each own key on the handshake.
    public static MeshCodec3 openCourierMessage(byte[] padded, ArrayList ownKeys, long nowSecs) {
        // Cheaper checks come first; the first one that fails names the Refused reason.
        MeshHeader header = parseHeader(padded);
        if (header == null) {
            return new Refused("malformed");
        }
        if (!hasProofOfWork(padded)) {
            return new Refused("pow");
        }
        long expiry = header.expiry;
        if (expiry <= nowSecs) {
            return new Refused("expired");
        }
        // The prologue binds the handshake to the first 23 envelope bytes, so altering time, flags
        // or ack digest makes decryption fail. The tail starts at byte 31.
        byte[] headerBytes = J3.l_2.g0(padded, 0, 23);
        byte[] prologue = J3.l_2.v0(COURIER_LABEL, headerBytes);
        byte[] tail = J3.l_2.g0(padded, 31, padded.length);
        I3.k_2 opened = null;
        for (byte[] privateKey : (ArrayList<byte[]>) ownKeys) {
            X3.j_2.f("rPriv", privateKey);
            // The tail is sliced as ephemeral key 0-31, sealed sender key 32-79 and payload from
            // 80, so 96 bytes leaves at least 16 for the payload.
            if (tail.length < 96) {
                opened = null;
            } else {
                Object outcome;
                try {
                    // A fresh state is built for each key, because each trial changes the hash and
                    // key.
                    NoiseState noise = new NoiseState(prologue);
                    if (privateKey.length != 32) {
                        throw new InvalidKeyException("Private key must have 32 bytes.");
                    }
                    byte[] basePoint = new byte[32];
                    basePoint[0] = 9;
                    // Mixes the value from the own private key and the fixed point 9 first,
                    // mirroring noiseHandshake, which mixes peerStatic first.
                    noise.mixHash(i3.g_2.d(privateKey, basePoint));
                    byte[] ephemeral = J3.l_2.g0(tail, 0, 32);
                    noise.mixHash(ephemeral);
                    // The order must mirror noiseHandshake exactly: own key, ephemeral, DH with
                    // the ephemeral, decrypt the sender key, DH with the sender key, decrypt the
                    // payload.
                    noise.mixKey(sharedSecret(privateKey, ephemeral));
                    byte[] senderStatic = noise.decryptWithAd(J3.l_2.g0(tail, 32, 80));
                    noise.mixKey(sharedSecret(privateKey, senderStatic));
                    byte[] plaintext = noise.decryptWithAd(J3.l_2.g0(tail, 80, tail.length));
                    outcome = new I3.k_2(senderStatic, plaintext);
                } catch (Throwable thrown) {
                    // Every throwable is caught here so a key that fails does not end the loop.
                    outcome = a.a_2.q(thrown);
                }
                if (outcome instanceof I3.m_2) {
                    outcome = null;
                }
                opened = (I3.k_2) outcome;
            }
            // The first key that opens the message wins; later keys are not tried.
            if (opened != null) {
                break;
            }
        }
        if (opened == null) {
            return new Refused("not_mine");
        }
        byte[] senderStatic = (byte[]) opened.b;
        byte[] plaintext = (byte[]) opened.n;
        // Layout: version 1, 8-byte send time in ms, 16-byte item id, prefix length n (1-64), n
        // prefix bytes, 2-byte big-endian body length m (1-4000), m body bytes, then zero padding
        // only. With n = 5 the prefix is bytes 26-30, the length is bytes 31-32 and the body
        // starts at 33.
        if (plaintext.length >= 30 && plaintext[0] == 1) {
            long sentAtMs = readUInt64(1, plaintext);
            byte[] itemId = J3.l_2.g0(plaintext, 9, 25);
            int textLength = plaintext[25] & 0xff;
            if (1 <= textLength && textLength < 65) {
                int prefixEnd = textLength + 26;
                int bodyStart = textLength + 28;
                if (bodyStart <= plaintext.length) {
                    int high = (plaintext[prefixEnd] & 0xff) << 8;
                    // textLength is reused as the index of the low length byte, prefixEnd + 1.
                    textLength += 27;
                    int bodyLength = plaintext[textLength] & 0xff | high;
                    if (1 <= bodyLength && bodyLength < 4001) {
                        int bodyEnd = bodyLength + bodyStart;
                        if (bodyEnd <= plaintext.length) {
                            int length = plaintext.length;
                            // Any nonzero byte after the body rejects the message.
                            for (int index = bodyEnd; index < length; index++) {
                                if (plaintext[index] != 0) {
                                    return new Refused("malformed");
                                }
                            }
                            String prefixText = MeshCodec2.decodeUtf8OrNull(J3.l_2.g0(plaintext, 26, prefixEnd));
                            if (prefixText == null) {
                                return new Refused("malformed");
                            }
                            String bodyText = MeshCodec2.decodeUtf8OrNull(J3.l_2.g0(plaintext, bodyStart, bodyEnd));
                            if (bodyText == null) {
                                return new Refused("malformed");
                            }
                            // The item id must hash to the header's ack digest, tying the outer
                            // header to the sealed content.
                            if (!Arrays.equals(ackDigest(itemId), header.ack)) {
                                return new Refused("ack");
                            }
                            long sentAtSecs = Math.floorDiv(sentAtMs, 1000L);
                            // The send time may be at most 120 s past now, and expiry at most
                            // 259320 s (three days plus 120 s) after the send time. A send time of
                            // 1000 s with expiry 260400 gives 259400 and is refused.
                            if (sentAtSecs <= nowSecs + 120L && expiry - sentAtSecs <= 259320L) {
                                return new OkResult(senderStatic, prefixText, bodyText, itemId, sentAtMs);
                            }
                            return new Refused("time");
                        }
                    }
                    return new Refused("malformed");
                }
            }
            return new Refused("malformed");
        }
        return new Refused("malformed");
    }

    // Golomb-Rice coding of the sorted, distinct positions of up to `limit` ids.
    public static final byte[] golombEncode(ArrayList ids, long modulus, int bits, int limit) {
        Iterable taken = J3.m_2.X0(ids, limit);
        ArrayList positions = new ArrayList<>(J3.n_2.f0(taken, 10));
        for (byte[] id : (Iterable<byte[]>) taken) {
            positions.add(Long.valueOf(positionOf(modulus, id)));
        }
        List sorted = J3.m_2.U0(positions);
        ArrayList distinct = new ArrayList<>();
        long previous = 0L;
        for (Number number : (List<Number>) sorted) {
            // Clamping to modulus - 1 and keeping only values above previous (starting at 0) drops
            // duplicates and zeros. Sorted [0, 3, 3, 7] with modulus 10 gives [3, 7].
            long clamped = Math.min(number.longValue(), modulus - 1L);
            if (clamped > previous) {
                distinct.add(Long.valueOf(clamped));
                previous = clamped;
            }
        }
        byte[] encoded;
        if (distinct.isEmpty()) {
            // With no positions the result is an empty array, not a zero byte.
            encoded = new byte[0];
        } else {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            int bitCount = 0;
            int current = 0;
            long last = 0L;
            for (Number number : (ArrayList<Number>) distinct) {
                long value = number.longValue();
                // Each gap is coded as value - last - 1. With bits = 2 and positions [3, 7], delta
                // 2 becomes 0 then 10, and delta 3 becomes 0 then 11.
                long delta = value - last - 1L;
                long quotient = delta >>> bits;
                long remainder = delta & (1L << bits) - 1L;
                // The quotient is written as that many 1 bits, then a 0 stop bit; a byte is
                // flushed every 8 bits, most significant bit first.
                for (long unary = 0L; unary < quotient; unary += 1L) {
                    current = current << 1 | 1;
                    if (++bitCount == 8) {
                        stream.write(current);
                        bitCount = 0;
                        current = 0;
                    }
                }
                current <<= 1;
                if (++bitCount == 8) {
                    stream.write(current);
                    bitCount = 0;
                    current = 0;
                }
                // The remainder follows in exactly bits bits, most significant first.
                for (int bit = bits - 1; -1 < bit; bit--) {
                    current = (int) (remainder >>> bit & 1L) & 1 | current << 1;
                    if (++bitCount == 8) {
                        stream.write(current);
                        bitCount = 0;
                        current = 0;
                    }
                }
                last = value;
            }
            if (bitCount > 0) {
                // A final partial byte is left-aligned with zero fill, so the pending bits 010011
                // are written as 0x4C.
                stream.write(current << 8 - bitCount & 0xff);
            }
            encoded = stream.toByteArray();
            X3.j_2.e("toByteArray(...)", encoded);
        }
        return encoded;
    }

    // One-byte hint for a day: HMAC-SHA256(staticPub, HINT_LABEL || day)[0].
    public static int hintByte(long nowSecs, byte[] staticPub) {
        try {
            X3.j_2.f("staticPub", staticPub);
            // The whole-day index is written as 4 big-endian bytes, so every nowSecs within one
            // 86400 s block gives the same hint.
            byte[] day = uint32Bytes(nowSecs / 86400);
            byte[] input = J3.l_2.v0(HINT_LABEL, day);
            Mac mac = Mac.getInstance("HmacSHA256");
            // The public key is the HMAC key, and the label plus the day bytes are the message.
            mac.init(new SecretKeySpec(staticPub, "HmacSHA256"));
            byte[] tag = mac.doFinal(input);
            X3.j_2.e("doFinal(...)", tag);
            return tag[0] & 0xff;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Distinct hint bytes for today and the next three days.
    public static ArrayList hintWindow(long nowSecs, byte[] staticPub) {
        X3.j_2.f("staticPub", staticPub);
        long daySecs = 86400;
        long day = nowSecs / daySecs;
        ArrayList hints = new ArrayList<>();
        long end = 4 + day;
        for (; day < end; day += 1L) {
            // day * daySecs is the start of that day, which hintByte maps back to the same day
            // index.
            int hint = hintByte(day * daySecs, staticPub);
            // Two days can share a byte, so the list holds 1 to 4 entries.
            if (!hints.contains(hint)) {
                hints.add(Integer.valueOf(hint));
            }
        }
        return hints;
    }

    // Sender side of the handshake: ephemeral public key, sealed static key, sealed payload.
    public static byte[] noiseHandshake(byte[] prologue, byte[] staticPriv, byte[] ephemeralPriv, byte[] peerStatic,
            byte[] payload) throws InvalidKeyException, NoSuchAlgorithmException {
        NoiseState noise = new NoiseState(prologue);
        // Mixes the recipient's static key first, as openCourierMessage does with its own computed
        // key.
        noise.mixHash(peerStatic);
        if (ephemeralPriv.length != 32) {
            throw new InvalidKeyException("Private key must have 32 bytes.");
        }
        byte[] ephemeralBase = new byte[32];
        ephemeralBase[0] = 9;
        byte[] ephemeralPub = i3.g_2.d(ephemeralPriv, ephemeralBase);
        noise.mixHash(ephemeralPub);
        // DH(ephemeral, peer) keys the sealing of the own static key, then DH(static, peer) keys
        // the payload, in the order openCourierMessage undoes them.
        noise.mixKey(sharedSecret(ephemeralPriv, peerStatic));
        if (staticPriv.length != 32) {
            throw new InvalidKeyException("Private key must have 32 bytes.");
        }
        byte[] staticBase = new byte[32];
        staticBase[0] = 9;
        byte[] sealedStatic = noise.encryptWithAd(i3.g_2.d(staticPriv, staticBase));
        noise.mixKey(sharedSecret(staticPriv, peerStatic));
        // Output is ephemeral key, sealed static key, sealed payload, which openCourierMessage
        // slices at 0, 32 and 80 of the tail.
        return J3.l_2.v0(J3.l_2.v0(ephemeralPub, sealedStatic), noise.encryptWithAd(payload));
    }

    // The first 12 bits of SHA-256(padded) must be zero.
    public static boolean hasProofOfWork(byte[] padded) {
        try {
            byte[][] parts = {padded};
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(parts[0]);
            byte[] hash = digest.digest();
            X3.j_2.e("digest(...)", hash);
            // A zero byte 0 and a zero high nibble of byte 1 make 12 bits, so a random envelope
            // passes about once in 4096 tries.
            return hash[0] == 0 && (hash[1] & 0xf0) == 0;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Concatenates PREKEY_LABEL, staticPub, prekey, then first and second as 4-byte big-endian
     * values, keeping only their low 32 bits.
     */
    public static byte[] prekeyPayload(long first, long second, byte[] staticPub, byte[] prekey) {
        X3.j_2.f("staticPub", staticPub);
        return J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(PREKEY_LABEL, staticPub), prekey), uint32Bytes(first)),
                uint32Bytes(second));
    }

    /**
     * Big-endian read of bytes offset to offset + 3, so 00 00 01 02 gives 258; offset + 4 must not
     * exceed the length.
     */
    public static long readUInt32(int offset, byte[] bytes) {
        c4.c_2 iterator = I4.d_2.O0(0, 4).iterator();
        long value = 0L;
        while (iterator.A) {
            value = value << 8 | bytes[iterator.a() + offset] & 0xffL;
        }
        return value;
    }

    /**
     * Same read over 8 bytes; the result is negative when the first byte is 0x80 or more, which
     * positionOf masks off.
     */
    public static long readUInt64(int offset, byte[] bytes) {
        c4.c_2 iterator = I4.d_2.O0(0, 8).iterator();
        long value = 0L;
        while (iterator.A) {
            value = value << 8 | bytes[iterator.a() + offset] & 0xffL;
        }
        return value;
    }

    /**
     * Tag byte then a 2-byte big-endian length, so only bodies under 65536 bytes keep their true
     * length.
     */
    public static byte[] frameWithLength(int tag, byte[] body) {
        return J3.l_2.v0(new byte[]{(byte) tag, (byte) (body.length >>> 8), (byte) body.length}, body);
    }

    /**
     * Keeps the low 32 bits, big-endian, so 258 gives 00 00 01 02.
     */
    public static byte[] uint32Bytes(long value) {
        return new byte[]{(byte) (int) (value >>> 24), (byte) (int) (value >>> 16), (byte) (int) (value >>> 8),
                (byte) (int) value};
    }

    public static byte[] uint64Bytes(long value) {
        byte[] bytes = new byte[8];
        for (int index = 0; index < 8; index++) {
            // A shift of 56 - 8 * index writes the most significant byte first.
            bytes[index] = (byte) (int) (value >>> 56 - index * 8);
        }
        return bytes;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions leave undeclared methods; the return type
        // lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
