/*
 * Converts payment codes and identity strings to secp256k1 key material and back, derives the
 * per-index addresses that this wallet and a counterparty can both compute, and extracts a
 * notification payload and sender key from raw transaction hex. The wallet's own identity is a
 * 32-byte private key plus a 32-byte chain code. It is stored under "paynym-id-v1" in the store
 * from getPaynymPrefs, either as hex text or as an encrypted "PBV1:" value, and its public key and
 * chain code are mirrored under "paynym-pub-v1". loadOrCreateOwnKeys and loadOwnPubKey fill the
 * volatile caches cachedAccount and cachedPubKey from that store. Address derivation runs
 * decodePaynymCode, then loadOrCreateOwnKeys, then deriveSendAddress or deriveSendScript, which
 * join an HMAC-SHA512 child step to an ECDH secret. Per-code counters live in the separate
 * "pyblock_paynym_idx" preferences, and the address methods only read them; callers advance them
 * with updateRecvIndex and updateSendIndex.
 */
package app.crypto;

import app.account.SecurePrefsStore;
import app.canary.SpaceRegistry;
import app.media2.SelectorFunction;
import app.mesh.task.CameraException;
import app.util2.CommonUtils;
import app.vault.ContactStore;
import app.vault.VaultKeys;
import app.vault.WalletScanner;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvitor.pyblock.data.wallet.BlakeContact;

import fr.acinq.secp256k1.Secp256k1;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import l4.W_2;

public abstract class PaynymUtils {
    /**
     * Holder for the Secp256k1 instance returned by getSecp256k1; every direct Secp256k1 call in
     * this class goes through that getter.
     */
    public static final I3.p_2 secp256k1Lazy = CommonUtils.newInitializer(new InitializerFunction(11));

    public static Secp256k1 getSecp256k1() {
        return (Secp256k1) secp256k1Lazy.getValue();
    }
    /**
     * One shared generator; generateKeys draws both the private key and the chain code from it.
     */
    public static final SecureRandom random = new SecureRandom();
    /**
     * Public key and chain code of the own identity, written by loadOrCreateOwnKeys and
     * loadOwnPubKey; volatile so other threads see the latest assignment.
     */
    public static volatile I3.k_2 cachedPubKey = null;
    /**
     * Full own key pair, set only by loadOrCreateOwnKeys; getOwnKeys reads it but never fills it.
     */
    public static volatile KeyPair2 cachedAccount = null;

    /**
     * The prefix byte is prepended to the payload, the first four bytes of SHA-256 applied twice
     * to prefix plus payload are appended as a checksum, and the result is Base58-encoded.
     * decodeBase58Check reverses this. Checked digest errors are rethrown unchecked through
     * sneakyThrow.
     */
    public static String encodeBase58Check(byte prefix, byte[] payload) {
        try {
            byte[] data = J3.l_2.v0(new byte[]{prefix}, payload);
            char[] cArr = AddressCodec.alphabet;
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            byte[] hash256 = MessageDigest.getInstance("SHA-256").digest(digest);
            return AddressCodec.encodeBase58(J3.l_2.v0(data, J3.l_2.g0(hash256, 0, 4)));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns the data without the 4-byte checksum, with the prefix byte still first;
     * decodePaynymCode and decodeIdentifier check that byte themselves. The result is null if
     * Base58 decoding fails, if the data is shorter than five bytes (one data byte plus the
     * checksum), or if the checksum does not match. For example, 85 decoded bytes give 81 bytes
     * back.
     */
    public static byte[] decodeBase58Check(String str) {
        try {
            byte[] bytes = AddressCodec.decodeBase58(str);
            if (bytes == null) {
                return null;
            }
            if (bytes.length < 5) {
                return null;
            }
            byte[] copyOfRange = J3.l_2.g0(bytes, 0, bytes.length - 4);
            byte[] checksum = J3.l_2.g0(bytes, bytes.length - 4, bytes.length);
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(copyOfRange);
            byte[] hash256 = MessageDigest.getInstance("SHA-256").digest(digest);
            if (Arrays.equals(J3.l_2.g0(hash256, 0, 4), checksum)) {
                return copyOfRange;
            }
            return null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Valid only when the trimmed text passes the "PM" test, is longer than 60 characters, decodes
     * through decodePaynymCode, and carries a 33-byte key starting with 2 or 3 that pubkeyParse
     * accepts.
     */
    public static boolean isValidPaynymCode(String str) {
        String lstrip = Y4.a_2.o(str, "s", str);
        boolean z2 = false;
        if (f4.r_2.l0(false, lstrip, "PM") && lstrip.length() > 60) {
            I3.k_2 decodePaynymCode = decodePaynymCode(f4.k_2.Z0(lstrip).toString());
            if (decodePaynymCode != null) {
                byte[] bArr = (byte[]) decodePaynymCode.b;
                if (bArr.length == 33) {
                    byte b = bArr[0];
                    if (b == 2 || b == 3) {
                        Object obj;
                        // A throw from pubkeyParse is caught here and does not propagate, so a
                        // point that is not on the curve yields false.
                        try {
                            getSecp256k1().pubkeyParse(bArr);
                            obj = Boolean.TRUE;
                        } catch (Throwable th) {
                            obj = a.a_2.q(th);
                        }
                        Boolean falseValue = Boolean.FALSE;
                        if ((Boolean) (obj instanceof I3.m_2 ? falseValue : obj)) {
                            z2 = true;
                        }
                    }
                }
            }
        }
        return z2;
    }

    /**
     * Accepts only an 81-byte result whose prefix byte is 71 and whose 80-byte payload starts with
     * 1. This is the layout written by encodeNotificationPayload and getPaynymCode: public key
     * copied to payload offsets 2 to 34 and chain code to 35 to 66. The returned pair is read from
     * the ranges 2 to 35 and 35 to 67, first the key, then the chain code. Payload byte 1 is not
     * checked.
     */
    public static lang.ValuePair decodePaynymCode(String str) {
        byte[] decodeBase58Check = decodeBase58Check(str);
        if (decodeBase58Check == null) {
            return null;
        }
        if (decodeBase58Check.length != 81 || decodeBase58Check[0] != 71) {
            return null;
        }
        byte[] copyOfRange = J3.l_2.g0(decodeBase58Check, 1, 81);
        if (copyOfRange[0] != 1) {
            return null;
        }
        return new lang.ValuePair(J3.l_2.g0(copyOfRange, 2, 35), J3.l_2.g0(copyOfRange, 35, 67));
    }

    /**
     * Gathers candidate codes from three sources in order: keys of the index preferences, entries
     * from IoDispatchers.fetchAll, and contact values. Each is kept only when it passes the same
     * "PM" test.
     */
    public static List listKnownPaynyms(Context context) {
        Iterable<String> keys = (Iterable) context.getSharedPreferences("pyblock_paynym_idx", 0).getAll().keySet();
        ArrayList arrayList = new ArrayList<>();
        for (String str : keys) {
            // Index keys carry prefixes such as "recv." and "walletsend.", so each key is
            // transformed before the "PM" test decides whether to keep it.
            String replace = f4.k_2.S0(str, '.', "");
            if (!f4.r_2.l0(false, replace, "PM")) {
                replace = null;
            }
            if (replace != null) {
                arrayList.add(replace);
            }
        }
        Object fetch2;
        // Each later source is read inside its own try, so a throw from the fetch or from the
        // contact flow is caught and that source falls back to J3.u_2.b instead of failing the
        // whole listing.
        try {
            Iterable fetchAll = IoDispatchers.fetchAll(context);
            ArrayList arrayList2 = new ArrayList<>(J3.n_2.f0(fetchAll, 10));
            fetch2 = arrayList2;
            for (FetchRequest fetchRequest : (Iterable<FetchRequest>) fetchAll) {
                arrayList2.add(fetchRequest.code);
            }
        } catch (Throwable th) {
            fetch2 = a.a_2.q(th);
        }
        Object emptyList = J3.u_2.b;
        List list = (List) (fetch2 instanceof I3.m_2 ? emptyList : fetch2);
        Object fetch;
        try {
            Iterable value = (Iterable) ((W_2) ContactStore.contacts.flow).getValue();
            ArrayList arrayList3 = new ArrayList<>(J3.n_2.f0(value, 10));
            for (BlakeContact blakeContact : (Iterable<BlakeContact>) value) {
                arrayList3.add(f4.k_2.Z0(blakeContact.getValue()).toString());
            }
            ArrayList arrayList4 = new ArrayList<>();
            fetch = arrayList4;
            for (Object next : arrayList3) {
                if (f4.r_2.l0(false, (String) next, "PM")) {
                    arrayList4.add(next);
                }
            }
        } catch (Throwable th2) {
            fetch = a.a_2.q(th2);
        }
        List contactCodes = (List) (!(fetch instanceof I3.m_2) ? fetch : emptyList);
        return J3.m_2.t0(J3.m_2.P0(J3.m_2.P0(arrayList, list), contactCodes));
    }

    /**
     * Returns the stored next receive index for the code, defaulting to 0; a negative stored value
     * is clamped to 0.
     */
    public static int getRecvIndex(Context context, String str) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pyblock_paynym_idx", 0);
        return Math.max(0, sharedPreferences.getInt("recv.".concat(str), 0));
    }

    /**
     * Stores index+1 only when it exceeds the stored value, so the counter never moves back. With
     * 5 stored, using index 3 leaves 5, and using index 7 stores 8.
     */
    public static void updateRecvIndex(Context context, String str, int i) {
        String concat = "recv.".concat(str);
        SharedPreferences sharedPreferences = context.getSharedPreferences("pyblock_paynym_idx", 0);
        int i2 = i + 1;
        if (i2 > sharedPreferences.getInt(concat, 0)) {
            sharedPreferences.edit().putInt(concat, i2).apply();
        }
    }

    /**
     * Same forward-only rule as updateRecvIndex, under the "walletsend." key that buildSendTarget
     * reads.
     */
    public static void updateSendIndex(Context context, String str, int i) {
        String concat = "walletsend.".concat(str);
        SharedPreferences sharedPreferences = context.getSharedPreferences("pyblock_paynym_idx", 0);
        int i2 = i + 1;
        if (i2 > sharedPreferences.getInt(concat, 0)) {
            sharedPreferences.edit().putInt(concat, i2).apply();
        }
    }

    /**
     * Writes 1 under the "notified." key for the code; nothing in this class reads it back.
     */
    public static void markNotified(Context context, String str) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pyblock_paynym_idx", 0);
        sharedPreferences.edit().putInt("notified.".concat(str), 1).apply();
    }

    /**
     * Holds the identity entries "paynym-id-v1" and "paynym-pub-v1"; the counters live in the
     * separate plain "pyblock_paynym_idx" preferences.
     */
    public static SharedPreferences getPaynymPrefs(Context context) {
        return SecurePrefsStore.open(context, "pyblock_paynym", "pyblock_paynym_legacy", false);
    }

    /**
     * Parses the point, adds tweak×G, and returns the 33-byte compressed sum. Any Exception, such
     * as an unparsable key, a tweak out of range or a sum at infinity, gives null.
     */
    public static byte[] addTweakToPubKey(byte[] bArr, byte[] bArr2) {
        byte[] bArr3;
        try {
            bArr3 = getSecp256k1().pubKeyCompress(getSecp256k1().pubKeyTweakAdd(getSecp256k1().pubkeyParse(bArr), bArr2));
        } catch (Exception unused) {
            bArr3 = null;
        }
        return bArr3;
    }

    /**
     * The first argument is the scalar and the second is the point. The point is multiplied,
     * compressed, and the 32 bytes after the prefix byte (the x coordinate) are returned, or null
     * on any Exception.
     */
    public static byte[] computeSharedPubKey(byte[] bArr, byte[] bArr2) {
        byte[] bArr3;
        try {
            bArr3 = J3.l_2.g0(getSecp256k1().pubKeyCompress(getSecp256k1().pubKeyTweakMul(getSecp256k1().pubkeyParse(bArr2), bArr)), 1, 33);
        } catch (Exception unused) {
            bArr3 = null;
        }
        return bArr3;
    }

    // SHA-256 of the x coordinate of the ECDH point; null if it is not a valid secret key
    public static byte[] computeSharedSecret(byte[] bArr, byte[] bArr2) {
        try {
            byte[] bArr3;
            try {
                // Only a failing multiplication is mapped to null here; digest errors fall through
                // to the outer catch and are rethrown.
                bArr3 = getSecp256k1().pubKeyTweakMul(getSecp256k1().pubkeyParse(bArr2), bArr);
            } catch (Exception unused) {
                return null;
            }
            byte[] copyOfRange = J3.l_2.g0(getSecp256k1().pubKeyCompress(bArr3), 1, 33);
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(copyOfRange);
            // The digest is later used as a tweak, so a value of zero or one not below the curve
            // order is rejected here.
            if (getSecp256k1().secKeyVerify(digest)) {
                return digest;
            }
            return null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Child private key in the style of BIP32 non-hardened derivation: HMAC-SHA512 keyed by the
     * chain code over the public key plus the big-endian 4-byte index, with the left 32 bytes
     * added to the private key mod n. Index 1, for example, appends 00 00 00 01. A negative index
     * returns null, and so does a tweak the library rejects.
     */
    public static byte[] derivePrivateKey(int i, byte[] bArr, byte[] bArr2, byte[] bArr3) {
        byte[] bArr4;
        if (i < 0) {
            return null;
        }
        byte[] copyOfRange = J3.l_2.g0(hmacSha512(bArr3, J3.l_2.v0(bArr2, new byte[]{(byte) (i >>> 24), (byte) (i >>> 16), (byte) (i >>> 8), (byte) i})), 0, 32);
        try {
            Secp256k1 secp256k1 = getSecp256k1();
            // The tweak is applied to a copy, so the caller's private-key array is never handed to
            // the library.
            byte[] copyOf = Arrays.copyOf(bArr, bArr.length);
            bArr4 = secp256k1.privKeyTweakAdd(copyOf, copyOfRange);
        } catch (Exception unused) {
            bArr4 = null;
        }
        return bArr4;
    }

    /**
     * Public counterpart of derivePrivateKey: same HMAC input with the given public key, then the
     * left 32 bytes are added as a point tweak. For a matching key pair and index, the result
     * equals the public key of derivePrivateKey's output. A negative index returns null.
     */
    public static byte[] deriveBlindedPubKey(byte[] bArr, byte[] bArr2, int i) {
        if (i < 0) {
            return null;
        }
        return addTweakToPubKey(bArr, J3.l_2.g0(hmacSha512(bArr2, J3.l_2.v0(bArr, new byte[]{(byte) (i >>> 24), (byte) (i >>> 16), (byte) (i >>> 8), (byte) i})), 0, 32));
    }

    /**
     * Throws code 5 when the wallet is locked. A "PBV1:" value is decrypted first and gives code 6
     * if decryption returns null. The text must then be hex of exactly 64 bytes: the private key
     * first, then the chain code.
     */
    public static byte[] decodePaynymId(String str) throws CameraException {
        if (isWalletLocked()) {
            throw new CameraException(5);
        }
        VaultKeys vaultKeys = VaultKeys.INSTANCE;
        if (f4.r_2.l0(false, str, "PBV1:")) {
            str = VaultKeys.decrypt(str);
            if (str == null) {
                throw new CameraException(6);
            }
        }
        byte[] hexToBytes = WalletScanner.hexToBytes(str);
        if (hexToBytes == null || hexToBytes.length != 64) {
            throw new CameraException(6);
        }
        return hexToBytes;
    }

    /**
     * Builds the 80-byte payload: version 1, a zero byte, the 33-byte public key at offset 2, the
     * chain code at offset 35, and 13 zero bytes, then Base58Check with prefix 71. The result is
     * readable by decodePaynymCode.
     */
    public static String encodeNotificationPayload(KeyPair2 keyPair) {
        byte[] bArr = new byte[80];
        bArr[0] = 1;
        bArr[1] = 0;
        System.arraycopy(keyPair.publicKey(), 0, bArr, 2, 33);
        System.arraycopy(keyPair.chainCode, 0, bArr, 35, 32);
        return encodeBase58Check((byte) 71, bArr);
    }

    /**
     * Payload is 1, then the private key, then the chain code, so 65 bytes. With prefix 35 it
     * decodes to the 66 bytes decodeIdentifier expects.
     */
    public static String encodePaynymId(KeyPair2 keyPair) {
        return "PYNYM1" + encodeBase58Check((byte) 35, J3.l_2.v0(J3.l_2.v0(new byte[]{1}, keyPair.privateKey), keyPair.chainCode));
    }

    /**
     * Reverses encodePaynymId. Returns null unless the cleaned text is longer than six characters,
     * begins with PYNYM1 in any letter case, decodes to 66 bytes starting 35, 1, and holds a
     * private key that secKeyVerify accepts.
     */
    public static KeyPair2 decodeIdentifier(String str) {
        KeyPair2 keyPair2 = null;
        String replace = f4.r_2.i0(f4.r_2.i0(f4.r_2.i0(f4.k_2.Z0(str).toString(), " ", ""), "\n", ""), "\r", "");
        if (replace.length() <= 6) {
            return null;
        }
        String take = f4.k_2.X0(6, replace);
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps the upper-casing independent of the device language, for example the
        // Turkish dotted and dotless i.
        String upperCase = take.toUpperCase(locale);
        if (!upperCase.equals("PYNYM1")) {
            return null;
        }
        String substring = replace.substring(6);
        byte[] decoded = decodeBase58Check(substring);
        if (decoded == null) {
            return null;
        }
        // Any other length or leading bytes fall through and return null.
        if (decoded.length == 66 && decoded[0] == 35 && decoded[1] == 1) {
            byte[] copyOfRange = J3.l_2.g0(decoded, 2, 34);
            Object obj;
            try {
                obj = getSecp256k1().secKeyVerify(copyOfRange);
            } catch (Throwable th) {
                obj = a.a_2.q(th);
            }
            Boolean falseValue = Boolean.FALSE;
            if (!(Boolean) (obj instanceof I3.m_2 ? falseValue : obj)) {
                return null;
            }
            keyPair2 = new KeyPair2(copyOfRange, J3.l_2.g0(decoded, 34, 66));
        }
        return keyPair2;
    }

    /**
     * The first argument is the key and the second the data; checked errors are rethrown
     * unchecked.
     */
    public static byte[] hmacSha512(byte[] bArr, byte[] bArr2) {
        try {
            Mac instance = Mac.getInstance("HmacSHA512");
            instance.init(new SecretKeySpec(bArr, "HmacSHA512"));
            return instance.doFinal(bArr2);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /** Whether the text decodes as an address (a contact's bare address, a payout address). */
    public static boolean isValid(String str) {
        return AddressCodec.decodeAddress(str) != null;
    }

    /**
     * Checks format only, 33 bytes with prefix 2 or 3 or 65 bytes with prefix 4; it does not test
     * whether the point lies on the curve.
     */
    public static boolean isValidPubKey(byte[] bArr) {
        if (bArr.length == 33 && ((bArr[0] & 255) == 2 || (bArr[0] & 255) == 3)) {
            return true;
        }
        if (bArr.length != 65 || (bArr[0] & 255) != 4) {
            return false;
        }
        return true;
    }

    /**
     * The window ends at min(recvIndex + count, 60). It starts at 0 when all is true, otherwise at
     * min(recvIndex, end). With recv 5 and count 10, the window is indices 5 to 14 for BIP47 only,
     * or 0 to 14 for each derivation in ALL. With recv 70, the start is 60 and the list is empty.
     * Each index calls getPaymentAddress, which reloads the keys, and a null result is skipped.
     */
    public static ArrayList<DelayedTask> listPaymentAddresses(Context context, String str, int i, boolean z) {
        int min;
        List singletonListOf;
        int recvIndex = getRecvIndex(context, str);
        int min2 = Math.min(i + recvIndex, 60);
        if (z) {
            min = 0;
        } else {
            min = Math.min(recvIndex, min2);
        }
        if (z) {
            singletonListOf = Derivation.ALL;
        } else {
            singletonListOf = CommonUtils.singletonListOf(Derivation.BIP47);
        }
        ArrayList arrayList = new ArrayList<>();
        for (Derivation derivation : (List<Derivation>) singletonListOf) {
            for (int index = min; index < min2; index++) {
                ItemLoader sendAddress = getPaymentAddress(context, str, index, derivation);
                if (sendAddress != null) {
                    arrayList.add(new DelayedTask(index, sendAddress.address, derivation));
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns the address at the stored "walletsend." index together with that index, or null. The
     * index moves only when the caller passes it to updateSendIndex, so repeated calls give the
     * same address until then.
     */
    public static I3.k_2 buildSendTarget(Context context, String str) {
        String str2;
        SharedPreferences sharedPreferences = context.getSharedPreferences("pyblock_paynym_idx", 0);
        int max = Math.max(0, sharedPreferences.getInt("walletsend.".concat(str), 0));
        Derivation derivation = Derivation.BIP47;
        I3.k_2 decodePaynymCode = decodePaynymCode(str);
        if (decodePaynymCode != null) {
            byte[] bArr = (byte[]) decodePaynymCode.b;
            byte[] bArr2 = (byte[]) decodePaynymCode.n;
            Object obj;
            try {
                // A throw while loading or creating the own keys is caught and ends as a null
                // target.
                obj = loadOrCreateOwnKeys(context);
            } catch (Throwable th) {
                obj = a.a_2.q(th);
            }
            if (obj instanceof I3.m_2) {
                obj = null;
            }
            KeyPair2 keyPair2 = (KeyPair2) obj;
            if (keyPair2 != null) {
                str2 = deriveSendScript(keyPair2, bArr, bArr2, max, derivation);
            } else {
                str2 = null;
            }
        } else {
            str2 = null;
        }
        if (str2 == null) {
            return null;
        }
        return new I3.k_2(str2, Integer.valueOf(max));
    }

    /**
     * Sender side. B is the recipient key derived at index i, and a is the own private key, first
     * derived at index 0 for ordinal 0 or used raw for ordinal 1. The shared secret is s =
     * SHA256(x(a·B)), and the address is for B + s·G. The recipient's deriveSendAddress finds the
     * same s because a·B equals b·A, so when both sides use the same derivation, its key b + s
     * matches this point. Any other ordinal throws.
     */
    public static String deriveSendScript(KeyPair2 keyPair2, byte[] bArr, byte[] bArr2, int i, Derivation derivation) {
        // A failed self-test disables derivation entirely and returns null.
        if (SelfTestRegistry.isFailed(SelfTestId.PAYNYM)) {
            return null;
        }
        byte[] blindedPubKey = deriveBlindedPubKey(bArr, bArr2, i);
        if (blindedPubKey == null) {
            return null;
        }
        int ordinal = derivation.ordinal();
        byte[] privateKey = keyPair2.privateKey;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new I3.f_2(0);
            }
        } else {
            privateKey = derivePrivateKey(0, privateKey, keyPair2.publicKey(), keyPair2.chainCode);
        }
        if (privateKey == null) {
            return null;
        }
        byte[] computeSharedSecret = computeSharedSecret(privateKey, blindedPubKey);
        if (computeSharedSecret == null) {
            return null;
        }
        byte[] addTweakToPubKey = addTweakToPubKey(blindedPubKey, computeSharedSecret);
        if (addTweakToPubKey == null) {
            return null;
        }
        return AddressCodec.toAddress(addTweakToPubKey);
    }

    /**
     * Receiver side. b is the own private key derived at index i. A is the counterparty key,
     * derived at index 0 for ordinal 0 or raw for ordinal 1. s = SHA256(x(b·A)), and the spend key
     * is b + s mod n. The result holds the encoded private key, its address, and a string form of
     * the public key. Any failing step returns null, and an unknown ordinal throws.
     */
    public static KeyResult deriveSendAddress(KeyPair2 keyPair2, byte[] bArr, byte[] bArr2, int i, Derivation derivation) {
        byte[] publicKey = keyPair2.publicKey();
        byte[] derivePrivateKey = derivePrivateKey(i, keyPair2.privateKey, publicKey, keyPair2.chainCode);
        if (derivePrivateKey == null) {
            return null;
        }
        int ordinal = derivation.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new I3.f_2(0);
            }
        } else {
            bArr = deriveBlindedPubKey(bArr, bArr2, 0);
        }
        if (bArr == null) {
            return null;
        }
        byte[] computeSharedSecret = computeSharedSecret(derivePrivateKey, bArr);
        if (computeSharedSecret == null) {
            return null;
        }
        byte[] derivedPriv;
        try {
            derivedPriv = getSecp256k1().privKeyTweakAdd(derivePrivateKey, computeSharedSecret);
        } catch (Exception unused) {
            return null;
        }
        byte[] derivePublicKey = AddressCodec.derivePublicKey(derivedPriv);
        if (derivePublicKey == null) {
            return null;
        }
        return new KeyResult(AddressCodec.encodePrivateKey(derivedPriv), AddressCodec.toAddress(derivePublicKey), J3.l_2.s0(derivePublicKey, new SelectorFunction(12)));
    }

    /**
     * May create and store a new identity as a side effect, because it goes through
     * loadOrCreateOwnKeys; a throw there becomes null.
     */
    public static ItemLoader getPaymentAddress(Context context, String str, int i, Derivation derivation) {
        Object failure;
        I3.k_2 decodePaynymCode = decodePaynymCode(str);
        if (decodePaynymCode == null) {
            return null;
        }
        byte[] bArr = (byte[]) decodePaynymCode.b;
        byte[] bArr2 = (byte[]) decodePaynymCode.n;
        try {
            failure = loadOrCreateOwnKeys(context);
        } catch (Throwable th) {
            failure = a.a_2.q(th);
        }
        if (failure instanceof I3.m_2) {
            failure = null;
        }
        KeyPair2 keyPair2 = (KeyPair2) failure;
        if (keyPair2 == null) {
            return null;
        }
        KeyResult deriveSendAddress = deriveSendAddress(keyPair2, bArr, bArr2, i, derivation);
        if (deriveSendAddress == null) {
            return null;
        }
        return new ItemLoader(deriveSendAddress.key, i, deriveSendAddress.address, deriveSendAddress.payload);
    }

    /**
     * Same derivation as getPaymentAddress, at the stored receive index with BIP47. It does not
     * advance the index; updateRecvIndex does.
     */
    public static ItemLoader getReceiveAddress(Context context, String str) {
        I3.k_2 decodePaynymCode = decodePaynymCode(str);
        if (decodePaynymCode == null) {
            return null;
        }
        byte[] bArr = (byte[]) decodePaynymCode.b;
        byte[] bArr2 = (byte[]) decodePaynymCode.n;
        int recvIndex = getRecvIndex(context, str);
        Object obj;
        try {
            obj = loadOrCreateOwnKeys(context);
        } catch (Throwable th) {
            obj = a.a_2.q(th);
        }
        if (obj instanceof I3.m_2) {
            obj = null;
        }
        KeyPair2 keyPair2 = (KeyPair2) obj;
        if (keyPair2 == null) {
            return null;
        }
        KeyResult deriveSendAddress = deriveSendAddress(keyPair2, bArr, bArr2, recvIndex, Derivation.BIP47);
        if (deriveSendAddress == null) {
            return null;
        }
        return new ItemLoader(deriveSendAddress.key, recvIndex, deriveSendAddress.address, deriveSendAddress.payload);
    }

    /**
     * Read-only lookup: returns null when locked, returns the cache when set, and otherwise
     * decodes the stored id without creating one or filling the cache. Any throw, including
     * CameraException from decodePaynymId, becomes null.
     */
    public static KeyPair2 getOwnKeys(Context context) {
        Object failure;
        if (isWalletLocked()) {
            return null;
        }
        KeyPair2 keyPair2 = cachedAccount;
        if (keyPair2 != null) {
            return keyPair2;
        }
        try {
            String string = getPaynymPrefs(context).getString("paynym-id-v1", null);
            if (string == null) {
                return null;
            }
            byte[] decodePaynymId = decodePaynymId(string);
            failure = new KeyPair2(J3.l_2.g0(decodePaynymId, 0, 32), J3.l_2.g0(decodePaynymId, 32, 64));
        } catch (Throwable th) {
            failure = a.a_2.q(th);
        }
        return (KeyPair2) (failure instanceof I3.m_2 ? null : failure);
    }

    // Loads the stored identity, or creates and stores a new one when none exists
    public static KeyPair2 loadOrCreateOwnKeys(Context context) throws CameraException {
        SpaceRegistry spaceRegistry = SpaceRegistry.INSTANCE;
        // This check comes before the cache, so no private key is handed out while the registry is
        // active.
        if (SpaceRegistry.isActive()) {
            throw new CameraException(6);
        }
        KeyPair2 keyPair2 = cachedAccount;
        // The cached pair is returned only while unlocked; when locked, the stored path below
        // reaches decodePaynymId, which throws code 5.
        if (keyPair2 != null && !isWalletLocked()) {
            return keyPair2;
        }
        SharedPreferences preferences = getPaynymPrefs(context);
        String string = preferences.getString("paynym-id-v1", null);
        if (string != null) {
            byte[] decodePaynymId = decodePaynymId(string);
            byte[] privateKey = J3.l_2.g0(decodePaynymId, 0, 32);
            byte[] chainCode = J3.l_2.g0(decodePaynymId, 32, 64);
            KeyPair2 keyPair = new KeyPair2(privateKey, chainCode);
            byte[] publicKey = keyPair.publicKey();
            cachedPubKey = new I3.k_2(publicKey, chainCode);
            String pubHex = J3.l_2.s0(J3.l_2.v0(keyPair.publicKey(), chainCode), new SelectorFunction(12));
            // The public copy is rewritten only when it differs, keeping loadOwnPubKey's fast path
            // consistent with the private key.
            if (!X3.j_2.a(preferences.getString("paynym-pub-v1", null), pubHex)) {
                preferences.edit().putString("paynym-pub-v1", pubHex).apply();
            }
            cachedAccount = keyPair;
            return keyPair;
        }
        // Creating a new identity while locked is refused, because computePaynymId could not
        // encrypt it.
        if (isWalletLocked()) {
            throw new CameraException(5);
        }
        KeyPair2 generated = generateKeys();
        String paynymId = computePaynymId(generated);
        if (paynymId == null) {
            throw new CameraException(6);
        }
        // commit() writes synchronously and reports failure, so the caches are set only once the
        // new identity is persisted; otherwise a key could be used that is lost on restart.
        if (!preferences.edit().putString("paynym-id-v1", paynymId)
                .putString("paynym-pub-v1", J3.l_2.s0(J3.l_2.v0(generated.publicKey(), generated.chainCode), new SelectorFunction(12))).commit()) {
            throw new CameraException(6);
        }
        cachedAccount = generated;
        byte[] publicKey = generated.publicKey();
        byte[] chainCode = generated.chainCode;
        cachedPubKey = new I3.k_2(publicKey, chainCode);
        return generated;
    }

    // Public key and chain code, read from the stored public copy when possible
    public static I3.k_2 loadOwnPubKey(Context context) {
        SpaceRegistry spaceRegistry = SpaceRegistry.INSTANCE;
        boolean active = SpaceRegistry.isActive();
        // While the registry is active, only the public copy in the default secure store is read.
        // No cache is used and there is no fallback to the private key; anything but 65 hex bytes
        // (33 key plus 32 chain code) gives null.
        if (active) {
            Object result;
            try {
                String string = SecurePrefsStore.getDefault(context).getString("paynym-pub-v1", null);
                if (string != null) {
                    byte[] bytes = WalletScanner.hexToBytes(string);
                    if (bytes != null) {
                        if (bytes.length != 65) {
                            bytes = null;
                        }
                        if (bytes != null) {
                            result = new I3.k_2(J3.l_2.g0(bytes, 0, 33), J3.l_2.g0(bytes, 33, 65));
                        } else {
                            result = null;
                        }
                    } else {
                        result = null;
                    }
                } else {
                    result = null;
                }
            } catch (Throwable th) {
                result = a.a_2.q(th);
            }
            return (I3.k_2) (!(result instanceof I3.m_2) ? result : null);
        }
        I3.k_2 cached = cachedPubKey;
        if (cached != null) {
            return cached;
        }
        Object result;
        try {
            SharedPreferences preferences = getPaynymPrefs(context);
            String string = preferences.getString("paynym-pub-v1", null);
            // Preferred path: a valid public copy fills the cache without touching the private
            // key.
            if (string != null) {
                byte[] bytes = WalletScanner.hexToBytes(string);
                if (bytes != null && bytes.length == 65) {
                    return cachedPubKey = new I3.k_2(J3.l_2.g0(bytes, 0, 33), J3.l_2.g0(bytes, 33, 65));
                }
            }
            String idString = preferences.getString("paynym-id-v1", null);
            // No stored id: a new identity is created and stored here, so this read can write.
            if (idString == null) {
                KeyPair2 keyPair = loadOrCreateOwnKeys(context);
                return new I3.k_2(keyPair.publicKey(), keyPair.chainCode);
            }
            VaultKeys vaultKeys = VaultKeys.INSTANCE;
            if (f4.r_2.l0(false, idString, "PBV1:")) {
                // An encrypted id cannot be read while locked, so null is returned instead of
                // throwing.
                if (isWalletLocked()) {
                    return null;
                }
                KeyPair2 keyPair = loadOrCreateOwnKeys(context);
                return new I3.k_2(keyPair.publicKey(), keyPair.chainCode);
            }
            // Plain hex id: the public key is derived from the first 32 bytes, and the public copy
            // and cache are written so later calls take the fast path.
            byte[] bytes = WalletScanner.hexToBytes(idString);
            if (bytes == null || bytes.length != 64) {
                return null;
            }
            char[] cArr = AddressCodec.alphabet;
            byte[] publicKey = AddressCodec.derivePublicKey(J3.l_2.g0(bytes, 0, 32));
            if (publicKey == null) {
                return null;
            }
            J3.l_2.j0(bytes);
            // The chain code is taken from a fresh decode of the stored text rather than from the
            // bytes array handled on the previous line.
            byte[] decodedAgain = WalletScanner.hexToBytes(idString);
            byte[] chainCode = J3.l_2.g0(decodedAgain, 32, 64);
            I3.k_2 pair = new I3.k_2(publicKey, chainCode);
            result = pair;
            preferences.edit().putString("paynym-pub-v1", J3.l_2.s0(J3.l_2.v0(publicKey, chainCode), new SelectorFunction(12))).apply();
            cachedPubKey = pair;
        } catch (Throwable th) {
            result = a.a_2.q(th);
        }
        return (I3.k_2) (!(result instanceof I3.m_2) ? result : null);
    }

    /**
     * Address of the own public key derived at index 0, the same point a counterparty computes
     * from this wallet's code with deriveBlindedPubKey at index 0.
     */
    public static String getPaymentCodeHex(Context context) {
        I3.k_2 loadOwnPubKey = loadOwnPubKey(context);
        if (loadOwnPubKey == null) {
            return null;
        }
        byte[] blindedPubKey = deriveBlindedPubKey((byte[]) loadOwnPubKey.b, (byte[]) loadOwnPubKey.n, 0);
        if (blindedPubKey == null) {
            return null;
        }
        return AddressCodec.toAddress(blindedPubKey);
    }

    /**
     * Same payload layout as encodeNotificationPayload, built from the public copy so no private
     * key is needed; returns an empty string, not null, when no key is available.
     */
    public static String getPaynymCode(Context context) {
        I3.k_2 loadOwnPubKey = loadOwnPubKey(context);
        if (loadOwnPubKey != null) {
            byte[] bArr = new byte[80];
            bArr[0] = 1;
            bArr[1] = 0;
            System.arraycopy((byte[]) loadOwnPubKey.b, 0, bArr, 2, 33);
            System.arraycopy((byte[]) loadOwnPubKey.n, 0, bArr, 35, 32);
            return encodeBase58Check((byte) 71, bArr);
        }
        return "";
    }

    public static KeyPair2 generateKeys() {
        byte[] bArr;
        // Draws again until secKeyVerify accepts, which excludes zero and values at or above the
        // curve order; the chain code has no such limit.
        do {
            bArr = new byte[32];
            random.nextBytes(bArr);
        } while (!getSecp256k1().secKeyVerify(bArr));
        byte[] bArr2 = new byte[32];
        random.nextBytes(bArr2);
        return new KeyPair2(bArr, bArr2);
    }

    /**
     * Locked only when a password is set and the vault is not unlocked; without a password this is
     * never locked.
     */
    public static boolean isWalletLocked() {
        VaultKeys vaultKeys = VaultKeys.INSTANCE;
        if ((Boolean) VaultKeys.hasPassword.getValue()) {
            if (!VaultKeys.isUnlocked()) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Formats private key plus chain code in the form decodePaynymId reads back with hexToBytes.
     * Without a password the plain text is returned. When locked, the result is null. Otherwise
     * the text is encrypted, and the ciphertext is returned only if decrypting it gives back the
     * same text, so a value that could not be read later is never stored.
     */
    public static String computePaynymId(KeyPair2 keyPair2) {
        String joinToString = J3.l_2.s0(J3.l_2.v0(keyPair2.privateKey, keyPair2.chainCode), new SelectorFunction(12));
        VaultKeys vaultKeys = VaultKeys.INSTANCE;
        String str = null;
        if (!(Boolean) VaultKeys.hasPassword.getValue()) {
            return joinToString;
        }
        if (!VaultKeys.isUnlocked()) {
            return null;
        }
        String encrypt = VaultKeys.encrypt(joinToString);
        if (encrypt == null) {
            return null;
        }
        if (X3.j_2.a(VaultKeys.decrypt(encrypt), joinToString)) {
            str = encrypt;
        }
        return str;
    }

    /**
     * Returns the i bytes at the cursor's offset b and advances b by i. For a negative i, or when
     * fewer than i bytes remain, it returns null and leaves b unchanged. Comparing i with length −
     * offset avoids overflow in offset + i.
     */
    public static byte[] readBytes(byte[] bArr, X3.t_2 cursor2, int i) {
        if (i >= 0) {
            int offset = cursor2.b;
            if (i <= bArr.length - offset) {
                byte[] copyOfRange = J3.l_2.g0(bArr, offset, offset + i);
                cursor2.b += i;
                return copyOfRange;
            }
        }
        return null;
    }

    // Reads a little-endian variable-length integer (1, 3, 5 or 9 bytes)
    public static Integer readVarInt(X3.t_2 cursor2, byte[] bArr) {
        // The prefix byte is consumed even if the bytes after it are missing, so on null the
        // cursor may already be one past its start.
        int offset = cursor2.b;
        Integer result = null;
        Integer prefix;
        if (offset >= bArr.length) {
            prefix = null;
        } else {
            cursor2.b = offset + 1;
            prefix = bArr[offset] & 255;
        }
        if (prefix != null) {
            int intValue = prefix;
            // Below 253 the byte is the value itself; 253 reads 2 bytes, 254 reads 4, and 255
            // reads 8, all little-endian. For example FD 2C 01 gives 300.
            if (intValue < 253) {
                result = prefix;
            } else {
                int i = 0;
                if (intValue == 253) {
                    byte[] readBytes = readBytes(bArr, cursor2, 2);
                    if (readBytes != null) {
                        result = (readBytes[1] & 255) << 8 | (readBytes[0] & 255);
                    }
                } else if (intValue == 254) {
                    byte[] readBytes2 = readBytes(bArr, cursor2, 4);
                    if (readBytes2 != null) {
                        c4.c_2 it = new c4.d_2(0, 3, 1).iterator();
                        while (it.A) {
                            int nextInt = it.a();
                            i |= (readBytes2[nextInt] & 255) << (nextInt * 8);
                        }
                        // Four bytes with the top bit set give a negative int, which readBytes
                        // then rejects as a length.
                        result = i;
                    }
                } else {
                    byte[] readBytes3 = readBytes(bArr, cursor2, 8);
                    if (readBytes3 != null) {
                        c4.c_2 it2 = new c4.d_2(0, 7, 1).iterator();
                        long j = 0L;
                        while (it2.A) {
                            int nextInt2 = it2.a();
                            j |= (readBytes3[nextInt2] & 0xffL) << (nextInt2 * 8);
                        }
                        // The 8-byte form is accepted only when it lies between 0 and the array
                        // length, so it fits an int.
                        if (j >= 0L && j <= bArr.length) {
                            result = (int) j;
                        }
                    }
                }
            }
        }
        return result;
    }

    // Parses a raw transaction: returns the first input that carries a public key (witness item 1,
    // else the last pubkey pushed in its script), that input's outpoint and the 80-byte OP_RETURN payload
    public static RawTransaction parseNotificationTx(String str) {
        // Layout read: 4-byte version, an optional 00 01 segwit marker, inputs, outputs, then
        // witnesses when the marker is present; the locktime is never read.
        byte[] bytes = WalletScanner.hexToBytes(str);
        if (bytes == null) {
            return null;
        }
        X3.t_2 cursor2 = new X3.t_2();
        if (readBytes(bytes, cursor2, 4) == null) {
            return null;
        }
        int i = cursor2.b;
        boolean z = false;
        // The two bytes after the version decide segwit; when present they are skipped, and
        // witnesses are read after the outputs.
        if (i + 1 < bytes.length && bytes[i] == 0 && bytes[i + 1] == 1) {
            z = true;
        }
        if (z) {
            cursor2.b = i + 2;
        }
        Integer readVarInt = readVarInt(cursor2, bytes);
        if (readVarInt != null) {
            int intValue = readVarInt;
            // Input count must be between 1 and 9999. Each input is a 32-byte txid, a 4-byte
            // index, a length-prefixed script and a 4-byte sequence, and a short read anywhere
            // returns null.
            if (intValue > 0 && intValue < 10000) {
                ArrayList arrayList = new ArrayList<>();
                ArrayList arrayList2 = new ArrayList<>();
                ArrayList arrayList3 = new ArrayList<>();
                for (int i2 = 0; i2 < intValue; i2++) {
                    byte[] readBytes = readBytes(bytes, cursor2, 32);
                    if (readBytes == null) {
                        return null;
                    }
                    byte[] readBytes2 = readBytes(bytes, cursor2, 4);
                    if (readBytes2 == null) {
                        return null;
                    }
                    Integer readVarInt2 = readVarInt(cursor2, bytes);
                    if (readVarInt2 == null) {
                        return null;
                    }
                    byte[] readBytes3 = readBytes(bytes, cursor2, readVarInt2);
                    if (readBytes3 == null) {
                        return null;
                    }
                    if (readBytes(bytes, cursor2, 4) == null) {
                        return null;
                    }
                    arrayList.add(readBytes);
                    arrayList2.add(readBytes2);
                    arrayList3.add(readBytes3);
                }
                Integer readVarInt3 = readVarInt(cursor2, bytes);
                if (readVarInt3 != null) {
                    int intValue2 = readVarInt3;
                    if (intValue2 < 0 || intValue2 >= 10000) {
                        return null;
                    }
                    byte[] bArr2 = null;
                    for (int i3 = 0; i3 < intValue2; i3++) {
                        if (readBytes(bytes, cursor2, 8) == null) {
                            return null;
                        }
                        Integer readVarInt4 = readVarInt(cursor2, bytes);
                        if (readVarInt4 == null) {
                            return null;
                        }
                        byte[] readBytes4 = readBytes(bytes, cursor2, readVarInt4);
                        if (readBytes4 == null) {
                            return null;
                        }
                        // Only an 83-byte script of 106, 76, 80 followed by 80 bytes whose first
                        // byte is 1 counts as the payload; if several outputs match, the last one
                        // wins.
                        if (readBytes4.length == 83 && (readBytes4[0] & 255) == 106 && (readBytes4[1] & 255) == 76 && (readBytes4[2] & 255) == 80) {
                            byte[] copyOfRange = J3.l_2.g0(readBytes4, 3, readBytes4.length);
                            if (copyOfRange.length == 80 && copyOfRange[0] == 1) {
                                bArr2 = copyOfRange;
                            }
                        }
                    }
                    // Every input starts with J3.u_2.b, so legacy transactions fall through to the
                    // script scan below.
                    List[] listArr = new List[intValue];
                    for (int i4 = 0; i4 < intValue; i4++) {
                        listArr[i4] = J3.u_2.b;
                    }
                    if (z) {
                        for (int i5 = 0; i5 < intValue; i5++) {
                            Integer readVarInt5 = readVarInt(cursor2, bytes);
                            if (readVarInt5 == null) {
                                return null;
                            }
                            int intValue3 = readVarInt5;
                            if (intValue3 < 0 || intValue3 >= 10000) {
                                return null;
                            }
                            ArrayList arrayList4 = new ArrayList<>();
                            for (int i6 = 0; i6 < intValue3; i6++) {
                                Integer readVarInt6 = readVarInt(cursor2, bytes);
                                if (readVarInt6 == null) {
                                    return null;
                                }
                                byte[] readBytes5 = readBytes(bytes, cursor2, readVarInt6);
                                if (readBytes5 == null) {
                                    return null;
                                }
                                arrayList4.add(readBytes5);
                            }
                            listArr[i5] = arrayList4;
                        }
                    }
                    if (bArr2 == null) {
                        return null;
                    }
                    for (int i7 = 0; i7 < intValue; i7++) {
                        byte[] bArr;
                        // Witness item 1 is used when it has a public key format; otherwise the
                        // input script is scanned.
                        if (listArr[i7].size() < 2 || !isValidPubKey((byte[]) listArr[i7].get(1))) {
                            byte[] bArr3 = (byte[]) arrayList3.get(i7);
                            // Collect the data pushes of the input script
                            ArrayList arrayList5 = new ArrayList<>();
                            int i8 = 0;
                            // Opcodes 1 to 75 push that many bytes; 76, 77 and 78 take a 1-, 2- or
                            // 4-byte little-endian length; any other opcode is skipped without
                            // data. A push that runs past the end stops the scan. For example 47
                            // then 71 bytes, then 21 then 33 bytes, yields a signature and a key.
                            while (i8 < bArr3.length) {
                                int i10 = bArr3[i8] & 255;
                                int dataStart = i8 + 1;
                                if (i10 < 1 || i10 >= 76) {
                                    if (i10 == 76) {
                                        if (dataStart >= bArr3.length) {
                                            break;
                                        }
                                        i10 = bArr3[dataStart] & 255;
                                        dataStart = i8 + 2;
                                    } else if (i10 == 77) {
                                        int i11 = i8 + 2;
                                        if (i11 >= bArr3.length) {
                                            break;
                                        }
                                        i10 = (bArr3[i11] & 255) << 8 | (bArr3[dataStart] & 255);
                                        dataStart = i8 + 3;
                                    } else if (i10 == 78) {
                                        if (i8 + 4 >= bArr3.length) {
                                            break;
                                        }
                                        c4.c_2 it = new c4.d_2(0, 3, 1).iterator();
                                        i10 = 0;
                                        while (it.A) {
                                            int nextInt = it.a();
                                            i10 |= (bArr3[dataStart + nextInt] & 255) << (nextInt * 8);
                                        }
                                        dataStart = i8 + 5;
                                    } else {
                                        i8 = dataStart;
                                        continue;
                                    }
                                }
                                i8 = dataStart + i10;
                                if (i8 > bArr3.length) {
                                    break;
                                }
                                arrayList5.add(J3.l_2.g0(bArr3, dataStart, i8));
                            }
                            bArr = null;
                            // Searches from the last push backwards, so the final key-shaped push
                            // is taken.
                            ListIterator listIterator = arrayList5.listIterator(arrayList5.size());
                            while (listIterator.hasPrevious()) {
                                byte[] candidate = (byte[]) listIterator.previous();
                                if (isValidPubKey(candidate)) {
                                    bArr = candidate;
                                    break;
                                }
                            }
                        } else {
                            bArr = (byte[]) listArr[i7].get(1);
                        }
                        // The first input, in order, that yields a key decides the result; the
                        // outpoint is its txid bytes followed by its index bytes, 36 bytes as they
                        // appear in the transaction.
                        if (bArr != null) {
                            byte[] bArr5 = (byte[]) arrayList.get(i7);
                            byte[] bArr6 = (byte[]) arrayList2.get(i7);
                            return new RawTransaction(bArr, J3.l_2.v0(bArr5, bArr6), bArr2);
                        }
                    }
                    return null;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
