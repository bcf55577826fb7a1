/*
 * Encodes and decodes the binary formats of a mesh messaging layer, plus helpers that work around
 * them. Outgoing packets go through encodePacket, which may raw-deflate the payload and pad the
 * result to a bucket size. Incoming packets go through decodePacket, which reads the same header
 * with one shared cursor whose field b is advanced by readUint8, readUint16, readUint32 and
 * readBytes. Group keys, invites and records are tag/length/value blobs that parseTlvRecords
 * splits and the parse methods check field by field; writeLengthPrefixed and encodeMembers write
 * the matching layouts. The remaining methods hash, sign with Ed25519, build key inputs, load the
 * identity from SecurePrefsStore preferences, and start, stop and notify for the foreground
 * service through the shared MeshForegroundService.running flag.
 */
package com.dalvitor.pyblock.data.mesh;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import logging.Log2;
import app.account.SecurePrefsStore;
import app.util.AppUtils;
import app.canary.SpaceRegistry;
import strings.HashMix;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class MeshCodec3 {
    /**
     * Bucket sizes for encodePacket padding, scanned in ascending order. The padding loop there
     * reads exactly four entries, so this array must keep at least four.
     */
    public static final int[] paddingSizes = {256, 512, 1024, 2048};

    /**
     * Runs action first, then each list entry, then action2, and returns the sum of the list
     * entries' numeric results. Exceptions from action and action2 are handed to a.a_2.q and
     * otherwise ignored, so action2 still runs when action threw. For example, entries returning
     * 2, 0 and a value for which I3.n_2.a is non-null give 2 + 0 + 1 = 3.
     */
    public static int countSuccesses(W3.a_2 action, List<W3.a_2> list, W3.a_2 action2) {
        try {
            action.a();
        } catch (Throwable th) {
            a.a_2.q(th);
        }
        int i = 0;
        for (W3.a_2 action3 : list) {
            Object result;
            try {
                result = action3.a();
            } catch (Throwable th2) {
                result = a.a_2.q(th2);
            }
            // Any result for which I3.n_2.a returns non-null is replaced by 1 before the Number
            // cast below.
            if (I3.n_2.a(result) != null) {
                result = 1;
            }
            // Results not replaced above must be Numbers; otherwise the cast throws out of the
            // method.
            i += ((Number) result).intValue();
        }
        try {
            action2.a();
        } catch (Throwable th3) {
            a.a_2.q(th3);
        }
        return i;
    }

    /**
     * Feeds the parts into one SHA-256 digest in argument order, so sha256(a, b) hashes the bytes
     * of a followed by the bytes of b, and no arguments hash empty input. Any exception leaves
     * unchecked through rethrowUnchecked.
     */
    public static byte[] sha256(byte[]... data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            for (byte[] part : data) {
                messageDigest.update(part);
            }
            byte[] digest = messageDigest.digest();
            return digest;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Builds the group key input from MeshGroup2.GROUP_SALT and groupId, then the epoch as four
     * big-endian bytes, then the SHA-256 of key, of secret and of the name's bytes, each step
     * joined through J3.l_2.v0 in that order. Hashing key, secret and name gives each of them a
     * fixed 32-byte slot whatever its length. Changing the order of any step changes every derived
     * value.
     */
    public static byte[] deriveGroupKey(byte[] groupId, long epoch, byte[] key, byte[] secret, String name) {
        int i = 0;
        byte[] prefixed = J3.l_2.v0(MeshGroup2.GROUP_SALT, groupId);
        // Only the low 32 bits of epoch are kept. Epoch 258 becomes 00 00 01 02, and epoch
        // 0x100000002 becomes 00 00 00 02.
        byte[] epochBytes = new byte[4];
        while (i < 4) {
            epochBytes[i] = (byte) ((epoch >>> ((3 - i) * 8)) & 255);
            i++;
        }
        byte[] combined = J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(prefixed, epochBytes), sha256(key)), sha256(secret));
        // The name is encoded with the charset held in f4.a_2.a, the same one the other string
        // conversions here use.
        byte[] bytes = name.getBytes(f4.a_2.a);
        return J3.l_2.v0(combined, sha256(bytes));
    }

    /**
     * Hashes the lowercased sender hex, the timestamp and the trimmed text, joined by '|', with
     * SHA-256, then passes 32 and the hex digest to f4.k_2.X0 for the returned id. Lowercasing and
     * trimming make the ids agree for the same message whatever the hex case or the surrounding
     * whitespace.
     */
    public static String computeNodeId(long timestamp, String senderHex, String text) throws NoSuchAlgorithmException {
        String lowerCase = senderHex.toLowerCase(Locale.ROOT);
        // Trim leading and trailing whitespace of the text
        int end = text.length() - 1;
        int start = 0;
        boolean startFound = false;
        // One loop first moves start forward past characters for which z.c_2.G is true, then moves
        // end back. For "  hi " start stops at 2 and end at 3, leaving "hi". For empty or
        // all-whitespace text start passes end and the kept text is empty.
        while (start <= end) {
            boolean whitespace = z.c_2.G(text.charAt(!startFound ? start : end));
            if (!startFound) {
                if (!whitespace) {
                    startFound = true;
                    continue;
                }
                start++;
                continue;
            }
            if (!whitespace) {
                break;
            }
            end--;
        }
        // Example: sender "AB12", timestamp 7 and text " hi " produce the hashed string
        // "ab12|7|hi".
        byte[] bytes = (lowerCase + "|" + timestamp + "|" + text.subSequence(start, end + 1).toString()).getBytes(f4.a_2.a);
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        messageDigest.update(bytes);
        byte[] digest = messageDigest.digest();
        return f4.k_2.X0(32, SecureUtils.bytesToHex(digest));
    }

    /**
     * Starts the foreground service only when MeshRuntime.hasPermissions allows it. Without
     * permission nothing happens and the running flag keeps its value.
     */
    public static void startMeshService(Context context) {
        if (MeshRuntime.hasPermissions(context)) {
            Object result;
            try {
                context.startForegroundService(new Intent(context, (Class<?>) MeshForegroundService.class));
                result = I3.B_2.a;
            } catch (Throwable th) {
                result = a.a_2.q(th);
            }
            // A refused start is logged with only the exception's simple class name, not its
            // message.
            Throwable error = I3.n_2.a(result);
            if (error != null) {
                Log2.instance.warn("background: start refused (" + error.getClass().getSimpleName() + ")", null);
            }
            // When result is an I3.m_2 the method returns here, so MeshForegroundService.running
            // is set to true only for other results.
            if (result instanceof I3.m_2) {
                return;
            }
            MeshForegroundService.running = true;
        }
    }

    /**
     * Clears MeshForegroundService.running before asking the system to stop the service, so the
     * flag reads false even if stopService throws. That exception goes to a.a_2.q and is not
     * rethrown.
     */
    public static void stopMeshService(Context context) {
        MeshForegroundService.running = false;
        try {
            context.stopService(new Intent(context, (Class<?>) MeshForegroundService.class));
        } catch (Throwable th) {
            a.a_2.q(th);
        }
    }

    /**
     * Returns the index of the element with the smallest TxSlot.at among those for which
     * callback.g returns true. Returns null when the list is empty or nothing matches. The strict
     * less-than keeps the earliest index on ties: for at values 5, 3, 3, all matching, the result
     * is 1. Every matching element must be a TxSlot and callback.g must return a Boolean.
     */
    public static final Integer indexOfBestMatch(ArrayList arrayList, W3.c_2 callback) {
        int size = arrayList.size();
        Integer num = null;
        for (int i = 0; i < size; i++) {
            if ((Boolean) callback.g(arrayList.get(i))
                    && (num == null || ((TxSlot) arrayList.get(i)).at < ((TxSlot) arrayList.get(num)).at)) {
                num = i;
            }
        }
        return num;
    }

    /**
     * Percent-encodes the string's bytes and leaves only ASCII letters, digits and '-', '.', '_',
     * '~' as they are. Every other byte becomes '%' plus two uppercase hex digits, so a space (32)
     * gives "%20". Encoding works per byte, so a multibyte character turns into several escapes.
     */
    public static String percentEncode(String str) {
        StringBuilder sb = new StringBuilder();
        byte[] bytes = str.getBytes(f4.a_2.a);
        for (byte b : bytes) {
            // Masking with 255 turns the signed byte into 0..255, so bytes above 127 fall outside
            // every kept range and are escaped.
            int i = b & 255;
            // The kept ranges are 65..90 (A-Z), 97..122 (a-z), 48..57 (0-9) and the four codes 45,
            // 46, 95 and 126. Anything else is escaped.
            if ((65 > i || i >= 91) && ((97 > i || i >= 123) && ((48 > i || i >= 58) && i != 45 && i != 46 && i != 95 && i != 126))) {
                sb.append('%');
                // The high nibble comes first: for 0xC3, 0xC3 >>> 4 is 12, giving 'C', and 0xC3 &
                // 15 is 3, giving '3', so the escape is "%C3".
                sb.append("0123456789ABCDEF".charAt(i >>> 4));
                sb.append("0123456789ABCDEF".charAt(i & 15));
            } else {
                sb.append((char) i);
            }
        }
        String string = sb.toString();
        return string;
    }

    /**
     * Decodes with the charset in f4.a_2.a, using REPORT for malformed and unmappable input. Bad
     * sequences therefore throw, and the method returns null instead of inserting replacement
     * characters. Callers use null to reject a field. An empty array decodes to an empty string.
     */
    public static final String decodeUtf8(byte[] data) {
        try {
            CharsetDecoder decoder = f4.a_2.a.newDecoder();
            CodingErrorAction codingErrorAction = CodingErrorAction.REPORT;
            return decoder.onMalformedInput(codingErrorAction).onUnmappableCharacter(codingErrorAction).decode(ByteBuffer.wrap(data)).toString();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Clears the encrypted identity store and tries to delete it, then clears the plain legacy
     * preferences file. Returns 0 when deletePrefs reports success, or when the clear committed
     * and left no entries; otherwise returns 1. The legacy clear runs in every case, and its
     * failure does not change the result.
     */
    public static int clearLegacyIdentity(Context context) {
        int result = 1;
        Object cleared;
        try {
            SharedPreferences preferences = SecurePrefsStore.getEncryptedPrefs(context, "pyblock_mesh_identity", "pyblock_mesh_identity_legacy", true);
            // Success here needs both a committed clear and an empty store afterwards. A commit
            // that returns false counts as not cleared.
            cleared = preferences.edit().clear().commit() && preferences.getAll().isEmpty();
        } catch (Throwable th) {
            cleared = a.a_2.q(th);
        }
        // An I3.m_2 result is replaced by false so that the Boolean cast below does not fail.
        if (cleared instanceof I3.m_2) {
            cleared = Boolean.FALSE;
        }
        boolean clearedValue = (Boolean) cleared;
        if (SecurePrefsStore.deletePrefs(context, "pyblock_mesh_identity") || clearedValue) {
            result = 0;
        }
        try {
            // Mode 0 opens the app-private file. This clear runs whatever the outcome for the
            // encrypted store.
            context.getApplicationContext().getSharedPreferences("pyblock_mesh_identity_legacy", 0).edit().clear().commit();
        } catch (Throwable th2) {
            a.a_2.q(th2);
        }
        return result;
    }

    /**
     * Writes a tag byte, a length byte and then the value. ByteArrayOutputStream.write(int) keeps
     * only the low eight bits, so the length byte matches value.length only for values under 256
     * bytes; callers must stay within that.
     */
    public static final void writeField(ByteArrayOutputStream stream, int tag, byte[] value) {
        try {
            stream.write(tag);
            stream.write(value.length);
            stream.write(value);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Reads the last battery broadcast by registering a null receiver, which returns the sticky
     * intent without subscribing. The returned I3.k_2 holds the level percent (or null) and
     * whether the status extra is 2 or 5. With no intent, or when status is an I3.m_2, the result
     * holds null and false.
     */
    public static I3.k_2 readBatteryStatus(Context context) {
        Object status;
        try {
            Intent intent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            if (intent == null) {
                return new I3.k_2(null, Boolean.FALSE);
            }
            int level = intent.getIntExtra("level", -1);
            int scale = intent.getIntExtra("scale", -1);
            int plugStatus = intent.getIntExtra("status", -1);
            // The level is scaled to a percentage with integer division, so level 45 with scale 50
            // gives 90. A negative level, or a scale of 0 or less, gives null; this also keeps the
            // division from ever dividing by zero.
            status = new I3.k_2((level < 0 || scale <= 0) ? null : Integer.valueOf((level * 100) / scale), Boolean.valueOf(plugStatus == 2 || plugStatus == 5));
        } catch (Throwable th) {
            status = a.a_2.q(th);
        }
        I3.k_2 fallback = new I3.k_2(null, Boolean.FALSE);
        return (I3.k_2) (status instanceof I3.m_2 ? fallback : status);
    }

    /**
     * Builds a NoiseState from TLV records: tag 1 is a 16-byte group id, tag 2 a 4-byte big-endian
     * epoch, tag 3 a 12-byte nonce and tag 4 a non-empty sealed key. Returns null if the data does
     * not split into records or if any of the four is missing. Unknown tags are skipped, and a
     * repeated tag replaces the earlier value.
     */
    public static NoiseState parseGroupKey(byte[] data) {
        ArrayList records = parseTlvRecords(data);
        if (records == null) {
            return null;
        }
        Long epoch = null;
        byte[] groupId = null;
        byte[] nonce = null;
        byte[] sealedKey = null;
        for (I3.k_2 record : (ArrayList<I3.k_2>) records) {
            int tag = ((Number) record.b).intValue();
            byte[] value = (byte[]) record.n;
            if (tag == 1) {
                // A group id of the wrong length is ignored, so an earlier valid tag 1 record
                // stays in effect.
                if (value.length == 16) {
                    groupId = value;
                }
            } else if (tag == 2) {
                // Unlike the other fields, a wrong-length epoch record clears any earlier epoch.
                // The whole parse then fails unless a later valid tag 2 record follows.
                if (value.length == 4) {
                    epoch = 0L;
                    for (byte b : value) {
                        // Bytes are read unsigned, most significant first: 00 00 01 00 gives epoch
                        // 256, and the largest possible value is 4294967295.
                        epoch = epoch << 8 | b & 0xffL;
                    }
                } else {
                    epoch = null;
                }
            } else if (tag == 3) {
                if (value.length == 12) {
                    nonce = value;
                }
            } else if (tag == 4 && value.length != 0) {
                sealedKey = value;
            }
        }
        if (groupId == null) {
            return null;
        }
        if (epoch != null) {
            long epochValue = epoch;
            if (nonce == null) {
                return null;
            }
            if (sealedKey == null) {
                return null;
            }
            return new NoiseState(epochValue, groupId, nonce, sealedKey);
        }
        return null;
    }

    /**
     * Parses a group invite from TLV records: 1 group id (16 bytes), 2 name, 3 key (32 bytes), 4
     * creation value (4 bytes big-endian), 5 member list, 6 admin (32 bytes, stored as hex) and 7
     * signature (64 bytes). All seven must end up present and the member list must be non-empty;
     * otherwise null is returned. Wrong-length values for tags 1, 3, 6 and 7 are ignored. A bad
     * value for tag 2, 4 or 5 leaves that field null.
     */
    public static MeshGroup2 parseGroupInvite(byte[] data) {
        ArrayList records = parseTlvRecords(data);
        if (records == null) {
            return null;
        }
        ArrayList members = null;
        Long created = null;
        byte[] groupId = null;
        String name = null;
        byte[] key = null;
        String admin = null;
        byte[] sig = null;
        boolean membersSeen = false;
        for (I3.k_2 record : (ArrayList<I3.k_2>) records) {
            int tag = ((Number) record.b).intValue();
            byte[] value = (byte[]) record.n;
            switch (tag) {
                case 1:
                    if (value.length == 16) {
                        groupId = value;
                    }
                    continue;
                case 2:
                    // A name that fails strict decoding becomes null, replacing any earlier valid
                    // name, and the invite is then rejected.
                    name = decodeUtf8(value);
                    continue;
                case 3:
                    if (value.length == 32) {
                        key = value;
                    }
                    continue;
                case 4:
                    // A wrong-length creation record resets created to null, so an earlier valid
                    // one is lost.
                    if (value.length != 4) {
                        created = null;
                        continue;
                    }
                    created = 0L;
                    for (byte b : value) {
                        created = b & 0xffL | created << 8;
                    }
                    continue;
                case 5:
                    // Member list: count byte, then per member 32-byte fingerprint, 32-byte signing key,
                    // nickname length byte and UTF-8 nickname
                    parse: {
                        invalid: {
                            if (value.length != 0) {
                                // At most 16 members are accepted, the same limit encodeMembers
                                // uses. A larger count, or an empty value, falls through to
                                // members = null.
                                int count = value[0] & 0xff;
                                if (count <= 16) {
                                    members = new ArrayList<>();
                                    int parsedCount = 0;
                                    int offset = 1;
                                    while (parsedCount < count) {
                                        // Each member needs 65 fixed bytes (32 for the
                                        // fingerprint, 32 for the signing key, 1 for the name
                                        // length) before its nickname. If fewer bytes remain, the
                                        // code breaks out to the members = null after the invalid
                                        // block.
                                        if (value.length - offset < 65) {
                                            break invalid;
                                        }
                                        int keyStart = offset + 32;
                                        String fingerprint = SecureUtils.bytesToHex(J3.l_2.g0(value, offset, keyStart));
                                        int nameLengthIndex = offset + 64;
                                        String signingKey = SecureUtils.bytesToHex(J3.l_2.g0(value, keyStart, nameLengthIndex));
                                        int nameLength = value[nameLengthIndex] & 0xff;
                                        // offset now points at the nickname. A length byte that
                                        // claims more than what remains, or a nickname that fails
                                        // decoding, clears members and leaves the parse block.
                                        offset += 65;
                                        if (value.length - offset >= nameLength) {
                                            int nameEnd = offset + nameLength;
                                            String nickname = decodeUtf8(J3.l_2.g0(value, offset, nameEnd));
                                            if (nickname != null) {
                                                members.add(new GroupMember(fingerprint, signingKey, nickname));
                                                parsedCount++;
                                                offset = nameEnd;
                                                continue;
                                            }
                                        }
                                        members = null;
                                        break parse;
                                    }
                                    // Every byte must be consumed. A member with nickname "ab"
                                    // takes 1 + 65 + 2 = 68 bytes, so a 69-byte value with count 1
                                    // is rejected because of its trailing byte.
                                    if (offset != value.length) {
                                        members = null;
                                    }
                                    break parse;
                                }
                            }
                        }
                        members = null;
                    }
                    // Set even when the list was invalid. A missing tag 5 and a bad one both end
                    // in null, through the two checks below.
                    membersSeen = true;
                    continue;
                case 6:
                    if (value.length == 32) {
                        admin = SecureUtils.bytesToHex(value);
                    }
                    continue;
                case 7:
                    if (value.length == 64) {
                        sig = value;
                    }
                    continue;
                default:
                    continue;
            }
        }
        if (!membersSeen) {
            return null;
        }
        if (members != null) {
            // A count of 0 parses to an empty list, which is treated as having no members and is
            // rejected.
            if (members.isEmpty()) {
                members = null;
            }
            if (members != null) {
                if (groupId == null) {
                    return null;
                }
                if (name == null) {
                    return null;
                }
                if (key == null) {
                    return null;
                }
                if (created != null) {
                    long createdValue = created;
                    if (admin == null) {
                        return null;
                    }
                    if (sig == null) {
                        return null;
                    }
                    return new MeshGroup2(groupId, name, key, createdValue, members, admin, sig);
                }
            }
        }
        return null;
    }

    /**
     * Parses a group record with tag 1 group id (16 bytes), tag 2 version (4 bytes big-endian),
     * tag 3 descKey (32 bytes, kept as hex) and tag 4 signature (64 bytes). Returns null unless
     * all four are present. Wrong-length group id, descKey or signature records are skipped, while
     * a wrong-length version record clears the version. buildInviteToken lays out the same group
     * id, version and descKey.
     */
    public static GroupRecord parseGroupRecord(byte[] data) {
        ArrayList records = parseTlvRecords(data);
        if (records == null) {
            return null;
        }
        Long version = null;
        String descKey = null;
        byte[] groupId = null;
        byte[] sig = null;
        for (I3.k_2 record : (ArrayList<I3.k_2>) records) {
            int tag = ((Number) record.b).intValue();
            byte[] value = (byte[]) record.n;
            if (tag == 1) {
                if (value.length == 16) {
                    groupId = value;
                }
            } else if (tag == 2) {
                if (value.length == 4) {
                    version = 0L;
                    for (byte b : value) {
                        version = version << 8 | b & 0xffL;
                    }
                } else {
                    version = null;
                }
            } else if (tag == 3) {
                if (value.length == 32) {
                    descKey = SecureUtils.bytesToHex(value);
                }
            } else if (tag == 4 && value.length == 64) {
                sig = value;
            }
        }
        if (groupId == null) {
            return null;
        }
        if (version != null) {
            long versionValue = version;
            if (descKey == null) {
                return null;
            }
            if (sig == null) {
                return null;
            }
            return new GroupRecord(versionValue, descKey, groupId, sig);
        }
        return null;
    }

    /**
     * Returns only the envelope from decodePacket and drops the consumed byte count. Returns null
     * whenever decodePacket rejects the data.
     */
    public static MeshEnvelope parsePacket(byte[] data) {
        I3.k_2 pair = decodePacket(data);
        if (pair != null) {
            return (MeshEnvelope) pair.b;
        }
        return null;
    }

    // Reads a packet header, its optional fields and the (possibly deflated) payload;
    // returns the envelope paired with the number of bytes consumed
    public static I3.k_2 decodePacket(byte[] data) {
        // 22 bytes is the smallest possible packet: the 14-byte version 1 header (version, kind,
        // hop count, 8-byte timestamp, flags, 2-byte length) plus the 8-byte sender id. Version 2
        // uses a 4-byte length, so its header is 16 bytes and its minimum is 24.
        if (data.length < 22) {
            return null;
        }
        // All reads share this cursor. Each helper returns null without advancing when the bytes
        // run out, and at the end its field b is the number of bytes consumed.
        X3.t_2 cursor = new X3.t_2();
        Integer versionByte = readUint8(cursor, data);
        if (versionByte == null) {
            return null;
        }
        int version = versionByte;
        if (version != 1 && version != 2) {
            return null;
        }
        Integer headerSize;
        if (version != 1) {
            if (version != 2) {
                headerSize = null;
            } else {
                headerSize = 16;
            }
        } else {
            headerSize = 14;
        }
        if (headerSize == null) {
            return null;
        }
        // Checks the whole fixed part for the version. For example, a 23-byte version 2 packet is
        // rejected here even though it passed the 22-byte check.
        if (data.length < headerSize + 8) {
            return null;
        }
        Integer kindByte = readUint8(cursor, data);
        if (kindByte == null) {
            return null;
        }
        int kind = kindByte;
        Integer hopByte = readUint8(cursor, data);
        if (hopByte == null) {
            return null;
        }
        int hopCount = hopByte;
        // The 8 timestamp bytes are read big-endian; the shift before each read makes the first
        // byte the most significant.
        long timestamp = 0;
        for (int i = 0; i < 8; i++) {
            long shifted = timestamp << 8;
            Integer next = readUint8(cursor, data);
            if (next == null) {
                return null;
            }
            timestamp = shifted | next.intValue();
        }
        Integer flagsByte = readUint8(cursor, data);
        if (flagsByte == null) {
            return null;
        }
        int flags = flagsByte;
        // Flag bits: 1 means recipient present, 2 signature present, 4 payload compressed, 8 route
        // present (only honoured from version 2), 16 encrypted. encodePacket sets the same bits,
        // and other bits are ignored.
        boolean hasRecipient = (flags & 1) != 0;
        boolean hasSignature = (flags & 2) != 0;
        boolean compressed = (flags & 4) != 0;
        boolean hasRoute = version >= 2 && (flags & 8) != 0;
        boolean encrypted = (flags & 16) != 0;
        // lengthSize is the width of the length field and also, for compressed payloads, the width
        // of the original-length prefix.
        int lengthSize = version == 2 ? 4 : 2;
        long length;
        if (version == 2) {
            Long uint32 = readUint32(cursor, data);
            if (uint32 == null) {
                return null;
            }
            length = uint32;
        } else {
            Integer uint16 = readUint16(cursor, data);
            if (uint16 == null) {
                return null;
            }
            length = uint16.intValue();
        }
        // The length is capped before any payload read. A version 1 length is at most 65535 and
        // always passes, so in practice this limits version 2 values.
        if (length < 0 || length > 1179760) {
            return null;
        }
        // Ids are fixed 8-byte blocks; encodePacket writes the sender, recipient and each hop from
        // a new 8-byte array.
        byte[] senderId = readBytes(data, cursor, 8);
        if (senderId == null) {
            return null;
        }
        byte[] recipientId;
        if (hasRecipient) {
            recipientId = readBytes(data, cursor, 8);
            if (recipientId == null) {
                return null;
            }
        } else {
            recipientId = null;
        }
        ArrayList route;
        if (hasRoute) {
            Integer routeByte = readUint8(cursor, data);
            if (routeByte == null) {
                return null;
            }
            int routeCount = routeByte;
            // A route count of 0 leaves route null, the same as having no route flag.
            if (routeCount > 0) {
                route = new ArrayList(routeCount);
                for (int i2 = 0; i2 < routeCount; i2++) {
                    byte[] hop = readBytes(data, cursor, 8);
                    if (hop == null) {
                        return null;
                    }
                    route.add(hop);
                }
            } else {
                route = null;
            }
        } else {
            route = null;
        }
        // The payload limit depends on kind: 4096, 65536, 1280 or 8192 for the listed kinds and
        // 131072 for all others. For compressed payloads it limits the inflated size; for plain
        // payloads it limits the wire length.
        int maxPayload = 131072;
        switch (kind) {
            case 1:
            case 3:
            case 16:
            case 35:
            case 36:
            case 38:
            case 39:
            case 41:
            case 44:
                maxPayload = 4096;
                break;
            case 4:
            case 17:
            case 34:
            case 40:
                maxPayload = 65536;
                break;
            case 32:
                maxPayload = 1280;
                break;
            case 33:
                maxPayload = 8192;
                break;
            default:
                break;
        }
        byte[] payload;
        if (compressed) {
            long prefixLength = lengthSize;
            // For compressed payloads, length covers the original-length prefix plus the deflated
            // bytes, so it must be at least lengthSize. A version 1 length of 10 leaves 8 deflated
            // bytes.
            if (length < prefixLength) {
                return null;
            }
            long originalLength;
            if (version == 2) {
                Long uint32 = readUint32(cursor, data);
                if (uint32 == null) {
                    return null;
                }
                originalLength = uint32;
            } else {
                Integer uint16 = readUint16(cursor, data);
                if (uint16 == null) {
                    return null;
                }
                originalLength = uint16.intValue();
            }
            // The declared inflated size is checked before any allocation, so the payload buffer
            // never exceeds the kind's limit.
            if (originalLength < 0 || originalLength > maxPayload) {
                return null;
            }
            int compressedLength = (int) (length - prefixLength);
            // A prefix with no deflated bytes after it is rejected.
            if (compressedLength <= 0) {
                return null;
            }
            byte[] compressedBytes = readBytes(data, cursor, compressedLength);
            if (compressedBytes == null) {
                return null;
            }
            // Bounds the claimed expansion: 10 deflated bytes may declare at most 10320 inflated
            // bytes, and larger claims are rejected before inflating.
            if (originalLength > (long) compressedLength * 1032) {
                return null;
            }
            int expected = (int) originalLength;
            // true selects raw deflate without a zlib header or checksum, the same mode
            // encodePacket uses for its Deflater.
            Inflater inflater = new Inflater(true);
            try {
                inflater.setInput(compressedBytes);
                payload = new byte[expected];
                int filled = 0;
                // Inflation stops once the buffer is full, once the stream ends, or when a call
                // produces nothing while the inflater needs more input or a dictionary. The last
                // case keeps truncated data from looping.
                while (filled < expected && !inflater.finished()) {
                    int inflated = inflater.inflate(payload, filled, expected - filled);
                    if (inflated == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                        break;
                    }
                    filled += inflated;
                }
                // Zero output is a failure, so an original length of 0 never decodes. A partial
                // output is shortened here and then rejected by the length comparison below, so
                // only output that exactly matches originalLength survives.
                if (filled <= 0) {
                    payload = null;
                } else if (filled != expected) {
                    payload = Arrays.copyOf(payload, filled);
                }
            } catch (Exception ex) {
                payload = null;
            } finally {
                // end() releases the inflater's native memory on every path, including when
                // corrupt data threw and payload was set to null.
                inflater.end();
            }
            if (payload == null) {
                return null;
            }
            if (payload.length != originalLength) {
                return null;
            }
        } else {
            // Uncompressed payloads are limited by their raw length. If the data holds fewer bytes
            // than length, readBytes returns null.
            if (length > maxPayload) {
                return null;
            }
            payload = readBytes(data, cursor, (int) length);
            if (payload == null) {
                return null;
            }
        }
        byte[] signature;
        if (hasSignature) {
            // The signature is a fixed 64 bytes after the payload. Any bytes after it, such as
            // padding from encodePacket, are left unread.
            signature = readBytes(data, cursor, 64);
            if (signature == null) {
                return null;
            }
        } else {
            signature = null;
        }
        MeshEnvelope meshEnvelope = new MeshEnvelope(kind, senderId, recipientId, timestamp, payload, signature, hopCount, version, route, encrypted);
        // The consumed count lets callers find where the packet ends inside a longer buffer. For a
        // version 1 packet with no optional fields and a 5-byte payload it is 22 + 5 = 27.
        Integer consumed = cursor.b;
        return new I3.k_2(meshEnvelope, consumed);
    }

    /**
     * Returns the count bytes at the cursor position, obtained from J3.l_2.g0 with the start and
     * end positions, and advances the cursor. Returns null, leaving the cursor unchanged, when
     * fewer than count bytes remain.
     */
    public static final byte[] readBytes(byte[] data, X3.t_2 cursor, int count) {
        int position = cursor.b;
        if (position + count > data.length) {
            return null;
        }
        byte[] bytes = J3.l_2.g0(data, position, position + count);
        cursor.b += count;
        return bytes;
    }

    /**
     * Reads two bytes big-endian as a value from 0 to 65535, so bytes 01 02 give 258. Returns null
     * without moving the cursor if fewer than two bytes remain.
     */
    public static final Integer readUint16(X3.t_2 cursor, byte[] data) {
        int position = cursor.b;
        if (position + 2 > data.length) {
            return null;
        }
        int value = ((data[position] & 255) << 8) | (data[position + 1] & 255);
        cursor.b += 2;
        return Integer.valueOf(value);
    }

    /**
     * Reads four bytes big-endian into a long, so values above 2147483647 stay positive. The
     * bounds check runs first, and the cursor moves by 4 only after the loop, because the loop
     * indexes from the unchanged cursor.b plus each offset.
     */
    public static final Long readUint32(X3.t_2 cursor, byte[] data) {
        if (cursor.b + 4 > data.length) {
            return null;
        }
        c4.c_2 iterator = I4.d_2.O0(0, 4).iterator();
        long value = 0;
        while (iterator.A) {
            int offset = iterator.a();
            value = (value << 8) | (data[cursor.b + offset] & 0xffL);
        }
        cursor.b += 4;
        return Long.valueOf(value);
    }

    /**
     * Returns the next byte as a value from 0 to 255 (byte 0xFF gives 255, not -1), or null at the
     * end of the data.
     */
    public static final Integer readUint8(X3.t_2 cursor, byte[] data) {
        int position = cursor.b;
        if (position + 1 > data.length) {
            return null;
        }
        cursor.b = position + 1;
        return Integer.valueOf(data[position] & 255);
    }

    /**
     * Posts a notice with the given title under id, unless SpaceRegistry.isOpen() is true. It
     * first makes sure the "pyblock.mesh" channel exists through createMeshChannel and the
     * "pyblock.mesh.notices" channel exists here, because recent Android versions do not show
     * notifications posted to a channel that does not exist.
     */
    public static void showNotice(Context context, String title, int id) {
        if (SpaceRegistry.isOpen()) {
            return;
        }
        createMeshChannel(context);
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Tapping the notice opens the app's launch activity. When the package has no launch
        // intent, the notice is posted without a tap action.
        PendingIntent activity = launchIntentForPackage != null ? PendingIntent.getActivity(context, 2, launchIntentForPackage, 201326592) : null;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);
        if (notificationManager != null && notificationManager.getNotificationChannel("pyblock.mesh.notices") == null) {
            notificationManager.createNotificationChannel(new NotificationChannel("pyblock.mesh.notices", AppUtils.getLocalizedString(2131757694), 3));
        }
        // Both objects use the "pyblock.mesh.notices" channel id, which must match the channel
        // created just above. The second is built with a() and stored in field s of the first
        // before the first is built.
        I1.g_2 noticeBuilder = new I1.g_2(context, "pyblock.mesh.notices");
        noticeBuilder.x_2.icon = 2131558400;
        noticeBuilder.e = I1.g_2.b(title);
        noticeBuilder.c(16);
        noticeBuilder.r = 0;
        I1.g_2 noticeBuilder2 = new I1.g_2(context, "pyblock.mesh.notices");
        noticeBuilder2.x_2.icon = 2131558400;
        noticeBuilder2.e = I1.g_2.b("PyBLØCK");
        noticeBuilder2.f = I1.g_2.b(AppUtils.getLocalizedString(2131758066));
        noticeBuilder.s = noticeBuilder2.a();
        if (activity != null) {
            noticeBuilder.g = activity;
        }
        Notification notification = noticeBuilder.a();
        try {
            // Errors from posting go to a.a_2.q and are not rethrown, so a failed notice does not
            // interrupt the caller.
            new I1.C_2(context).b(null, id, notification);
        } catch (Throwable th) {
            a.a_2.q(th);
        }
    }

    // Ed25519 signature R || S with S = (r + H(R || A || M) * a) mod L, limbs of 21 bits
    public static byte[] ed25519Sign(byte[] privateKey, byte[] data) {
        try {
            // The Y4.a_2.a(1) check runs before any key handling. On failure a
            // GeneralSecurityException is thrown, and the outer catch rethrows it unchecked.
            if (!Y4.a_2.a(1)) {
                throw new GeneralSecurityException("Can not use Ed25519 in FIPS-mode.");
            }
            // Only 32-byte private keys are accepted. The IllegalArgumentException also leaves
            // through rethrowUnchecked.
            if (privateKey.length != 32) {
                throw new IllegalArgumentException("Given private key's length is not 32");
            }
            // hashedScalar gives the k limbs from its first 32 bytes and, from offset 32, the 32
            // bytes that prefix the nonce hash below. It must therefore hold at least 64 bytes.
            byte[] hashedScalar = i3.g_2.n(privateKey);
            byte[] publicKey = i3.g_2.A(hashedScalar).T();
            // The message is copied once, and that same copy is hashed for both the nonce and the
            // challenge.
            byte[] message = Arrays.copyOfRange(data, 0, data.length);
            byte[][] parts = new byte[2][];
            MessageDigest messageDigest = (MessageDigest) i3.o_2.d.a.a("SHA-512");
            messageDigest.update(hashedScalar, 32, 32);
            messageDigest.update(message);
            // The nonce is SHA-512 of the upper half of hashedScalar followed by the message, so
            // it depends only on the key and the message; no random input is read here.
            byte[] nonce = messageDigest.digest();
            i3.g_2.w(nonce);
            byte[] rPoint = Arrays.copyOfRange(i3.g_2.A(nonce).T(), 0, 32);
            messageDigest.reset();
            messageDigest.update(rPoint);
            messageDigest.update(publicKey);
            messageDigest.update(message);
            // hram is the challenge H(R || publicKey || message) from the formula above. R is the
            // first 32 bytes of the encoded nonce point.
            byte[] hram = messageDigest.digest();
            i3.g_2.w(hram);
            // Each 32-byte value is split into twelve 21-bit limbs, where limb n starts at bit
            // 21n. Limb 1 reads from byte 2 shifted right by 5, since 21 = 2 * 8 + 5; limb 2
            // starts at bit 42, so byte 5 shifted right by 2. Limb 11 takes all remaining top bits
            // without a mask.
            long h0 = i3.g_2.q(0, hram) & 0x1fffffL;
            long h1 = i3.g_2.r(2, hram) >> 5 & 0x1fffffL;
            long h2 = i3.g_2.q(5, hram) >> 2 & 0x1fffffL;
            long h3 = i3.g_2.r(7, hram) >> 7 & 0x1fffffL;
            long h4 = i3.g_2.r(10, hram) >> 4 & 0x1fffffL;
            long h5 = i3.g_2.q(13, hram) >> 1 & 0x1fffffL;
            long h6 = i3.g_2.r(15, hram) >> 6 & 0x1fffffL;
            long h7 = i3.g_2.q(18, hram) >> 3 & 0x1fffffL;
            long h8 = i3.g_2.q(21, hram) & 0x1fffffL;
            long h9 = i3.g_2.r(23, hram) >> 5 & 0x1fffffL;
            long h10 = i3.g_2.q(26, hram) >> 2 & 0x1fffffL;
            long h11 = i3.g_2.r(28, hram) >> 7;
            long k0 = i3.g_2.q(0, hashedScalar) & 0x1fffffL;
            long k1 = i3.g_2.r(2, hashedScalar) >> 5 & 0x1fffffL;
            long k2 = i3.g_2.q(5, hashedScalar) >> 2 & 0x1fffffL;
            long k3 = i3.g_2.r(7, hashedScalar) >> 7 & 0x1fffffL;
            long k4 = i3.g_2.r(10, hashedScalar) >> 4 & 0x1fffffL;
            long k5 = i3.g_2.q(13, hashedScalar) >> 1 & 0x1fffffL;
            long k6 = i3.g_2.r(15, hashedScalar) >> 6 & 0x1fffffL;
            long k7 = i3.g_2.q(18, hashedScalar) >> 3 & 0x1fffffL;
            long k8 = i3.g_2.q(21, hashedScalar) & 0x1fffffL;
            long k9 = i3.g_2.r(23, hashedScalar) >> 5 & 0x1fffffL;
            long k10 = i3.g_2.q(26, hashedScalar) >> 2 & 0x1fffffL;
            long k11 = i3.g_2.r(28, hashedScalar) >> 7;
            long r0 = i3.g_2.q(0, nonce) & 0x1fffffL;
            long r1 = i3.g_2.r(2, nonce) >> 5 & 0x1fffffL;
            long r2 = i3.g_2.q(5, nonce) >> 2 & 0x1fffffL;
            long r3 = i3.g_2.r(7, nonce) >> 7 & 0x1fffffL;
            long r4 = i3.g_2.r(10, nonce) >> 4 & 0x1fffffL;
            long r5 = i3.g_2.q(13, nonce) >> 1 & 0x1fffffL;
            long r6 = i3.g_2.r(15, nonce) >> 6 & 0x1fffffL;
            long r7 = i3.g_2.q(18, nonce) >> 3 & 0x1fffffL;
            long r8 = i3.g_2.q(21, nonce) & 0x1fffffL;
            long r9 = i3.g_2.r(23, nonce) >> 5 & 0x1fffffL;
            long r10 = i3.g_2.q(26, nonce) >> 2 & 0x1fffffL;
            long r11 = i3.g_2.r(28, nonce) >> 7;
            // Schoolbook product plus addend: s_n sums h_i * k_j over all i + j = n and adds r_n
            // for n up to 11. This gives 23 column sums, s0 to s22, each of weight 2^(21n).
            long s0 = h0 * k0 + r0;
            long s1 = h1 * k0 + (h0 * k1 + r1);
            long s2 = h2 * k0 + (h1 * k1 + (h0 * k2 + r2));
            long s3 = h3 * k0 + (h2 * k1 + (h1 * k2 + (h0 * k3 + r3)));
            long s4 = h4 * k0 + (h3 * k1 + (h2 * k2 + (h1 * k3 + (h0 * k4 + r4))));
            long s5 = h5 * k0 + (h4 * k1 + (h3 * k2 + (h2 * k3 + (h1 * k4 + (h0 * k5 + r5)))));
            long s6 = h6 * k0 + (h5 * k1 + (h4 * k2 + (h3 * k3 + (h2 * k4 + (h1 * k5 + (h0 * k6 + r6))))));
            long s7 = h7 * k0
                    + (h6 * k1 + (h5 * k2 + (h4 * k3 + (h3 * k4 + (h2 * k5 + (h1 * k6 + (h0 * k7 + r7)))))));
            long s8 = h8 * k0 + (h7 * k1
                    + (h6 * k2 + (h5 * k3 + (h4 * k4 + (h3 * k5 + (h2 * k6 + (h1 * k7 + (h0 * k8 + r8))))))));
            long s9 = h9 * k0 + (h8 * k1 + (h7 * k2
                    + (h6 * k3 + (h5 * k4 + (h4 * k5 + (h3 * k6 + (h2 * k7 + (h1 * k8 + (h0 * k9 + r9)))))))));
            long s10 = h10 * k0 + (h9 * k1 + (h8 * k2 + (h7 * k3
                    + (h6 * k4 + (h5 * k5 + (h4 * k6 + (h3 * k7 + (h2 * k8 + (h1 * k9 + (h0 * k10 + r10))))))))));
            long s11 = k0 * h11 + (h10 * k1 + (h9 * k2 + (h8 * k3 + (h7 * k4
                    + (h6 * k5 + (h5 * k6 + (h4 * k7 + (h3 * k8 + (h2 * k9 + (h1 * k10 + (h0 * k11 + r11)))))))))));
            long s12 = k1 * h11 + (h10 * k2 + (h9 * k3 + (h8 * k4
                    + (h7 * k5 + (h6 * k6 + (h5 * k7 + (h4 * k8 + (h3 * k9 + (h2 * k10 + h1 * k11)))))))));
            long s13 = k2 * h11 + (h10 * k3 + (h9 * k4
                    + (h8 * k5 + (h7 * k6 + (h6 * k7 + (h5 * k8 + (h4 * k9 + (h3 * k10 + h2 * k11))))))));
            long s14 = k3 * h11 + (h10 * k4
                    + (h9 * k5 + (h8 * k6 + (h7 * k7 + (h6 * k8 + (h5 * k9 + (h4 * k10 + h3 * k11)))))));
            long s15 = k4 * h11
                    + (h10 * k5 + (h9 * k6 + (h8 * k7 + (h7 * k8 + (h6 * k9 + (h5 * k10 + h4 * k11))))));
            long s16 = k5 * h11 + (h10 * k6 + (h9 * k7 + (h8 * k8 + (h7 * k9 + (h6 * k10 + h5 * k11)))));
            long s17 = k6 * h11 + (h10 * k7 + (h9 * k8 + (h8 * k9 + (h7 * k10 + h6 * k11))));
            long s18 = k7 * h11 + (h10 * k8 + (h9 * k9 + (h8 * k10 + h7 * k11)));
            long s19 = k8 * h11 + (h10 * k9 + (h9 * k10 + h8 * k11));
            long s20 = k9 * h11 + (h10 * k10 + h9 * k11);
            long s21 = k10 * h11 + h10 * k11;
            long s22 = h11 * k11;
            // Rounded carries: adding 2^20 before the 21-bit shift brings each column into the
            // range [-2^20, 2^20) and pushes the rest into the next column. A column of 3 * 2^21 +
            // 5 carries 3 and keeps 5. Even columns are carried first and odd ones after, so no
            // column receives a carry while it is itself being carried.
            long carry0 = s0 + 1048576L >> 21;
            long limb1 = s1 + carry0;
            long limb2 = s0 - (carry0 << 21);
            long carry3 = s2 + 1048576L >> 21;
            long limb4 = s3 + carry3;
            long limb5 = s2 - (carry3 << 21);
            long carry6 = s4 + 1048576L >> 21;
            long limb7 = s5 + carry6;
            long limb8 = s4 - (carry6 << 21);
            long carry9 = s6 + 1048576L >> 21;
            long limb10 = s7 + carry9;
            long limb11 = s6 - (carry9 << 21);
            long carry12 = s8 + 1048576L >> 21;
            long limb13 = s9 + carry12;
            long limb14 = s8 - (carry12 << 21);
            long carry15 = s10 + 1048576L >> 21;
            long limb16 = s11 + carry15;
            long limb17 = s10 - (carry15 << 21);
            long carry18 = s12 + 1048576L >> 21;
            long limb19 = s13 + carry18;
            long limb20 = s12 - (carry18 << 21);
            long carry21 = s14 + 1048576L >> 21;
            long limb22 = s15 + carry21;
            long limb23 = s14 - (carry21 << 21);
            long carry24 = s16 + 1048576L >> 21;
            long limb25 = s17 + carry24;
            long limb26 = s16 - (carry24 << 21);
            long carry27 = s18 + 1048576L >> 21;
            long limb28 = s19 + carry27;
            long limb29 = s18 - (carry27 << 21);
            long carry30 = s20 + 1048576L >> 21;
            long limb31 = s21 + carry30;
            long limb32 = s20 - (carry30 << 21);
            long carry33 = s22 + 1048576L >> 21;
            long limb34 = s22 - (carry33 << 21);
            long carry35 = limb1 + 1048576L >> 21;
            long limb36 = limb5 + carry35;
            long limb37 = limb1 - (carry35 << 21);
            long carry38 = limb4 + 1048576L >> 21;
            long limb39 = limb8 + carry38;
            long limb40 = limb4 - (carry38 << 21);
            long carry41 = limb7 + 1048576L >> 21;
            long limb42 = limb11 + carry41;
            long limb43 = limb7 - (carry41 << 21);
            long carry44 = limb10 + 1048576L >> 21;
            long limb45 = limb14 + carry44;
            long limb46 = limb10 - (carry44 << 21);
            long carry47 = limb13 + 1048576L >> 21;
            long limb48 = limb17 + carry47;
            long limb49 = limb13 - (carry47 << 21);
            long carry50 = limb16 + 1048576L >> 21;
            long limb51 = limb20 + carry50;
            long limb52 = limb16 - (carry50 << 21);
            long carry53 = limb19 + 1048576L >> 21;
            long limb54 = limb23 + carry53;
            long limb55 = limb19 - (carry53 << 21);
            long carry56 = limb22 + 1048576L >> 21;
            long carry57 = limb25 + 1048576L >> 21;
            long limb58 = limb29 + carry57;
            long limb59 = limb25 - (carry57 << 21);
            long carry60 = limb28 + 1048576L >> 21;
            long limb61 = limb32 + carry60;
            long limb62 = limb28 - (carry60 << 21);
            long carry63 = limb31 + 1048576L >> 21;
            long limb64 = limb34 + carry63;
            long limb65 = limb31 - (carry63 << 21);
            // Limbs of weight 2^252 and above are folded down. 2^252 is congruent modulo L to a
            // small signed value, so each high limb is multiplied by that value's limbs (666643,
            // 470296, 654183, -997805, 136657, -683901) and added into the six limbs twelve places
            // lower.
            long limb66 = limb26 + carry56 - carry33 * 683901L;
            long limb67 = carry33 * 136657L + (limb22 - (carry56 << 21)) - limb64 * 683901L;
            long limb68 = limb64 * 136657L + (limb54 - carry33 * 997805L) - limb65 * 683901L;
            long limb69 = limb65 * 136657L + (carry33 * 654183L + limb55 - limb64 * 997805L) - limb61 * 683901L;
            long limb70 = limb61 * 136657L + (limb64 * 654183L + (carry33 * 470296L + limb51) - limb65 * 997805L) - limb62 * 683901L;
            long limb71 = limb58 * 666643L + limb42;
            long limb72 = limb58 * 654183L + (limb62 * 470296L + (limb61 * 666643L + limb45));
            long limb73 = limb58 * 136657L + (limb61 * 654183L + (limb65 * 470296L + (limb64 * 666643L + limb48)) - limb62 * 997805L);
            // Folding makes the lower limbs large again, so each fold is followed by another carry
            // round before the next fold, until only twelve limbs remain.
            long carry74 = limb71 + 1048576L >> 21;
            long limb75 = limb58 * 470296L + (limb62 * 666643L + limb46) + carry74;
            long limb76 = limb71 - (carry74 << 21);
            long carry77 = limb72 + 1048576L >> 21;
            long limb78 = limb62 * 654183L + (limb61 * 470296L + (limb65 * 666643L + limb49)) - limb58 * 997805L + carry77;
            long carry79 = limb73 + 1048576L >> 21;
            long limb80 = limb62 * 136657L + (limb65 * 654183L + (limb64 * 470296L + (carry33 * 666643L + limb52)) - limb61 * 997805L)
                    - limb58 * 683901L + carry79;
            long limb81 = limb73 - (carry79 << 21);
            long carry82 = limb70 + 1048576L >> 21;
            long limb83 = limb69 + carry82;
            long carry84 = limb68 + 1048576L >> 21;
            long limb85 = limb67 + carry84;
            long carry86 = limb66 + 1048576L >> 21;
            long limb87 = limb59 + carry86;
            long carry88 = limb75 + 1048576L >> 21;
            long limb89 = limb72 - (carry77 << 21) + carry88;
            long limb90 = limb75 - (carry88 << 21);
            long carry91 = limb78 + 1048576L >> 21;
            long carry92 = limb80 + 1048576L >> 21;
            long limb93 = limb70 - (carry82 << 21) + carry92;
            long limb94 = limb80 - (carry92 << 21);
            long carry95 = limb83 + 1048576L >> 21;
            long limb96 = limb68 - (carry84 << 21) + carry95;
            long limb97 = limb83 - (carry95 << 21);
            long carry98 = limb85 + 1048576L >> 21;
            long limb99 = limb66 - (carry86 << 21) + carry98;
            long limb100 = limb85 - (carry98 << 21);
            long limb101 = limb81 + carry91 - limb87 * 683901L;
            long limb102 = limb87 * 136657L + (limb78 - (carry91 << 21)) - limb99 * 683901L;
            long limb103 = limb99 * 136657L + (limb89 - limb87 * 997805L) - limb100 * 683901L;
            long limb104 = limb100 * 136657L + (limb87 * 654183L + limb90 - limb99 * 997805L) - limb96 * 683901L;
            long limb105 = limb96 * 136657L + (limb99 * 654183L + (limb87 * 470296L + limb76) - limb100 * 997805L) - limb97 * 683901L;
            long limb106 = limb93 * 666643L + limb2;
            long limb107 = limb93 * 654183L + (limb97 * 470296L + (limb96 * 666643L + limb36));
            long limb108 = limb93 * 136657L + (limb96 * 654183L + (limb100 * 470296L + (limb99 * 666643L + limb39)) - limb97 * 997805L);
            long carry109 = limb106 + 1048576L >> 21;
            long limb110 = limb93 * 470296L + (limb97 * 666643L + limb37) + carry109;
            long limb111 = limb106 - (carry109 << 21);
            long carry112 = limb107 + 1048576L >> 21;
            long limb113 = limb97 * 654183L + (limb96 * 470296L + (limb100 * 666643L + limb40)) - limb93 * 997805L + carry112;
            long limb114 = limb107 - (carry112 << 21);
            long carry115 = limb108 + 1048576L >> 21;
            long limb116 = limb97 * 136657L + (limb100 * 654183L + (limb99 * 470296L + (limb87 * 666643L + limb43)) - limb96 * 997805L)
                    - limb93 * 683901L + carry115;
            long limb117 = limb108 - (carry115 << 21);
            long carry118 = limb105 + 1048576L >> 21;
            long limb119 = limb104 + carry118;
            long limb120 = limb105 - (carry118 << 21);
            long carry121 = limb103 + 1048576L >> 21;
            long limb122 = limb102 + carry121;
            long limb123 = limb103 - (carry121 << 21);
            long carry124 = limb101 + 1048576L >> 21;
            long limb125 = limb94 + carry124;
            long limb126 = limb101 - (carry124 << 21);
            long carry127 = limb110 + 1048576L >> 21;
            long limb128 = limb114 + carry127;
            long limb129 = limb110 - (carry127 << 21);
            long carry130 = limb113 + 1048576L >> 21;
            long limb131 = limb117 + carry130;
            long limb132 = limb113 - (carry130 << 21);
            long carry133 = limb116 + 1048576L >> 21;
            long limb134 = limb120 + carry133;
            long carry135 = limb119 + 1048576L >> 21;
            long limb136 = limb123 + carry135;
            long limb137 = limb119 - (carry135 << 21);
            long carry138 = limb122 + 1048576L >> 21;
            long limb139 = limb126 + carry138;
            long limb140 = limb122 - (carry138 << 21);
            long carry141 = limb125 + 1048576L >> 21;
            long limb142 = limb125 - (carry141 << 21);
            // From here the carries use plain floor shifts without the 2^20 offset, which moves
            // every limb into [0, 2^21) instead of a signed range.
            long limb143 = carry141 * 666643L + limb111;
            long limb144 = limb116 - (carry133 << 21) - carry141 * 683901L;
            long carry145 = limb143 >> 21;
            long limb146 = carry141 * 470296L + limb129 + carry145;
            long limb147 = limb143 - (carry145 << 21);
            long carry148 = limb146 >> 21;
            long limb149 = carry141 * 654183L + limb128 + carry148;
            long limb150 = limb146 - (carry148 << 21);
            long carry151 = limb149 >> 21;
            long limb152 = limb132 - carry141 * 997805L + carry151;
            long limb153 = limb149 - (carry151 << 21);
            long carry154 = limb152 >> 21;
            long limb155 = carry141 * 136657L + limb131 + carry154;
            long limb156 = limb152 - (carry154 << 21);
            long carry157 = limb155 >> 21;
            long limb158 = limb144 + carry157;
            long limb159 = limb155 - (carry157 << 21);
            long carry160 = limb158 >> 21;
            long limb161 = limb134 + carry160;
            long limb162 = limb158 - (carry160 << 21);
            long carry163 = limb161 >> 21;
            long limb164 = limb137 + carry163;
            long limb165 = limb161 - (carry163 << 21);
            long carry166 = limb164 >> 21;
            long limb167 = limb136 + carry166;
            long limb168 = limb164 - (carry166 << 21);
            long carry169 = limb167 >> 21;
            long limb170 = limb140 + carry169;
            long limb171 = limb167 - (carry169 << 21);
            long carry172 = limb170 >> 21;
            long limb173 = limb139 + carry172;
            long limb174 = limb170 - (carry172 << 21);
            long carry175 = limb173 >> 21;
            long limb176 = limb142 + carry175;
            long limb177 = limb173 - (carry175 << 21);
            // The top carry is folded once more with the same six multipliers and the carry chain
            // is repeated, leaving twelve limbs that each lie in [0, 2^21).
            long carry178 = limb176 >> 21;
            long limb179 = limb176 - (carry178 << 21);
            long limb180 = 666643L * carry178 + limb147;
            long limb181 = limb162 - carry178 * 683901L;
            long carry182 = limb180 >> 21;
            long limb183 = 470296L * carry178 + limb150 + carry182;
            long limb184 = limb180 - (carry182 << 21);
            long carry185 = limb183 >> 21;
            long limb186 = 654183L * carry178 + limb153 + carry185;
            long limb187 = limb183 - (carry185 << 21);
            long carry188 = limb186 >> 21;
            long limb189 = limb156 - 997805L * carry178 + carry188;
            long limb190 = limb186 - (carry188 << 21);
            long carry191 = limb189 >> 21;
            long limb192 = 136657L * carry178 + limb159 + carry191;
            long limb193 = limb189 - (carry191 << 21);
            long carry194 = limb192 >> 21;
            long limb195 = limb181 + carry194;
            long limb196 = limb192 - (carry194 << 21);
            long carry197 = limb195 >> 21;
            long limb198 = limb165 + carry197;
            long limb199 = limb195 - (carry197 << 21);
            long carry200 = limb198 >> 21;
            long limb201 = limb168 + carry200;
            long limb202 = limb198 - (carry200 << 21);
            long carry203 = limb201 >> 21;
            long limb204 = limb171 + carry203;
            long limb205 = limb201 - (carry203 << 21);
            long carry206 = limb204 >> 21;
            long limb207 = limb174 + carry206;
            long carry208 = limb207 >> 21;
            long limb209 = limb177 + carry208;
            long limb210 = limb207 - (carry208 << 21);
            long carry211 = limb209 >> 21;
            long limb212 = limb179 + carry211;
            long limb213 = limb209 - (carry211 << 21);
            long limb214 = limb204 - (carry206 << 21);
            // Packs the twelve 21-bit limbs into 32 bytes, little-endian. Byte 2 joins bits 16 to
            // 20 of the first limb with the low three bits of the second limb shifted up by 5. The
            // last byte holds bits 17 and up of the top limb.
            byte[] scalarBytes = {(byte) (int) limb184, (byte) (int) (limb184 >> 8), (byte) (int) (limb184 >> 16 | limb187 << 5),
                    (byte) (int) (limb187 >> 3), (byte) (int) (limb187 >> 11), (byte) (int) (limb187 >> 19 | limb190 << 2),
                    (byte) (int) (limb190 >> 6), (byte) (int) (limb190 >> 14 | limb193 << 7), (byte) (int) (limb193 >> 1),
                    (byte) (int) (limb193 >> 9), (byte) (int) (limb193 >> 17 | limb196 << 4), (byte) (int) (limb196 >> 4),
                    (byte) (int) (limb196 >> 12), (byte) (int) (limb196 >> 20 | limb199 << 1), (byte) (int) (limb199 >> 7),
                    (byte) (int) (limb199 >> 15 | limb202 << 6), (byte) (int) (limb202 >> 2), (byte) (int) (limb202 >> 10),
                    (byte) (int) (limb202 >> 18 | limb205 << 3), (byte) (int) (limb205 >> 5), (byte) (int) (limb205 >> 13),
                    (byte) (int) limb214, (byte) (int) (limb214 >> 8), (byte) (int) (limb214 >> 16 | limb210 << 5),
                    (byte) (int) (limb210 >> 3), (byte) (int) (limb210 >> 11), (byte) (int) (limb210 >> 19 | limb213 << 2),
                    (byte) (int) (limb213 >> 6), (byte) (int) (limb213 >> 14 | limb212 << 7), (byte) (int) (limb212 >> 1),
                    (byte) (int) (limb212 >> 9), (byte) (int) (limb212 >> 17)};
            // The signature is the 32-byte R followed by the 32-byte scalar, per the formula
            // above. The two parts are joined by i3.g_2.e.
            parts[0] = rPoint;
            parts[1] = scalarBytes;
            return i3.g_2.e(parts);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Serialises an envelope into the layout decodePacket reads, using meshEnvelope.ttl as the
     * format version; only 1 and 2 are accepted, otherwise it returns null. Large, repetitive
     * payloads may be raw-deflated, and the route is written only for version 2. When pad is set,
     * the result is grown to a paddingSizes bucket. Any exception is rethrown unchecked.
     */
    public static byte[] encodePacket(MeshEnvelope meshEnvelope, boolean pad) {
        try {
            int version = meshEnvelope.ttl;
            if (version != 1 && version != 2) {
                return null;
            }
            byte[] payload = meshEnvelope.payload;
            int originalLength;
            boolean compressed;
            // Compression is only tried for payloads of at least 100 bytes.
            if (payload.length >= 100) {
                // Counts distinct byte values and compares them with the most that could occur. A
                // 200-byte payload using 20 values gives 20 / 200 = 0.1 and is tried. 1000 random
                // bytes use nearly all 256 values, a ratio near 1.0, and are sent as they are.
                HashSet<Byte> distinct = new HashSet<>();
                for (byte b : payload) {
                    distinct.add(b);
                }
                // Only deflate payloads with a limited byte alphabet
                if ((double) distinct.size() / Math.min(payload.length, 256) < 0.9d) {
                    // The limit is the largest value the original-length prefix can hold: 4 bytes
                    // for version 2, 2 bytes for version 1.
                    long maxLength = version == 2 ? 4294967295L : 65535L;
                    byte[] deflated;
                    if (payload.length <= maxLength && payload.length >= 100) {
                        // Level 5 with nowrap set to true writes raw deflate data, which matches
                        // the Inflater(true) in decodePacket.
                        Deflater deflater = new Deflater(5, true);
                        try {
                            deflater.setInput(payload);
                            deflater.finish();
                            // The buffer is sized above the input so that incompressible data
                            // still fits; a 1000-byte payload gets 1000 + 3 + 16 = 1019 bytes. The
                            // loop also stops once the buffer is full.
                            int capacity = payload.length + payload.length / 255 + 16;
                            byte[] buffer = new byte[capacity];
                            int written = 0;
                            while (!deflater.finished() && written < capacity) {
                                written += deflater.deflate(buffer, written, capacity - written);
                            }
                            // The deflated form is kept only if deflation finished and the result
                            // is strictly shorter than the payload. Otherwise the payload goes out
                            // uncompressed.
                            if (deflater.finished() && written > 0 && written < payload.length) {
                                deflated = Arrays.copyOf(buffer, written);
                            } else {
                                deflated = null;
                            }
                        } finally {
                            deflater.end();
                        }
                    } else {
                        deflated = null;
                    }
                    if (deflated != null) {
                        originalLength = payload.length;
                        payload = deflated;
                        compressed = true;
                    } else {
                        originalLength = 0;
                        compressed = false;
                    }
                } else {
                    originalLength = 0;
                    compressed = false;
                }
            } else {
                originalLength = 0;
                compressed = false;
            }
            int lengthSize = version == 2 ? 4 : 2;
            List route = J3.u_2.b;
            // The envelope's route is used only for version 2 and above; version 1 keeps the
            // J3.u_2.b default.
            if (version >= 2) {
                List envelopeRoute = meshEnvelope.route;
                if (envelopeRoute != null) {
                    route = envelopeRoute;
                }
            }
            // Any zero-length hop makes the whole encode return null. So does a route of more than
            // 255 hops, because the hop count is written as one byte.
            if (!route.isEmpty()) {
                Iterator iterator = route.iterator();
                while (iterator.hasNext()) {
                    if (((byte[]) iterator.next()).length == 0) {
                        return null;
                    }
                }
            }
            if (route.size() > 255) {
                return null;
            }
            // Each hop gets a new 8-byte array, which is passed to J3.l_2.Z with a count of at
            // most 8. Every hop block written is therefore 8 bytes, the size decodePacket reads.
            ArrayList hops = new ArrayList(J3.n_2.f0(route, 10));
            for (byte[] hop : (List<byte[]>) route) {
                byte[] truncated = new byte[8];
                J3.l_2.Z(0, 0, Math.min(hop.length, 8), hop, truncated);
                hops.add(truncated);
            }
            // The length field covers the original-length prefix plus the payload, because
            // decodePacket subtracts lengthSize from it. Version 1 can express at most 65535.
            int bodyLength = payload.length + (compressed ? lengthSize : 0);
            if (version == 1 && bodyLength > 65535) {
                return null;
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(payload.length + 64);
            byteArrayOutputStream.write(version);
            byteArrayOutputStream.write(meshEnvelope.kind & 255);
            byteArrayOutputStream.write(meshEnvelope.hopCount & 255);
            // Timestamp bytes are written from shift 56 down to lastShift in steps of 8, most
            // significant first, the order decodePacket reads them in.
            int shift = 56;
            int lastShift = a.a_2.D(56, 0, -8);
            if (lastShift <= 56) {
                while (true) {
                    byteArrayOutputStream.write((int) ((meshEnvelope.timestamp >>> shift) & 255));
                    if (shift == lastShift) {
                        break;
                    }
                    shift -= 8;
                }
            }
            byte[] recipientId = meshEnvelope.recipientId;
            // The flags mirror decodePacket's bits. The route bit needs both a non-empty hop list
            // and version 2.
            int flags = recipientId != null ? 1 : 0;
            if (meshEnvelope.signature != null) {
                flags |= 2;
            }
            if (compressed) {
                flags |= 4;
            }
            if (!hops.isEmpty() && version >= 2) {
                flags |= 8;
            }
            byteArrayOutputStream.write(meshEnvelope.encrypted ? flags | 0x10 : flags);
            long lengthValue = bodyLength;
            // This loop does not change topByte, so the same width is reused below for the
            // original-length prefix. A version 1 body of 300 bytes is written as 01 2C.
            int topByte = lengthSize - 1;
            for (int i = topByte; i > -1; i--) {
                byteArrayOutputStream.write((int) ((lengthValue >>> (i * 8)) & 255));
            }
            byte[] senderBytes = new byte[8];
            byte[] senderId = meshEnvelope.senderId;
            J3.l_2.Z(0, 0, Math.min(senderId.length, 8), senderId, senderBytes);
            byteArrayOutputStream.write(senderBytes);
            if (recipientId != null) {
                byte[] recipientBytes = new byte[8];
                J3.l_2.Z(0, 0, Math.min(recipientId.length, 8), recipientId, recipientBytes);
                byteArrayOutputStream.write(recipientBytes);
            }
            if (!hops.isEmpty()) {
                byteArrayOutputStream.write(hops.size());
                for (byte[] hop : (ArrayList<byte[]>) hops) {
                    byteArrayOutputStream.write(hop);
                }
            }
            if (compressed) {
                long originalValue = originalLength;
                // This loop counts topByte itself down; the length loop above used its own counter
                // i.
                for (; topByte > -1; topByte--) {
                    byteArrayOutputStream.write((int) ((originalValue >>> (topByte * 8)) & 255));
                }
            }
            byteArrayOutputStream.write(payload);
            byte[] signature = meshEnvelope.signature;
            if (signature != null) {
                // At most 64 signature bytes are written, the fixed size decodePacket reads.
                byteArrayOutputStream.write(signature, 0, Math.min(signature.length, 64));
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            if (!pad) {
                return byteArray;
            }
            // Pad up to the first bucket that leaves 16 spare bytes; each pad byte holds the pad length
            int targetLength = byteArray.length;
            // A 200-byte packet needs 216 bytes and goes to the 256 bucket, with 56 bytes of value
            // 56. A 300-byte packet needs 316 and goes to 512. When no bucket is large enough,
            // targetLength stays the packet length and the packet is returned without padding.
            int needed = targetLength + 16;
            int[] sizes = paddingSizes;
            for (int i = 0; i < 4; i++) {
                int size = sizes[i];
                if (needed <= size) {
                    targetLength = size;
                    break;
                }
            }
            if (byteArray.length >= targetLength) {
                return byteArray;
            }
            int padLength = targetLength - byteArray.length;
            // Padding is added only when its length fits in the one-byte pad value. A 600-byte
            // packet targets 1024, but its gap of 424 exceeds 255, so it is returned without
            // padding; so is a 250-byte packet, whose target is 512.
            if (padLength > 0 && padLength <= 255) {
                byte[] padding = new byte[padLength];
                for (int i = 0; i < padLength; i++) {
                    padding[i] = (byte) padLength;
                }
                byteArray = J3.l_2.v0(byteArray, padding);
            }
            return byteArray;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Serialises members into the tag 5 layout that parseGroupInvite reads: a count byte, then for
     * each member the 32-byte fingerprint, the 32-byte signing key, a nickname length byte and the
     * nickname bytes. Returns null for more than 16 members, or for any fingerprint or signing key
     * that is not 32 bytes.
     */
    public static byte[] encodeMembers(List<GroupMember> list) {
        try {
            if (list.size() > 16) {
                return null;
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayOutputStream.write(list.size());
            for (GroupMember groupMember : list) {
                // The hex fingerprint must decode to exactly 32 bytes; a null from hexToBytes is
                // treated like a wrong length.
                byte[] fingerprint = SecureUtils.hexToBytes(groupMember.getFingerprint());
                if (fingerprint == null || fingerprint.length != 32) {
                    fingerprint = null;
                }
                if (fingerprint == null) {
                    return null;
                }
                byte[] signingKey = groupMember.getSigningKey();
                if (signingKey.length != 32) {
                    signingKey = null;
                }
                if (signingKey == null) {
                    return null;
                }
                byteArrayOutputStream.write(fingerprint);
                byteArrayOutputStream.write(signingKey);
                String nickname = groupMember.getNickname();
                // Drops one code point at a time from the end until the encoded nickname fits in
                // 64 bytes, so no character is split. A name of 35 two-byte characters (70 bytes)
                // loses three characters and ends at 64 bytes.
                while (true) {
                    byte[] bytes = nickname.getBytes(f4.a_2.a);
                    if (bytes.length <= 64) {
                        break;
                    }
                    String shortened = nickname.substring(0, nickname.offsetByCodePoints(nickname.length(), -1));
                    nickname = shortened;
                }
                byte[] nicknameBytes = nickname.getBytes(f4.a_2.a);
                // After trimming, the nickname length is at most 64, so it fits in the single
                // length byte.
                byteArrayOutputStream.write(nicknameBytes.length);
                byteArrayOutputStream.write(nicknameBytes);
            }
            return byteArrayOutputStream.toByteArray();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Creates the "pyblock.mesh" channel only when it is missing, so repeated calls leave an
     * existing channel and its user settings alone. Does nothing when no NotificationManager is
     * available.
     */
    public static void createMeshChannel(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);
        if (notificationManager == null) {
            return;
        }
        if (notificationManager.getNotificationChannel("pyblock.mesh") == null) {
            notificationManager.createNotificationChannel(new NotificationChannel("pyblock.mesh", AppUtils.getLocalizedString(2131757610), 2));
        }
    }

    /**
     * Writes the low 32 bits of value as four big-endian bytes: 0x01020304 gives 01 02 03 04, and
     * any higher bits are dropped.
     */
    public static byte[] toBigEndian4(long value) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) ((value >>> ((3 - i) * 8)) & 255);
        }
        return bytes;
    }

    /**
     * Returns the HMAC-SHA256 of data under key. An unusable key or a missing algorithm surfaces
     * as the declared checked exceptions rather than through rethrowUnchecked.
     */
    public static byte[] hmacSha256(byte[] key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        byte[] result = mac.doFinal(data);
        return result;
    }

    /**
     * Returns the stored identity when both "noise_static" and "signing_seed" hold hex that
     * decodes to 32 bytes. If either is missing or invalid, both values are generated anew and
     * written back, replacing even the one that was still valid. clearLegacyIdentity removes the
     * same stored values.
     */
    public static Curve25519Key loadOrCreateIdentity(Context context) {
        SharedPreferences preferences = SecurePrefsStore.getEncryptedPrefs(context, "pyblock_mesh_identity", "pyblock_mesh_identity_legacy", true);
        byte[] signingSeed = null;
        String noiseHex = preferences.getString("noise_static", null);
        byte[] noiseStatic;
        if (noiseHex == null || (noiseStatic = SecureUtils.hexToBytes(noiseHex)) == null || noiseStatic.length != 32) {
            noiseStatic = null;
        }
        String seedHex = preferences.getString("signing_seed", null);
        if (seedHex != null) {
            byte[] decodedSeed = SecureUtils.hexToBytes(seedHex);
            if (decodedSeed != null && decodedSeed.length == 32) {
                signingSeed = decodedSeed;
            }
        }
        if (noiseStatic != null && signingSeed != null) {
            return new Curve25519Key(noiseStatic, signingSeed);
        }
        byte[] newStatic = i3.s_2.a(32);
        newStatic[0] |= 7;
        newStatic[31] = (byte) ((newStatic[31] & 0x3f) | 0x80);
        byte[] privateKey = F2.X_2.b(i3.s_2.a(32)).b;
        byte[] newSeed = Arrays.copyOf(privateKey, privateKey.length);
        Curve25519Key curve25519Key = new Curve25519Key(newStatic, newSeed);
        // commit() writes synchronously, so the new identity is on disk before it is returned.
        preferences.edit().putString("noise_static", SecureUtils.bytesToHex(newStatic)).putString("signing_seed", SecureUtils.bytesToHex(newSeed)).commit();
        return curve25519Key;
    }

    /**
     * Builds a packet id from the sender hex, the timestamp, the kind and the first 16 bytes of
     * the payload's SHA-256, joined by '-'. The same sender, timestamp, kind and payload always
     * give the same id. Hop count, route, signature and flags do not affect it.
     */
    public static String formatPacketId(MeshEnvelope meshEnvelope) {
        try {
            String senderHex = SecureUtils.bytesToHex(meshEnvelope.senderId);
            byte[] payload = meshEnvelope.payload;
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(payload);
            byte[] digest = messageDigest.digest();
            byte[] digestPrefix = Arrays.copyOf(digest, 16);
            String digestHex = SecureUtils.bytesToHex(digestPrefix);
            StringBuilder sb = new StringBuilder(HashMix.concat(senderHex, "-"));
            sb.append(meshEnvelope.timestamp);
            sb.append("-");
            sb.append(meshEnvelope.kind);
            sb.append("-");
            sb.append(digestHex);
            return sb.toString();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Splits type/length/value records: 1-byte tag, 2-byte big-endian length, value
    public static ArrayList parseTlvRecords(byte[] data) {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        // Records must fill the data exactly. A tail shorter than the 3-byte header, or a length
        // beyond the remaining bytes, returns null for the whole input, while empty data gives an
        // empty list. Bytes 01 00 02 AA BB give one record with tag 1 and value AA BB.
        while (i < data.length) {
            if (data.length - i < 3) {
                return null;
            }
            int tag = data[i] & 255;
            int length = ((data[i + 1] & 255) << 8) | (data[i + 2] & 255);
            i += 3;
            if (data.length - i < length) {
                return null;
            }
            arrayList.add(new core.Couple(Integer.valueOf(tag), J3.l_2.g0(data, i, length + i)));
            i += length;
        }
        return arrayList;
    }

    /**
     * Returns the first 8 bytes of the key's SHA-256, as hex.
     */
    public static String shortFingerprint(byte[] noiseStaticPublic) {
        byte[] prefix = Arrays.copyOf(sha256(noiseStaticPublic), 8);
        return SecureUtils.bytesToHex(prefix);
    }

    /**
     * Builds the group record bytes from GroupRecord.SIGNING_PREFIX and groupId, then version as
     * four big-endian bytes, then the 32-byte descKey decoded from hex, each step joined through
     * J3.l_2.v0. Returns null if descKeyHex does not decode to 32 bytes or groupId is not 16
     * bytes. Only the low 32 bits of version are used.
     */
    public static byte[] buildInviteToken(long version, String descKeyHex, byte[] groupId) {
        byte[] descKey = SecureUtils.hexToBytes(descKeyHex);
        if (descKey == null || descKey.length != 32) {
            return null;
        }
        if (groupId.length != 16) {
            return null;
        }
        byte[] prefixed = J3.l_2.v0(GroupRecord.SIGNING_PREFIX, groupId);
        byte[] versionBytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            versionBytes[i] = (byte) ((version >>> ((3 - i) * 8)) & 255);
        }
        return J3.l_2.v0(J3.l_2.v0(prefixed, versionBytes), descKey);
    }

    /**
     * Writes one record in the layout parseTlvRecords reads: a tag byte, a 2-byte big-endian
     * length, then the value. A value over 65535 bytes returns false before anything is written,
     * so the stream is left unchanged. A 300-byte value gets the length bytes 01 2C. Only the low
     * 8 bits of tag are written.
     */
    public static boolean writeLengthPrefixed(ByteArrayOutputStream byteArrayOutputStream, int tag, byte[] value) {
        try {
            int length = value.length;
            if (length > 65535) {
                return false;
            }
            byteArrayOutputStream.write(tag);
            byteArrayOutputStream.write((length >>> 8) & 255);
            byteArrayOutputStream.write(length & 255);
            byteArrayOutputStream.write(value);
            return true;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Reads name=value pairs, split on '&', from the part of text that f4.k_2.S0 selects with '?'.
     * Pairs for which A0 gives the '=' position as 0 or less are skipped, and the first occurrence
     * of a key wins. Values are percent-decoded into bytes and then strictly decoded, so a bad
     * escape or an invalid byte sequence drops the pair. '+' stays a plus sign.
     */
    public static LinkedHashMap<String, String> parseQuery(String text) {
        try {
            String query = f4.k_2.S0(text, '?', "");
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            for (String pair : (List<String>) f4.k_2.P0(query, new char[]{'&'}, 0, 6)) {
                int i = f4.k_2.A0(pair, '=', 0, false, 6);
                if (i > 0) {
                    String key = pair.substring(0, i);
                    // Later duplicates are ignored without being decoded.
                    if (!linkedHashMap.containsKey(key)) {
                        String rawValue = pair.substring(i + 1);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        int i2 = 0;
                        String value;
                        while (true) {
                            if (i2 < rawValue.length()) {
                                char charAt = rawValue.charAt(i2);
                                if (charAt != '%') {
                                    // Literal characters are turned back into bytes so that they
                                    // join the decoded escapes in one byte buffer before the final
                                    // strict decode.
                                    byte[] bytes = String.valueOf(charAt).getBytes(f4.a_2.a);
                                    byteArrayOutputStream.write(bytes);
                                    i2++;
                                    continue;
                                }
                                // An escape needs two hex digits after '%'. "%41" adds byte 0x41,
                                // while "%4" at the end or "%zz" leaves value null and the pair is
                                // dropped. So "a=%41b" maps a to "Ab".
                                int i3 = i2 + 2;
                                value = null;
                                if (i3 < rawValue.length()) {
                                    int highDigit = Character.digit(rawValue.charAt(i2 + 1), 16);
                                    int lowDigit = Character.digit(rawValue.charAt(i3), 16);
                                    if (highDigit >= 0 && lowDigit >= 0) {
                                        byteArrayOutputStream.write((highDigit << 4) | lowDigit);
                                        i2 += 3;
                                        continue;
                                    }
                                }
                            } else {
                                byte[] byteArray = byteArrayOutputStream.toByteArray();
                                // Strict decoding returns null for invalid sequences, for example
                                // a lone lead byte left by an escape such as %C3, and the pair is
                                // then skipped.
                                value = decodeUtf8(byteArray);
                            }
                            if (value != null) {
                                linkedHashMap.put(key, value);
                            }
                            break;
                        }
                    }
                }
            }
            return linkedHashMap;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is,
        // without wrapping. The method never returns; its RuntimeException return type only lets
        // callers write throw rethrowUnchecked(th) so the compiler accepts it.
        throw (T) thrown;
    }
}
