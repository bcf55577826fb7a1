/*
 * Converts mesh events between the NostrEvent form and a fixed binary layout, classifies received
 * packets, and parses and builds the framed messages that carry them. encodeEvent checks every
 * field and packs them in the order given by the layout comment on decodeEvent. decodeEvent
 * reverses that packing and rejects the bytes unless the event id recomputed from the decoded
 * fields equals the stored one. checkPacket wraps decodeEvent with size, proof-of-work, clock and
 * signature checks. parseMessage validates a frame's header, counts and lengths and returns null
 * for anything malformed. BUCKET_SIZES is the shared table that content lengths minus 28 are
 * checked against.
 */
package com.dalvitor.pyblock.data.mesh;

import app.dm.ChatOps;
import app.dm.NostrEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

public abstract class MeshCodec {

    /**
     * Payload sizes. A full packet is 185 bytes longer than its bucket: the fixed fields take
     * 32+32+4+16+8+1+64 = 157 bytes and content adds 28 more, so the 256 bucket gives a 441-byte
     * packet.
     */
    public static final int[] BUCKET_SIZES = {256, 512, 1024, 2048, 4096, 8192, 16384, 32768, 61440};
    /**
     * Largest unsigned 64-bit value, 2^64 − 1 = 18446744073709551615, used as the upper bound for
     * the nonce tag in encodeEvent.
     */
    public static final BigInteger UINT64_MAX;

    static {
        BigInteger one = BigInteger.ONE;
        BigInteger shifted = one.shiftLeft(64);
        X3.j_2.e("shiftLeft(...)", shifted);
        BigInteger subtract = shifted.subtract(one);
        X3.j_2.e("subtract(...)", subtract);
        UINT64_MAX = subtract;
    }

    // Layout: id(32) pubkey(32) created_at(4) g(16) nonce(8) difficulty(1) sig(64) content(bucket + 28)
    public static NostrEvent decodeEvent(byte[] bArr) throws MeshException {
        // Input shorter than 185 bytes, or whose size does not pass the check against
        // BUCKET_SIZES, fails here with "length", which checkPacket turns into bad-form.
        if (!J3.l_2.X(BUCKET_SIZES, bArr.length - 185)) {
            throw new MeshException("length");
        }
        String id = SecureUtils.toHex(J3.l_2.g0(bArr, 0, 32));
        String pubkey = SecureUtils.toHex(J3.l_2.g0(bArr, 32, 64));
        // created_at is stored big-endian in 4 bytes. Masking each byte with 0xffL keeps it
        // unsigned, so values up to 4294967295 decode without going negative.
        long createdAt = (bArr[64] & 0xffL) << 24 | (bArr[65] & 0xffL) << 16 | (bArr[66] & 0xffL) << 8 | 0xffL & bArr[67];
        String[] gTag = {"g", SecureUtils.toHex(J3.l_2.g0(bArr, 68, 84))};
        // The 8 nonce bytes are read as an unsigned big-endian number (signum 1). A nonce of 2^64
        // − 1 therefore comes back as that decimal string rather than -1, which parseDecimal
        // accepts on the encode side.
        String bigInteger = new BigInteger(1, J3.l_2.g0(bArr, 84, 92)).toString();
        X3.j_2.e("toString(...)", bigInteger);
        String difficulty = String.valueOf(bArr[92] & 0xff);
        String sig = SecureUtils.toHex(J3.l_2.g0(bArr, 93, 157));
        // Content is everything from offset 157 on, re-encoded as Base64. encodeEvent only accepts
        // canonical Base64 content, so this yields the same string that was encoded.
        String encodeToString = Base64.getEncoder().encodeToString(J3.l_2.g0(bArr, 157, bArr.length));
        // Tags are rebuilt in the shape encodeEvent requires: the g tag first, then the nonce tag
        // with its value and difficulty as decimal strings.
        List tags = Z3.a_2.E(new List[]{Z3.a_2.E(gTag), Z3.a_2.E(new String[]{"nonce", bigInteger, difficulty})});
        ChatOps chatOps = ChatOps.INSTANCE;
        X3.j_2.c(encodeToString);
        // A mismatch between the recomputed id and the id bytes carried in the packet means the
        // header or content differs from what was signed over, and is reported as "id".
        if (!ChatOps.computeId(pubkey, createdAt, 5374, tags, encodeToString).equals(id)) {
            throw new MeshException("id");
        }
        return new NostrEvent(id, pubkey, createdAt, 5374, tags, encodeToString, sig);
    }

    /**
     * Accepts only a non-empty run of ASCII digits (':' is the character after '9') with no
     * leading zero unless the string is exactly "0", and no greater than the given maximum. For
     * example "" and "007" fail with "decimal", and "256" with maximum 255 fails with "decimal
     * range".
     */
    public static BigInteger parseDecimal(String str, BigInteger bigInteger) throws MeshException {
        boolean z = false;
        if (str.length() != 0) {
            int i = 0;
            while (true) {
                if (i >= str.length()) {
                    z = true;
                    break;
                }
                char charAt = str.charAt(i);
                if ('0' > charAt || charAt >= ':') {
                    break;
                }
                i++;
            }
        }
        if (!z) {
            throw new MeshException("decimal");
        }
        if (str.length() > 1 && str.charAt(0) == '0') {
            throw new MeshException("decimal");
        }
        BigInteger bigInteger2 = new BigInteger(str);
        if (bigInteger2.compareTo(bigInteger) > 0) {
            throw new MeshException("decimal range");
        }
        return bigInteger2;
    }

    /**
     * Returns a reason code paired with the event, which is non-null only for "ok". The checks run
     * in order: size cap, decoding, proof of work, clock, then signature, so the signature is
     * verified only after every cheaper check has passed.
     */
    public static I3.k_2 checkPacket(long now, byte[] bArr) {
        // Packets whose size passes the bucket check but whose bucket is above 16384 (32768 or
        // 61440) are refused before any decoding work.
        if (bArr.length >= 185 && J3.l_2.X(BUCKET_SIZES, bArr.length - 185) && bArr.length - 185 > 16384) {
            return new I3.k_2("too-big", null);
        }
        NostrEvent event;
        try {
            event = decodeEvent(bArr);
        } catch (MeshException e) {
            // A "length" failure becomes bad-form; any other MeshException from decoding becomes
            // bad-id.
            String reason = X3.j_2.a(e.getMessage(), "length") ? "bad-form" : "bad-id";
            return new I3.k_2(reason, null);
        }
        // The declared difficulty byte must be at least 16, and the id must really start with at
        // least 16 zero bits; failing either gives "pow". Both checks compare against 16, not
        // against the declared difficulty value.
        if ((bArr[92] & 0xff) >= 16) {
            // Proof of work: count the leading zero bits of the event id
            byte[] idBytes = J3.l_2.g0(bArr, 0, 32);
            int zeroBits = 0;
            for (byte b : idBytes) {
                int value = b & 0xff;
                if (value != 0) {
                    // numberOfLeadingZeros works on a 32-bit int, so the 24 bits above the byte
                    // are subtracted. An id starting 00 00 3F gives 8 + 8 + (26 − 24) = 18 bits.
                    zeroBits += Integer.numberOfLeadingZeros(value) - 24;
                    break;
                }
                zeroBits += 8;
            }
            if (zeroBits >= 16) {
                // Events dated more than 1800 s after now are rejected; past timestamps are not
                // limited here.
                if (event.createdAt > now + 1800L) {
                    return new I3.k_2("future", null);
                }
                ChatOps chatOps = ChatOps.INSTANCE;
                if (!ChatOps.verifySignature(event)) {
                    return new I3.k_2("signature", null);
                }
                return new I3.k_2("ok", event);
            }
        }
        return new I3.k_2("pow", null);
    }

    /**
     * Each byte array is turned into its hex string first because arrays compare by identity, so
     * duplicates are judged by content. parseMessage uses this to drop frames that list the same
     * id twice.
     */
    public static boolean allDistinct(ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList<>(J3.n_2.f0(arrayList, 10));
        for (byte[] bytes : (ArrayList<byte[]>) arrayList) {
            arrayList2.add(SecureUtils.toHex(bytes));
        }
        return J3.m_2.i1(arrayList2).size() == arrayList.size();
    }

    /**
     * Validates every field before packing and throws MeshException naming the first that fails:
     * kind, tags, g, nonce, decimal, created_at, content, not a bucket, id, pubkey or sig. The id
     * is only checked for being 64 lowercase hex characters here; decodeEvent is where it is
     * recomputed and compared.
     */
    public static byte[] encodeEvent(NostrEvent nostrEvent) throws MeshException {
        try {
            String content = nostrEvent.content;
            if (nostrEvent.kind != 5374) {
                throw new MeshException("kind");
            }
            List tags = nostrEvent.tags;
            if (tags.size() != 2) {
                throw new MeshException("tags");
            }
            List tagG = (List) tags.get(0);
            List tagNonce = (List) tags.get(1);
            // The g tag must be exactly ["g", 32 lowercase hex characters], which packs into the
            // 16-byte g field.
            if (tagG.size() != 2 || !X3.j_2.a(tagG.get(0), "g") || !isLowerHex(32, (String) tagG.get(1))) {
                throw new MeshException("g");
            }
            if (tagNonce.size() != 3 || !X3.j_2.a(tagNonce.get(0), "nonce")) {
                throw new MeshException("nonce");
            }
            // The nonce must fit the unsigned 64-bit range and the difficulty must be 0..255, so
            // each fits its 8-byte or 1-byte field.
            BigInteger nonce = parseDecimal((String) tagNonce.get(1), UINT64_MAX);
            String difficultyStr = (String) tagNonce.get(2);
            BigInteger big255 = BigInteger.valueOf(255L);
            X3.j_2.e("valueOf(...)", big255);
            int difficulty = parseDecimal(difficultyStr, big255).intValue();
            long createdAt = nostrEvent.createdAt;
            // created_at is packed into 4 bytes, so it must lie in 0..2^32 − 1.
            if (createdAt < 0L || createdAt > 4294967295L) {
                throw new MeshException("created_at");
            }
            byte[] contentBytes;
            try {
                contentBytes = Base64.getDecoder().decode(content);
            } catch (IllegalArgumentException e) {
                throw new MeshException("content");
            }
            // Decoding and then re-encoding must give back the exact content string. This rejects
            // non-canonical Base64, such as input missing its padding, which the decoder accepts
            // but decodeEvent could not reproduce, since it rebuilds content by encoding the raw
            // bytes.
            String reencoded = Base64.getEncoder().encodeToString(contentBytes);

            if (!X3.j_2.a(reencoded, content)) {
                throw new MeshException("content");
            }
            // Content must be a bucket size plus 28 bytes, for example 284 bytes for the 256
            // bucket, matching the 185-byte overhead that decodeEvent checks.
            if (!J3.l_2.X(BUCKET_SIZES, contentBytes.length - 28)) {
                throw new MeshException("not a bucket");
            }
            String id = nostrEvent.id;
            if (!isLowerHex(64, id)) {
                throw new MeshException("id");
            }
            String pubkey = nostrEvent.pubkey;
            if (!isLowerHex(64, pubkey)) {
                throw new MeshException("pubkey");
            }
            String sig = nostrEvent.sig;
            if (!isLowerHex(128, sig)) {
                throw new MeshException("sig");
            }

            // longValue keeps the low 64 bits, so a nonce above Long.MAX_VALUE becomes a negative
            // long with the same bit pattern. The unsigned shifts then write it big-endian, most
            // significant byte first.
            long value = nonce.longValue();
            byte[] nonceBytes = new byte[8];
            for (int i = 0; i < 8; i++) {
                nonceBytes[i] = (byte) (value >>> (56 - i * 8));
            }
            // Fields go to J3.l_2.v0 in the layout order decodeEvent reads: id, pubkey,
            // created_at, g, nonce, difficulty, sig, then content.
            byte[] hash = SecureUtils.fromHex(id);
            X3.j_2.c(hash);
            byte[] device = SecureUtils.fromHex(pubkey);
            X3.j_2.c(device);
            byte[] header = J3.l_2.v0(hash, device);
            byte[] timestampBytes = new byte[]{
                (byte) (createdAt >>> 24),
                (byte) (createdAt >>> 16),
                (byte) (createdAt >>> 8),
                (byte) createdAt
            };
            header = J3.l_2.v0(header, timestampBytes);
            byte[] gValue = SecureUtils.fromHex((String) tagG.get(1));
            X3.j_2.c(gValue);
            header = J3.l_2.v0(header, gValue);
            header = J3.l_2.v0(header, nonceBytes);
            header = J3.l_2.v0(header, new byte[]{(byte) difficulty});

            byte[] sigBytes = SecureUtils.fromHex(sig);
            X3.j_2.c(sigBytes);

            return J3.l_2.v0(J3.l_2.v0(header, sigBytes), contentBytes);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * True only for a non-null value with bit 3 (value 8) set; 12 gives true and 4 gives false.
     */
    public static boolean hasFlagBit(Long l) {
        return l != null && (l.longValue() & 8L) != 0L;
    }

    /**
     * Requires exactly length characters, each '0'–'9' or 'a'–'f'. Uppercase hex such as "AB"
     * fails, and a 32-byte value needs length 64.
     */
    public static boolean isLowerHex(int length, String str) {
        boolean result = false;
        if (str.length() == length) {
            for (int i = 0; i < str.length(); i++) {
                char charAt = str.charAt(i);
                if (('0' > charAt || charAt >= ':') && ('a' > charAt || charAt >= 'g')) {
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    // Keeps entries seen within the last 7200 s, at most the last 4096 of them
    public static List pruneRecent(long now, ArrayList arrayList) {
        ArrayList recent = new ArrayList<>();
        for (Object item : arrayList) {
            // Each entry's n field is read as a timestamp in seconds. An entry exactly 7200 s old
            // is dropped, because the difference must be strictly below 7200.
            if (now - ((Number) ((I3.k_2) item).n).longValue() < 7200L) {
                recent.add(item);
            }
        }
        return J3.m_2.Y0(4096, recent);
    }

    // Frame: 55, 1, type; type 1 = status + packet, 2 = status + 32-byte ids, 3 = 32-byte ids, 4 = 16-byte ids
    public static MeshCodec3 parseMessage(byte[] bArr) {
        int length = bArr.length;
        MeshCodec3 message = null;
        if (length >= 3 && (bArr[0] & 0xff) == 55 && (bArr[1] & 0xff) == 1) {
            int type = bArr[2] & 0xff;
            byte[] body = J3.l_2.g0(bArr, 3, bArr.length);
            if (type != 1) {
                if (type != 2 && type != 3) {
                    if (type != 4) {
                        return null;
                    }
                    if (body.length == 0) {
                        return null;
                    }
                    int count = body[0] & 0xff;
                    // A type 4 body is a count byte followed by count 16-byte ids. Two ids need
                    // exactly 33 bytes, taken from offsets 1..17 and 17..33.
                    if (1 <= count && count < 33 && body.length == count * 16 + 1) {
                        c4.b_2 range = I4.d_2.O0(0, count);
                        ArrayList items = new ArrayList<>(J3.n_2.f0(range, 10));
                        c4.c_2 iterator = range.iterator();
                        while (iterator.A) {
                            int offset = iterator.a() * 16;
                            items.add(J3.l_2.g0(body, offset + 1, offset + 17));
                        }
                        if (!allDistinct(items)) {
                            return null;
                        }
                        return new EnvelopeList(items);
                    }
                    return null;
                }
                int countIndex;
                // Type 2 puts a status byte before the count, moving the count to index 1; type 3
                // starts with the count.
                if (type == 2) {
                    countIndex = 1;
                } else {
                    countIndex = 0;
                }
                int bodyLength = body.length;
                int headerLength = countIndex + 1;
                if (bodyLength < headerLength) {
                    return null;
                }
                if (type == 2) {
                    int status = body[0] & 0xff;
                    // Allowed statuses are 0 to 4 and 255; type 1 frames use the same rule.
                    if ((status < 0 || status >= 5) && status != 255) {
                        return null;
                    }
                }
                int count = body[countIndex] & 0xff;
                // For type 2 with one id, the body is 1 + 1 + 32 = 34 bytes. Each id spans
                // headerLength + offset up to headerLength + offset + 32, since countIndex + 33
                // equals headerLength + 32.
                if (1 <= count && count < 33 && body.length == count * 32 + headerLength) {
                    c4.b_2 range = I4.d_2.O0(0, count);
                    ArrayList items = new ArrayList<>(J3.n_2.f0(range, 10));
                    c4.c_2 iterator = range.iterator();
                    while (iterator.A) {
                        int offset = iterator.a() * 32;
                        items.add(J3.l_2.g0(body, headerLength + offset, countIndex + 33 + offset));
                    }
                    if (!allDistinct(items)) {
                        return null;
                    }
                    if (type == 2) {
                        message = new IndexedListHolder(body[0] & 0xff, items);
                    } else {
                        message = new ItemListHolder(items);
                    }
                }
                return message;
            }
            int bodyLength = body.length;
            int[] sizes = BUCKET_SIZES;
            // A type 1 body is a status byte followed by a full packet, so it needs at least 256 +
            // 186 = 442 bytes. The body length minus 186 equals the packet length minus 185 that
            // decodeEvent checks.
            if (bodyLength >= sizes[0] + 186) {
                int status = body[0] & 0xff;
                if (status >= 0 && status < 5 || status == 255) {
                    if (!J3.l_2.X(sizes, body.length - 186)) {
                        return null;
                    }
                    // The packet is passed on without its status byte and is not decoded here.
                    message = new KeyedBytes(body[0] & 0xff, J3.l_2.g0(body, 1, body.length));
                }
            }
        }
        return message;
    }

    /**
     * Builds the frame that parseMessage reads as type 2: 55, 1, 2, status, count, then the hashes
     * back to back. parseMessage accepts it only with 1 to 32 distinct 32-byte hashes and a status
     * of 0–4 or 255. The count is the list size cast to byte, so more than 255 hashes would wrap.
     */
    public static byte[] encodeStatusHashList(int status, List hashes) {
        byte[] headerBytes = J3.l_2.v0(new byte[]{55, 1, (byte) 2}, new byte[]{(byte) status, (byte) hashes.size()});
        byte[] payload = new byte[0];
        Iterator iterator = hashes.iterator();
        while (iterator.hasNext()) {
            payload = J3.l_2.v0(payload, (byte[]) iterator.next());
        }
        return J3.l_2.v0(headerBytes, payload);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable leaves unchecked. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
