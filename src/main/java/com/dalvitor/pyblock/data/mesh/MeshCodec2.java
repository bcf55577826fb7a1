/*
 * Reads and writes two binary frame families. Both start with a marker byte, version byte 1 and a
 * type byte. decodeMessage, buildHeader and encodePayload use marker 56 with a 4-byte big-endian
 * value before the payload, while decodeReply and encodeBatch use marker 51. Each decoder checks
 * lengths, counts and text strictly and returns null on any mismatch instead of throwing. Helpers
 * check Nostr event JSON field by field, pick peer ids by visibility mode, bound decimal strings
 * and fetch windows, and count recent timestamps, with no state beyond the two constant fields.
 */
package com.dalvitor.pyblock.data.mesh;

import app.dm.NostrEvent;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class MeshCodec2 {
    /**
     * The seven keys parseEventJson insists on; it passes the JSON object's key set together with
     * this set to X3.j_2.a and returns null when that yields false.
     */
    public static final Set requiredFields = J3.H_2.i0(new String[]{"id", "pubkey", "created_at", "kind", "tags", "content", "sig"});
    public static final BigInteger maxUInt64;

    static {
        // 2^64 - 1 = 18446744073709551615, the largest value that 64 unsigned bits can hold.
        BigInteger bigIntegerShiftLeft = BigInteger.ONE.shiftLeft(64);
        X3.j_2.e("shiftLeft(...)", bigIntegerShiftLeft);
        BigInteger bigIntegerSubtract = bigIntegerShiftLeft.subtract(BigInteger.ONE);
        X3.j_2.e("subtract(...)", bigIntegerSubtract);
        maxUInt64 = bigIntegerSubtract;
    }

    // Frame layout: 56, version 1, type byte, 4-byte big-endian value, payload
    public static MeshCodec3 decodeMessage(byte[] data) {
        // Seven bytes is the minimum: marker, version, type and the 4-byte value; an empty payload
        // still passes here and is rejected per type below.
        if (data.length < 7 || (data[0] & 255) != 56 || (data[1] & 255) != 1) {
            return null;
        }
        int i = data[2] & 255;
        // Bytes 3 to 6 become an unsigned value in 0..4294967295, which every result type
        // receives.
        long bigEndian = readUInt32BigEndian(3, data);
        byte[] payload = J3.l_2.g0(data, 7, data.length);
        // Types are tested from the innermost branch outward, so any type byte other than 1 to 4
        // reaches the i != 4 test and yields null.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    // Type 4 has a flag byte that must be 0 or 1, then at most 32000 bytes of
                    // strict UTF-8 text; a payload holding only the flag passes only when the flag
                    // is 1, so [0] is rejected while [1] gets through this check.
                    if (i != 4 || payload.length == 0) {
                        return null;
                    }
                    byte b = payload[0];
                    if ((b & 255) > 1 || payload.length - 1 > 32000 || (payload.length == 1 && b != 1)) {
                        return null;
                    }
                    String utf8OrNull = decodeUtf8OrNull(J3.l_2.g0(payload, 1, payload.length));
                    if (utf8OrNull == null) {
                        return null;
                    }
                    return new FetchedEvent(utf8OrNull, bigEndian, payload[0] == 1);
                }
                // Type 3 has bytes 0 to 3 as a second unsigned value, byte 4 as a count from 1 to
                // 4, then count 32-byte entries; the length must match exactly, e.g. count 2 needs
                // 2*32+5 = 69 bytes.
                if (payload.length < 5) {
                    return null;
                }
                int i2 = payload[4] & 255;
                if (!(1 <= i2 && i2 < 5) || payload.length != (i2 * 32) + 5) {
                    return null;
                }
                c4.b_2 range = I4.d_2.O0(0, i2);
                ArrayList arrayList = new ArrayList(J3.n_2.f0(range, 10));
                c4.c_2 it = range.iterator();
                while (it.A) {
                    int index = it.a();
                    // Entry index k spans payload bytes 5+32k up to 5+32(k+1), turned into text by
                    // SecureUtils.bytesToHex.
                    arrayList.add(SecureUtils.bytesToHex(J3.l_2.g0(payload, (index * 32) + 5, ((index + 1) * 32) + 5)));
                }
                // Duplicate entries invalidate the message
                if (J3.m_2.i1(arrayList).size() != i2) {
                    return null;
                }
                return new FetchResult(bigEndian, readUInt32BigEndian(0, payload), arrayList);
            }
            // Type 2 is exactly one payload byte holding a status from 0 to 3; larger values yield
            // null.
            if (payload.length != 1) {
                return null;
            }
            int i3 = payload[0] & 255;
            if (i3 <= 3) {
                return new PostResult(bigEndian, i3);
            }
            return null;
        }
        // Type 1 uses the whole payload as text, 1 to 32000 bytes, which must decode as strict
        // UTF-8.
        int length = payload.length;
        if (1 > length || length >= 32001) {
            return null;
        }
        String utf8OrNull2 = decodeUtf8OrNull(payload);
        if (utf8OrNull2 == null) {
            return null;
        }
        return new PostEvent(bigEndian, utf8OrNull2);
    }

    public static byte[] encodePayload(String event, long j, boolean z) {
        X3.j_2.f("event", event);
        // The flag byte is 1 when z is true and 0 otherwise, the only two values decodeMessage
        // accepts as the first type-4 payload byte; the header carries type 4 and j through
        // uint32Bytes, so only the low 32 bits of j survive.
        byte[] prefix = J3.l_2.v0(buildHeader(4, j), new byte[]{(byte) (z ? 1 : 0)});
        byte[] bytes = event.getBytes(f4.a_2.a);
        X3.j_2.e("getBytes(...)", bytes);
        return J3.l_2.v0(prefix, bytes);
    }

    public static byte[] uint32Bytes(long j) {
        // Keeps only the low 32 bits of j, most significant first: 0x01020304 gives {1, 2, 3, 4},
        // and 2^32 encodes as four zero bytes.
        return new byte[]{(byte) (j >>> 24), (byte) (j >>> 16), (byte) (j >>> 8), (byte) j};
    }

    public static List selectPubkeys(ArrayList peers, VisibilityMode mode, Set exclude) {
        X3.j_2.f("mode", mode);
        // OFF returns J3.u_2.b without looking at the peers at all.
        if (mode == VisibilityMode.OFF) {
            return J3.u_2.b;
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = peers.iterator();
        while (true) {
            boolean z = true;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            PeerCandidate2 peerCandidate2 = (PeerCandidate2) next;
            // A peer qualifies only when it is direct, a bridge, not blocked and not in exclude;
            // in any mode other than ANYONE it must also be verified.
            if (!peerCandidate2.direct || !peerCandidate2.bridge || peerCandidate2.blocked || exclude.contains(peerCandidate2.peerId)) {
                z = false;
            } else if (mode != VisibilityMode.ANYONE) {
                z = peerCandidate2.verified;
            }
            if (z) {
                arrayList.add(next);
            }
        }
        // The surviving peers are reduced to their peerId values in list order before J3.m_2.U0 is
        // applied.
        ArrayList arrayList2 = new ArrayList(J3.n_2.f0(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            arrayList2.add(((PeerCandidate2) it2.next()).peerId);
        }
        return J3.m_2.U0(arrayList2);
    }

    public static BigInteger parseBoundedBigInteger(String str, BigInteger bigInteger) {
        // Accepts only unsigned decimal digits, with no leading zero unless the string is exactly
        // "0", and a value no greater than bigInteger; ':' is the character after '9'. Example:
        // "007" and "-1" give null, and "18" gives 18 with bound 20 but null with bound 10.
        if (str.length() == 0) {
            return null;
        }
        for (int i = 0; i < str.length(); i++) {
            char cCharAt = str.charAt(i);
            if ('0' > cCharAt || cCharAt >= ':') {
                return null;
            }
        }
        if (str.length() > 1 && str.charAt(0) == '0') {
            return null;
        }
        BigInteger bigInteger2 = new BigInteger(str);
        if (bigInteger2.compareTo(bigInteger) <= 0) {
            return bigInteger2;
        }
        return null;
    }

    // Reply layout: 51, version 1, type byte, payload
    public static MeshCodec3 decodeReply(byte[] data) {
        // Three bytes are the minimum: marker 51, version 1 and the type; each type then demands
        // its own exact payload length.
        if (data.length < 3 || (data[0] & 255) != 51 || (data[1] & 255) != 1) {
            return null;
        }
        byte[] payload = J3.l_2.g0(data, 3, data.length);
        int i = data[2] & 255;
        if (i == 1) {
            // The type 1 payload is exactly 36 bytes: a 4-byte unsigned value, then 32 bytes
            // passed to bytesToHex.
            if (payload.length != 36) {
                return null;
            }
            return new ChainTip(readUInt32BigEndian(0, payload), SecureUtils.bytesToHex(J3.l_2.g0(payload, 4, 36)));
        }
        if (i != 2) {
            if (i != 3 || payload.length < 5) {
                return null;
            }
            int i2 = payload[4] & 255;
            // The count must be 1 to 144 and the payload exactly count*164+5 bytes, e.g. count 2
            // needs 333; each 164-byte entry is not parsed further here.
            if (1 > i2 || i2 >= 145 || payload.length != (i2 * 164) + 5) {
                return null;
            }
            long bigEndian = readUInt32BigEndian(0, payload);
            c4.b_2 range = I4.d_2.O0(0, i2);
            ArrayList arrayList = new ArrayList(J3.n_2.f0(range, 10));
            c4.c_2 it = range.iterator();
            while (it.A) {
                int index = it.a();
                arrayList.add(J3.l_2.g0(payload, (index * 164) + 5, ((index + 1) * 164) + 5));
            }
            return new MeshTimedList(bigEndian, arrayList);
        }
        // The type 2 payload is exactly 5 bytes: a 4-byte value and a count limited to the same
        // 1..144 range that type 3 uses.
        if (payload.length != 5) {
            return null;
        }
        int i3 = payload[4] & 255;
        if (!(1 <= i3 && i3 < 145)) {
            return null;
        }
        return new GetRequest(readUInt32BigEndian(0, payload), i3);
    }

    public static byte[] encodeBatch(long j, ArrayList entries) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // Writes the layout decodeReply reads as type 3: marker 51, version 1, type 3, the
            // 4-byte value, a count byte, then the entries as given.
            byteArrayOutputStream.write(new byte[]{51, 1, 3});
            byteArrayOutputStream.write(uint32Bytes(j));
            // write(int) keeps only the low 8 bits of the size, so callers must pass 1 to 144
            // entries of exactly 164 bytes each for decodeReply to accept the frame.
            byteArrayOutputStream.write(entries.size());
            Iterator it = entries.iterator();
            while (it.hasNext()) {
                byteArrayOutputStream.write((byte[]) it.next());
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            X3.j_2.e("toByteArray(...)", byteArray);
            return byteArray;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static boolean hasFlag16(Long l) {
        // True only for a non-null value with bit 4 (value 16) set: 0x13 gives true and 0x03 gives
        // false.
        return l != null && (l.longValue() & 0x10L) != 0;
    }

    public static byte[] buildHeader(int i, long j) {
        // Supplies the 7-byte prefix decodeMessage requires: marker 56, version 1, the low 8 bits
        // of i as type, then uint32Bytes(j).
        return J3.l_2.v0(new byte[]{(byte) 56, (byte) 1, (byte) i}, uint32Bytes(j));
    }

    public static boolean isHexOfLength(int i, String str) {
        // Lowercase hex only: each character must be '0'-'9' or 'a'-'f' ('g' is just past 'f'), so
        // "ab" passes for length 2 and "AB" fails; a length mismatch fails before any character is
        // read.
        if (str.length() == i) {
            for (int i2 = 0; i2 < str.length(); i2++) {
                char cCharAt = str.charAt(i2);
                if ('0' > cCharAt || cCharAt >= ':') {
                    if ('a' > cCharAt || cCharAt >= 'g') {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public static long readInt64LittleEndian(int i, byte[] data) {
        // Reads exactly four bytes from data[i] on, least significant first: bytes 01 02 00 00
        // give 513. The result stays in 0..4294967295, and data must hold i+4 bytes.
        c4.c_2 it = I4.d_2.O0(0, 4).iterator();
        long j = 0;
        while (it.A) {
            int index = it.a();
            j |= (data[i + index] & 0xffL) << (index * 8);
        }
        return j;
    }

    public static NostrEvent parseEventJson(String str) {
        Object result;
        X3.j_2.f("text", str);
        try {
            x4.m_2 element = x4.c_2.d.e(str);

            x4.y_2 jsonObject = element instanceof x4.y_2
                    ? (x4.y_2) element
                    : null;

            if (jsonObject == null) {
                return null;
            }
            if (!X3.j_2.a(jsonObject.b.keySet(), requiredFields)) {
                return null;
            }
            Object obj = jsonObject.get("tags");
            x4.e tags = obj instanceof x4.e ? (x4.e) obj : null;
            if (tags == null) {
                return null;
            }
            // Every element of tags must be an array whose entries all pass the string check
            // below, and one bad entry rejects the whole event; the scalar fields are read only in
            // the loop's exit branch, once the tags run out.
            ArrayList arrayList = new ArrayList(J3.n_2.f0(tags, 10));
            Iterator it = tags.b.iterator();
            while (true) {
                if (!it.hasNext()) {
                    String firstValue = getStringField("id", jsonObject);
                    if (firstValue == null) {
                        return null;
                    }
                    String pubkey = getStringField("pubkey", jsonObject);
                    if (pubkey == null) {
                        return null;
                    }
                    Long createdAt = getLongField("created_at", jsonObject);
                    if (createdAt == null) {
                        return null;
                    }
                    long createdAtValue = createdAt;
                    Long kind = getLongField("kind", jsonObject);
                    if (kind == null) {
                        return null;
                    }
                    long kindValue = kind;
                    // kind must fit the Java int range, -2147483648 to 2147483647, so the cast to
                    // int when building the event keeps its value.
                    if (-2147483648L > kindValue || kindValue > 2147483647L) {
                        return null;
                    }
                    String content = getStringField("content", jsonObject);
                    if (content == null) {
                        return null;
                    }
                    String lastValue = getStringField("sig", jsonObject);
                    if (lastValue == null) {
                        return null;
                    }
                    result = new NostrEvent(firstValue, pubkey, createdAtValue, (int) kindValue, arrayList, content, lastValue);
                    break;
                }
                Object next = it.next();
                x4.e tag = next instanceof x4.e ? (x4.e) next : null;
                if (tag == null) {
                    return null;
                }
                ArrayList arrayList2 = new ArrayList(J3.n_2.f0(tag, 10));
                Iterator it2 = tag.b.iterator();
                while (it2.hasNext()) {
                    Object next2 = it2.next();
                    x4.D_2 primitive = next2 instanceof x4.D_2 ? (x4.D_2) next2 : null;
                    if (primitive == null) {
                        return null;
                    }
                    // Tag entries must be JSON strings
                    if (!primitive.c()) {
                        primitive = null;
                    }
                    if (primitive == null) {
                        return null;
                    }
                    String value = primitive.a();
                    if (value == null) {
                        return null;
                    }
                    arrayList2.add(value);
                }
                arrayList.add(arrayList2);
            }
        } catch (Throwable th) {
            // Any throwable from the steps above goes to a.a_2.q, and the return maps a result
            // that is an I3.m_2 to null.
            result = a.a_2.q(th);
        }
        return (NostrEvent) (result instanceof I3.m_2 ? null : result);
    }

    // Accepts only unquoted values consisting of digits and '-'
    public static final Long getLongField(String key, x4.y_2 jsonObject) {
        // Example: 1700000000 passes the character check, while 1.5, 1e3 and a quoted "5" all
        // yield null.
        Object value = jsonObject.get(key);
        x4.D_2 primitive = value instanceof x4.D_2 ? (x4.D_2) value : null;
        if (primitive == null) {
            return null;
        }
        if (primitive.c()) {
            return null;
        }
        String content = primitive.a();
        for (int i = 0; i < content.length(); i++) {
            char charAt = content.charAt(i);
            if (charAt != '-' && ('0' > charAt || charAt >= ':')) {
                return null;
            }
        }
        return x4.n_2.m(primitive);
    }

    // Accepts only quoted string values
    public static final String getStringField(String key, x4.y_2 jsonObject) {
        Object value = jsonObject.get(key);
        x4.D_2 primitive = value instanceof x4.D_2 ? (x4.D_2) value : null;
        if (primitive == null) {
            return null;
        }
        if (!primitive.c()) {
            return null;
        }
        return primitive.a();
    }

    // Returns (start, count) of at most 144 entries, staying within 4032 of the base j
    public static I3.k_2 computeFetchWindow(long j, long j2, long j3, boolean z) {
        // Returns null unless j3 lies beyond j2.
        if (j3 <= j2) {
            return null;
        }
        // Without z the window starts just after j2, with count the smallest of 144, j3 - j2 and j
        // + 4032 - j2: j=0, j2=100, j3=500 gives start 101, count 144, while j2=4032 leaves count
        // 0 and null.
        if (!z) {
            long j4 = 144;
            long count = Math.min(j4, Math.min(j3 - j2, (j + 4032) - j2));
            if (count <= 0) {
                return null;
            }
            return new I3.k_2(Long.valueOf(j2 + 1), Integer.valueOf((int) count));
        }
        // With z the start moves back up to 71 before j2 but never below j + 1, with count the
        // smallest of 144, j3 - start + 1 and j + 4032 - start + 1. For j=0, j2=100, j3=500 that
        // gives start 29 and count 144, ending at 172. A window whose last entry does not pass j2
        // is rejected.
        long jMax = Math.max(1 + j, j2 - 71);
        long j5 = 144;
        long jMin = Math.min(j5, Math.min((j3 - jMax) + 1, (j + 4032) - (jMax - 1)));
        if (jMin <= 0 || (jMax + jMin) - 1 <= j2) {
            return null;
        }
        return new I3.k_2(Long.valueOf(jMax), Integer.valueOf((int) jMin));
    }

    public static long readUInt32BigEndian(int i, byte[] data) {
        long j = 0;
        c4.c_2 it = I4.d_2.O0(0, 4).iterator();
        while (it.A) {
            // Shifts the running value left one byte per step, so bytes 00 00 01 02 give 258;
            // decodeMessage's 7-byte minimum and the 5-byte payload minimums keep i+4 within data.
            j = (j << 8) | (data[it.a() + i] & 255);
        }
        return j;
    }

    // Strict UTF-8 decoding: malformed input yields null
    public static String decodeUtf8OrNull(byte[] data) {
        Object result;
        try {
            CharsetDecoder charsetDecoderNewDecoder = StandardCharsets.UTF_8.newDecoder();
            // REPORT makes malformed or unmappable input throw rather than be replaced with
            // substitute characters; the catch and the I3.m_2 test on the last line act on that
            // throw.
            CodingErrorAction codingErrorAction = CodingErrorAction.REPORT;
            result = charsetDecoderNewDecoder.onMalformedInput(codingErrorAction).onUnmappableCharacter(codingErrorAction).decode(ByteBuffer.wrap(data)).toString();
        } catch (Throwable th) {
            result = a.a_2.q(th);
        }
        return (String) (result instanceof I3.m_2 ? null : result);
    }

    public static int countRecent(List timestamps, long j) {
        int count = 0;
        if (!timestamps.isEmpty()) {
            Iterator it = timestamps.iterator();
            while (it.hasNext()) {
                // Counts timestamps less than 3600 before j, and later timestamps give a negative
                // difference and count too: j=10000 with 7000, 6400 and 12000 gives 2, as 6400 is
                // exactly 3600 back. The throw branch is reached only if the count wraps negative.
                if (j - ((Number) it.next()).longValue() < 3600 && (count = count + 1) < 0) {
                    Z3.a_2.c0();
                    throw null;
                }
            }
        }
        return count;
    }

    // Rethrows any throwable without declaring checked exceptions
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        // The unchecked cast lets callers write throw rethrowUnchecked(th), which ends the path
        // for the compiler while the original throwable propagates unchanged.
        throw (T) e;
    }
}
