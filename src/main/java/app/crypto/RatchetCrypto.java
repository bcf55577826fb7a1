/*
 * Implements a Double Ratchet over secp256k1 ECDH with HMAC-SHA256 chains, plus three-DH and
 * hybrid ML-KEM handshakes that produce the starting shared key. The handshakes feed several DH
 * outputs into a single HKDF call. These follow the 0xFF block and, in the hybrid variant, precede
 * a KEM secret, and the HKDF info string binds the KEM key and ciphertext. decryptMessage drives
 * the ratchet. It consults stored skipped keys first; otherwise it works on a copied RatchetState,
 * runs DH ratchet steps through kdfRootKeyPair and chain steps through kdfChainStep, and writes
 * the copy back only after the payload decrypts. decodeState rebuilds a RatchetState from a
 * versioned JSON record with hex-encoded keys.
 */
package app.crypto;

import app.bytes.BufferUtils;
import callbacks.ActionCallback;
import app.canary.KeyDerivation;
import app.core.LazyValue;
import androidx.compose.material3.CoreUtils;
import app.collections.ByteArrays;
import app.collections.IterableUtils;
import app.collections.MapUtil;
import app.digest.SpongeDigest;
import app.format.KeyFormat;
import app.media2.SelectorFunction;
import app.handshake.HandshakeResult;
import app.json.JsonNode;
import app.json.JsonNodes;
import app.json.JsonRecord;
import app.kemengine.KemEngine;
import app.kemgen.Encapsulator;
import app.kemkeys.KemParameters;
import app.kemkeys.KemPrivateKey;
import app.kemkeys.KemPublicKey;
import app.kemsecret.Encapsulation;
import app.lattice.KemPoly;
import app.random.RandomRegistry;
import app.random.RegistryProperty;
import app.ratchet.RatchetState;
import app.strings.StringConcat;
import app.text.TextCharsets;
import app.util2.CommonUtils;
import app.vault.ServiceFactory;

import fr.acinq.secp256k1.Secp256k1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class RatchetCrypto {
    public static final RatchetCrypto INSTANCE = new RatchetCrypto();
    /**
     * Holder of the secp256k1 context; keyPairFromSecret and generateKeyPair fetch it through
     * getValue() and cast it to Secp256k1 at each use.
     */
    public static final LazyValue secp256k1 = CommonUtils.newInitializer(new ServiceFactory(29));
    /**
     * Shared source of candidate secret keys for generateKeyPair.
     */
    public static final SecureRandom random = new SecureRandom();
    /** 32 bytes of 0xFF prepended to the DH outputs before key derivation. */
    public static final byte[] ffPrefix;

    static {
        byte[] prefix = new byte[32];
        for (int i = 0; i < 32; i++) {
            prefix[i] = -1;
        }
        ffPrefix = prefix;
    }

    /**
     * Lower-cases both keys under Locale.ROOT so the bytes depend neither on the device locale nor
     * on input case, then joins them A before B; "AB" and "cd" give the UTF-8 bytes of "abcd", so
     * swapping the arguments changes the result.
     */
    public static byte[] concatIdentityKeys(String identityKeyA, String identityKeyB) {
        Locale locale = Locale.ROOT;
        String lowerA = identityKeyA.toLowerCase(locale);
        String lowerB = identityKeyB.toLowerCase(locale);
        byte[] bytes = lowerA.concat(lowerB).getBytes(TextCharsets.UTF_8);
        return bytes;
    }

    /**
     * Turns the null that AeadCipher.ecdh returns for an unusable public key into
     * IllegalArgumentException, which decryptMessage catches and reports as a null result.
     */
    public static byte[] dh(byte[] secretKey, String publicKey) {
        byte[] sharedSecret = AeadCipher.ecdh(secretKey, publicKey);
        if (sharedSecret != null) {
            return sharedSecret;
        }
        throw new IllegalArgumentException("bad public key");
    }

    /**
     * Renders the public key in keyPairFromSecret and both hashes in pqxdhInfo, so changing its
     * output changes key strings and the HKDF info label.
     */
    public static String toHex(byte[] bytes) {
        return ByteArrays.joinToString(bytes, new SelectorFunction(11));
    }

    /**
     * Reads two characters per byte, so an odd trailing character is ignored and a non-hex pair
     * makes Integer.parseInt throw NumberFormatException; values above 127 wrap on the byte cast,
     * e.g. "ff" parses to 255 and is stored as -1.
     */
    public static byte[] hexToBytes(String hex) {
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int start = i * 2;
            String pair = hex.substring(start, start + 2);
            CoreUtils.checkRadix(16);
            bytes[i] = (byte) Integer.parseInt(pair, 16);
        }
        return bytes;
    }

    /**
     * HKDF with HMAC-SHA256: extracts a pseudorandom key from salt and input, then expands by
     * chaining blocks T(i) = HMAC(prk, T(i-1) || info || i) and truncates to length. For length 64
     * the loop runs twice with counters 1 and 2; for length 0 it returns an empty array.
     */
    public static byte[] hkdf(byte[] salt, byte[] inputKeyMaterial, String info, int length) throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        // An empty salt is replaced by 32 zero bytes, so an empty salt and an all-zero 32-byte
        // salt derive the same key.
        if (salt.length == 0) {
            salt = new byte[32];
        }
        byte[] pseudoRandomKey = hmacSha256(salt, inputKeyMaterial);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // T(0) is empty, so the first block hashes only info and counter 1.
        byte[] block = new byte[0];
        int counter = 1;
        while (output.size() < length) {
            byte[][] parts = new byte[3][];
            parts[0] = block;
            byte[] infoBytes = info.getBytes(TextCharsets.UTF_8);
            parts[1] = infoBytes;
            parts[2] = new byte[]{(byte) counter};
            block = hmacSha256(pseudoRandomKey, parts);
            output.write(block);
            counter++;
        }
        byte[] outputBytes = output.toByteArray();
        byte[] result = Arrays.copyOf(outputBytes, length);
        return result;
    }

    /**
     * Feeds the parts in order into one MAC, so the result equals HMAC over their concatenation;
     * parts {a, b} and {ab} give the same digest.
     */
    public static byte[] hmacSha256(byte[] key, byte[]... parts) throws InvalidKeyException, NoSuchAlgorithmException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        for (byte[] part : parts) {
            mac.update(part);
        }
        byte[] digest = mac.doFinal();
        return digest;
    }

    /**
     * One symmetric chain step: first, HMAC(chainKey, 0x02), is read as the next chain key and
     * second, HMAC(chainKey, 0x01), as the message key by skipMessageKeys and decryptMessage.
     */
    public static KeyDerivation kdfChainStep(byte[] chainKey) throws InvalidKeyException, NoSuchAlgorithmException {
        return new KeyDerivation(hmacSha256(chainKey, new byte[]{2}), hmacSha256(chainKey, new byte[]{1}));
    }

    /**
     * Mixes a DH output into the root key: HKDF salted with the current root key yields 64 bytes,
     * the first 32 the new root key and the last 32 a fresh chain key; a DH ratchet step in
     * decryptMessage calls this twice, for the receiving and then the sending chain.
     */
    public static KeyDerivation kdfRootKeyPair(byte[] rootKey, byte[] dhOutput) throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        byte[] derived = hkdf(rootKey, dhOutput, "pyblock-dr-rk-v1", 64);
        byte[] newRootKey = ByteArrays.copyOfRange(derived, 0, 32);
        byte[] chainKey = ByteArrays.copyOfRange(derived, 32, 64);
        return new KeyDerivation(newRootKey, chainKey);
    }

    /**
     * Rejects anything but a 32-byte secret that secp256k1 accepts, then stores a copy so later
     * changes to the caller's array do not reach the holder. The public key is the 33-byte
     * compressed point with its prefix byte dropped, leaving the 32-byte x-coordinate in text
     * form.
     */
    public static PublicKeyHolder keyPairFromSecret(byte[] secret) {
        if (secret.length != 32 || !((Secp256k1) secp256k1.getValue()).secKeyVerify(secret)) {
            throw new IllegalArgumentException("invalid secret");
        }
        byte[] secretCopy = Arrays.copyOf(secret, secret.length);
        return new PublicKeyHolder(secretCopy, toHex(ByteArrays.copyOfRange(((Secp256k1) secp256k1.getValue()).pubKeyCompress(((Secp256k1) secp256k1.getValue()).pubkeyCreate(secret)), 1, 33)));
    }

    /**
     * Draws random 32-byte values until secp256k1 accepts one, so keyPairFromSecret never throws
     * for the value passed to it here.
     */
    public static PublicKeyHolder generateKeyPair() {
        byte[] secret;
        do {
            secret = new byte[32];
            random.nextBytes(secret);
        } while (!((Secp256k1) secp256k1.getValue()).secKeyVerify(secret));
        return keyPairFromSecret(secret);
    }

    /**
     * Both storage in skipMessageKeys and lookup in decryptMessage build their keys here, so the
     * two agree on the format.
     */
    public static String skippedKeyId(int messageNumber, String publicKey) {
        return KeyFormat.joinWith(messageNumber, publicKey, ":");
    }

    /**
     * HMAC keyed by the chain's message key over a fixed label, the associated data and the header
     * as text; a header with dh "ab", pn 3 and n 7 contributes "ab|3|7", so changing any header
     * field or the associated data yields a different key.
     */
    public static byte[] deriveMessageKey(byte[] messageKey, byte[] associatedData, RatchetHeader header) throws InvalidKeyException, NoSuchAlgorithmException {
        byte[][] parts = new byte[3][];
        Charset charset = TextCharsets.UTF_8;
        byte[] label = "pyblock-dr-msg-v1".getBytes(charset);
        parts[0] = label;
        parts[1] = associatedData;
        byte[] headerBytes = (header.dh + "|" + header.pn + "|" + header.n).getBytes(charset);
        parts[2] = headerBytes;
        return hmacSha256(messageKey, parts);
    }

    /**
     * Advances the receiving chain up to, but not including, message number until, storing each
     * intermediate message key for out-of-order messages. Nothing happens without a receiving
     * chain or when until is not above the count; with recvMessageNumber 3 and until 6, keys for
     * 3, 4 and 5 are stored under the current remote key and the count becomes 6.
     */
    public static void skipMessageKeys(RatchetState state, int until) throws InvalidKeyException, NoSuchAlgorithmException {
        byte[] chainKey = (byte[]) state.recvChainKey;
        if (chainKey == null) {
            return;
        }
        // A gap of more than 1000 is refused before any state changes; decryptMessage turns this
        // IllegalStateException into a null result.
        if (until - state.recvMessageNumber > 1000) {
            throw new IllegalStateException("too many skipped");
        }
        LinkedHashMap skippedKeys = (LinkedHashMap) state.skippedKeys;
        while (state.recvMessageNumber < until) {
            KeyDerivation step = kdfChainStep(chainKey);
            chainKey = (byte[]) step.first;
            byte[] messageKey = (byte[]) step.second;
            skippedKeys.put(skippedKeyId(state.recvMessageNumber, state.remotePublicKey), messageKey);
            state.recvMessageNumber++;
        }
        // The count was advanced inside the loop; the chain key is written back once the loop
        // ends.
        state.recvChainKey = chainKey;
        // Drop the oldest skipped keys once more than 2000 are stored.
        while (skippedKeys.size() > 2000) {
            // The map keeps insertion order, so its first key is the one stored earliest.
            Set keys = skippedKeys.keySet();
            skippedKeys.remove(IterableUtils.first((Iterable) keys));
        }
    }

    /**
     * Decrypts one message and changes state only on success. A stored skipped key is used
     * directly if one matches; otherwise a copy is worked on, with a DH ratchet step when the
     * header names a new remote key, and state.update applies it after the payload decrypts.
     * Returns null on a failed decryption, a missing receiving chain, an unusable remote key or
     * too many skipped messages.
     */
    public static String decryptMessage(RatchetState state, RatchetHeader header, String payload, ActionCallback newKeyPair) throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        String dhParams = header.dh;
        int messageNumber = header.n;
        String keyId = skippedKeyId(messageNumber, dhParams);
        LinkedHashMap skippedKeys = (LinkedHashMap) state.skippedKeys;
        // Removing before decrypting makes a successful use consume the key.
        byte[] skippedKey = (byte[]) skippedKeys.remove(keyId);
        byte[] associatedData = (byte[]) state.associatedData;
        if (skippedKey != null) {
            LazyValue cipherProvider = AeadCipher.provider;
            String plaintext = AeadCipher.decryptPayload(deriveMessageKey(skippedKey, associatedData, header), payload);
            if (plaintext == null) {
                // On failure the key is put back, now last in insertion order, so a payload that
                // does not decrypt does not use up the stored key.
                skippedKeys.put(skippedKeyId(messageNumber, dhParams), skippedKey);
            }
            return plaintext;
        }
        // Work on a copy so that a failed decryption leaves the state untouched.
        byte[] rootKey = state.rootKey;
        byte[] rootKeyCopy = Arrays.copyOf(rootKey, rootKey.length);
        PublicKeyHolder dhKeyPair = (PublicKeyHolder) state.dhKeyPair;
        String remotePublicKey = state.remotePublicKey;
        byte[] oldSendChainKey = (byte[]) state.sendChainKey;
        byte[] sendChainKeyCopy = oldSendChainKey != null ? Arrays.copyOf(oldSendChainKey, oldSendChainKey.length) : null;
        byte[] oldRecvChainKey = (byte[]) state.recvChainKey;
        byte[] recvChainKeyCopy = oldRecvChainKey != null ? Arrays.copyOf(oldRecvChainKey, oldRecvChainKey.length) : null;
        int sendMessageNumber = state.sendMessageNumber;
        int recvMessageNumber = state.recvMessageNumber;
        int previousChainLength = state.previousChainLength;
        // Skipped keys are copied value by value, byte arrays included, so work on this message
        // cannot alter the live map.
        Map copiedKeys = new LinkedHashMap(MapUtil.mapCapacity(skippedKeys.size()));
        for (Map.Entry entry : (Set<Map.Entry>) skippedKeys.entrySet()) {
            Object key = entry.getKey();
            byte[] value = (byte[]) entry.getValue();
            byte[] valueCopy = Arrays.copyOf(value, value.length);
            copiedKeys.put(key, valueCopy);
        }
        LinkedHashMap skippedKeysCopy = new LinkedHashMap(copiedKeys);
        byte[] associatedDataCopy = Arrays.copyOf(associatedData, associatedData.length);
        RatchetState candidate = new RatchetState(rootKeyCopy, dhKeyPair, remotePublicKey, sendChainKeyCopy, recvChainKeyCopy, sendMessageNumber, recvMessageNumber, previousChainLength, skippedKeysCopy, associatedDataCopy);
        try {
            if (!Objects.equals(dhParams, remotePublicKey)) {
                // New remote ratchet key: finish the old receiving chain, then do a DH ratchet step.
                skipMessageKeys(candidate, header.pn);
                // The skip above stored the rest of the old chain under the old remote key, which
                // is why it ran before remotePublicKey is replaced; the old send count becomes pn
                // for headers on the new sending chain and both counters restart at zero.
                candidate.previousChainLength = candidate.sendMessageNumber;
                candidate.sendMessageNumber = 0;
                candidate.recvMessageNumber = 0;
                candidate.remotePublicKey = dhParams;
                // First half of the step: DH of the current own key with the new remote key yields
                // the receiving chain.
                KeyDerivation recvStep = kdfRootKeyPair(candidate.rootKey, dh(((PublicKeyHolder) candidate.dhKeyPair).privateKey, dhParams));
                byte[] recvRootKey = (byte[]) recvStep.first;
                byte[] newRecvChainKey = (byte[]) recvStep.second;
                candidate.rootKey = recvRootKey;
                candidate.recvChainKey = newRecvChainKey;
                // Second half: a fresh own key pair from the callback, combined with the same
                // remote key, yields the sending chain; it is created even if decryption then
                // fails, and dropped with the copy.
                PublicKeyHolder newDhKeyPair = (PublicKeyHolder) newKeyPair.invoke();
                candidate.dhKeyPair = newDhKeyPair;
                KeyDerivation sendStep = kdfRootKeyPair(candidate.rootKey, dh(newDhKeyPair.privateKey, dhParams));
                byte[] sendRootKey = (byte[]) sendStep.first;
                byte[] newSendChainKey = (byte[]) sendStep.second;
                candidate.rootKey = sendRootKey;
                candidate.sendChainKey = newSendChainKey;
            }
            // Stores keys for messages of the current chain skipped before n; after a ratchet step
            // this counts from zero.
            skipMessageKeys(candidate, messageNumber);
            byte[] currentRecvChainKey = (byte[]) candidate.recvChainKey;
            // With no receiving chain, as before any ratchet step when the header names the known
            // remote key, there is no key to decrypt with.
            if (currentRecvChainKey == null) {
                return null;
            }
            KeyDerivation step = kdfChainStep(currentRecvChainKey);
            byte[] nextChainKey = (byte[]) step.first;
            byte[] messageKey = (byte[]) step.second;
            LazyValue cipherProvider = AeadCipher.provider;
            String plaintext = AeadCipher.decryptPayload(deriveMessageKey(messageKey, associatedDataCopy, header), payload);
            if (plaintext == null) {
                return null;
            }
            // Only after a successful decryption is the chain advanced and the copy committed.
            candidate.recvChainKey = nextChainKey;
            candidate.recvMessageNumber++;
            state.update(candidate);
            return plaintext;
        } catch (IllegalArgumentException | IllegalStateException ignored) {
            // Bad public keys and the skip limit arrive as these exceptions; IO and provider
            // exceptions still propagate.
            return null;
        }
    }

    /**
     * Builds the info string from a fixed label and the SHA-256 hashes of the encapsulation key
     * and ciphertext, tying the derived key to that KEM exchange; both sides must hash identical
     * bytes.
     */
    public static String pqxdhInfo(byte[] encapsulationKey, byte[] ciphertext) throws NoSuchAlgorithmException {
        byte[] keyDigest = MessageDigest.getInstance("SHA-256").digest(encapsulationKey);
        String keyHash = toHex(keyDigest);
        byte[] ciphertextDigest = MessageDigest.getInstance("SHA-256").digest(ciphertext);
        return StringConcat.join("pyblock-pqxdh-v1|mlkem768|", keyHash, "|", toHex(ciphertextDigest));
    }

    /**
     * Initiator side of the hybrid handshake: encapsulates to the peer's ML-KEM key and mixes the
     * KEM secret after three ECDH outputs. These are own identity with remote signed prekey, own
     * ephemeral with remote identity, and own ephemeral with remote signed prekey, mirroring
     * pqxdhReceive, which computes each pair from the other side to the same value. Returns the
     * 32-byte key and the ciphertext the peer needs.
     */
    public static HandshakeResult pqxdhSend(PublicKeyHolder identityKeyPair, PublicKeyHolder ephemeralKeyPair, String remoteIdentityKey, String remoteSignedPreKey, byte[] remoteEncapsulationKey, byte[] presetMessage) throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        if (!MlKemParams.isValidEncapsulationKey(remoteEncapsulationKey)) {
            throw new IllegalArgumentException("encapsulation key");
        }
        KemPublicKey kemPublicKey = new KemPublicKey(MlKemParams.PARAMETERS, remoteEncapsulationKey);
        Encapsulation encapsulation;
        // A caller-supplied 32-byte message makes encapsulation deterministic; without one, 32
        // random bytes are drawn.
        if (presetMessage != null) {
            if (presetMessage.length != 32) {
                throw new IllegalArgumentException("m");
            }
            encapsulation = Encapsulator.encapsulate(kemPublicKey, presetMessage);
        } else {
            // The parameters' own SecureRandom is used when set, otherwise one from the registry.
            SecureRandom secureRandom = MlKemParams.secureRandom;
            if (secureRandom == null) {
                secureRandom = RandomRegistry.secureRandom();
            } else {
                RegistryProperty registryProperty = RandomRegistry.property;
            }
            byte[] message = new byte[32];
            secureRandom.nextBytes(message);
            encapsulation = Encapsulator.encapsulate(kemPublicKey, message);
        }
        // Each output is cloned and the destroyed flag checked after the read, so bytes from a
        // destroyed encapsulation are never used.
        byte[] ciphertext = BufferUtils.cloneOrNull(encapsulation.encapsulation);
        AtomicBoolean destroyed = encapsulation.destroyed;
        if (destroyed.get()) {
            throw new IllegalStateException("data has been destroyed");
        }
        byte[] kemSecret = BufferUtils.cloneOrNull(encapsulation.secret);
        if (destroyed.get()) {
            throw new IllegalStateException("data has been destroyed");
        }
        // All-zero 32-byte salt, equivalent to an empty one in hkdf.
        byte[] salt = new byte[32];
        byte[] identityDh = dh(identityKeyPair.privateKey, remoteSignedPreKey);
        byte[] keyMaterial = ByteArrays.plus(ffPrefix, identityDh);
        byte[] ephemeralSecret = ephemeralKeyPair.privateKey;
        byte[] sharedKey = hkdf(salt, ByteArrays.plus(ByteArrays.plus(ByteArrays.plus(keyMaterial, dh(ephemeralSecret, remoteIdentityKey)), dh(ephemeralSecret, remoteSignedPreKey)), kemSecret), pqxdhInfo(remoteEncapsulationKey, ciphertext), 32);
        // The KEM secret copy is wiped after mixing; only the derived key leaves the method.
        ByteArrays.wipe(kemSecret);
        return new HandshakeResult(sharedKey, ciphertext);
    }

    /**
     * Responder side: decapsulates with the ML-KEM key built from the 64-byte seed, then combines
     * three ECDH outputs and the KEM secret in the same order as pqxdhSend. A ciphertext that does
     * not re-encrypt identically yields a secret hashed from the ciphertext rather than an error,
     * so the handshake produces a key the sender does not share.
     */
    public static byte[] pqxdhReceive(PublicKeyHolder identityKeyPair, PublicKeyHolder signedPreKeyPair, String remoteIdentityKey, String remoteEphemeralKey, byte[] kemSeed, byte[] ciphertext) throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        KemParameters parameters = MlKemParams.PARAMETERS;
        // 1088 bytes matches the layout decoded below: with three polynomials, 3 × 320 bytes of u
        // plus 128 bytes of v.
        if (kemSeed.length != 64 || ciphertext.length != 1088) {
            throw new IllegalArgumentException("sizes");
        }
        KemPrivateKey kemPrivateKey = new KemPrivateKey(parameters, kemSeed, null);
        // Engines are indexed by rank, rank 2 at index 0.
        int engineIndex = parameters.rank - 2;
        KemEngine engine = KemEngine.ENGINES[engineIndex];
        if (ciphertext.length != engine.cipherTextBytes) {
            throw new IllegalArgumentException("encapsulation wrong length");
        }
        // ML-KEM decapsulation: decrypt the message, re-encrypt it and compare in constant time.
        byte[] decapsulationKey = kemPrivateKey.toDecapsulationKey();
        // The first 32 bytes receive the decoded message, the last 32 bytes the hash copied from
        // the decapsulation key.
        byte[] messageAndHash = new byte[64];
        KemPoly indCpa = engine.indCpa;
        KemEngine indCpaEngine = (KemEngine) indCpa.data;
        int rank = indCpaEngine.rank;
        KemPoly ciphertextVector = new KemPoly(rank);
        KemPoly secretVector = new KemPoly(rank);
        short[] vCoefficients = new short[256];
        KemPoly message = new KemPoly(23, (byte) 0);
        KemPoly[] vectorPolys = (KemPoly[]) ciphertextVector.data;
        // Decompress the vector u: 11 bits per coefficient for rank 4, else 10 bits.
        if (vectorPolys.length == 4) {
            // Each 11-byte block holds eight 11-bit values, each scaled as (v × 3329 + 1024) >>
            // 11, e.g. 1024 becomes 1665.
            int offset = 0;
            for (int polyIndex = 0; polyIndex < vectorPolys.length; polyIndex++) {
                for (int block = 0; block < 32; block++) {
                    int byte0 = ciphertext[offset] & 0xff;
                    int byte1 = ciphertext[offset + 1] & 0xff;
                    int byte2 = ciphertext[offset + 2] & 0xff;
                    int bits3 = (short) (ciphertext[offset + 3] & 0xff) << 2 | byte2 >> 6;
                    int byte4 = ciphertext[offset + 4] & 0xff;
                    int byte5 = ciphertext[offset + 5] & 0xff;
                    int byte6 = ciphertext[offset + 6] & 0xff;
                    int bits7 = byte6 >> 7 | (short) (ciphertext[offset + 7] & 0xff) << 1;
                    int byte8 = ciphertext[offset + 8] & 0xff;
                    int byte9 = ciphertext[offset + 9] & 0xff;
                    short[] values = {(short) (byte0 | (short) byte1 << 8), (short) (byte1 >> 3 | (short) byte2 << 5),
                            (short) (bits3 | (short) (byte4 << 10)), (short) ((short) byte5 << 7 | byte4 >> 1),
                            (short) ((short) byte6 << 4 | byte5 >> 4), (short) ((short) (byte8 << 9) | bits7),
                            (short) ((short) byte9 << 6 | byte8 >> 2),
                            (short) (byte9 >> 5 | (short) (ciphertext[offset + 10] & 0xff) << 3)};
                    offset += 11;
                    for (int k = 0; k < 8; k++) {
                        KemPoly poly = vectorPolys[polyIndex];
                        short coefficient = (short) ((values[k] & 0x7ff) * 3329 + 1024 >> 11);
                        ((short[]) poly.data)[block * 8 + k] = coefficient;
                    }
                }
            }
        } else {
            // Each 5-byte block holds four 10-bit values scaled as (v × 3329 + 512) >> 10, e.g.
            // 512 becomes 1665; 64 blocks give 256 coefficients from 320 bytes per polynomial.
            int offset = 0;
            for (int polyIndex = 0; polyIndex < vectorPolys.length; polyIndex++) {
                for (int block = 0; block < 64; block++) {
                    int byte0 = ciphertext[offset] & 0xff;
                    int byte1 = ciphertext[offset + 1] & 0xff;
                    int byte2 = ciphertext[offset + 2] & 0xff;
                    int byte3 = ciphertext[offset + 3] & 0xff;
                    short[] values = {(short) (byte0 | (short) (byte1 << 8)), (short) (byte1 >> 2 | (short) (byte2 << 6)),
                            (short) (byte2 >> 4 | (short) (byte3 << 4)),
                            (short) (byte3 >> 6 | (short) ((ciphertext[offset + 4] & 0xff) << 2))};
                    offset += 5;
                    for (int k = 0; k < 4; k++) {
                        KemPoly poly = vectorPolys[polyIndex];
                        short coefficient = (short) ((values[k] & 0x3ff) * 3329 + 512 >> 10);
                        ((short[]) poly.data)[block * 4 + k] = coefficient;
                    }
                }
            }
        }
        int vRank = indCpaEngine.rank;
        // v starts right after the compressed vector, at polyVecCompressedBytes.
        int vOffset = indCpaEngine.polyVecCompressedBytes;
        // Decompress the polynomial v: 5 bits per coefficient for rank 4, else 4 bits.
        if (vRank == 4) {
            // Each 5-byte block holds eight 5-bit values scaled as (v × 3329 + 16) >> 5.
            for (int block = 0; block < 32; block++) {
                int byte0 = ciphertext[vOffset] & 0xff;
                int byte1 = ciphertext[vOffset + 1] & 0xff;
                int byte2 = ciphertext[vOffset + 2] & 0xff;
                int byte3 = ciphertext[vOffset + 3] & 0xff;
                int byte4 = ciphertext[vOffset + 4] & 0xff;
                byte[] values = {(byte) byte0, (byte) (byte0 >> 5 | byte1 << 3), (byte) (byte1 >> 2), (byte) (byte1 >> 7 | byte2 << 1),
                        (byte) (byte2 >> 4 | byte3 << 4), (byte) (byte3 >> 1), (byte) (byte3 >> 6 | byte4 << 2), (byte) (byte4 >> 3)};
                vOffset += 5;
                for (int k = 0; k < 8; k++) {
                    vCoefficients[block * 8 + k] = (short) ((values[k] & 0x1f) * 3329 + 16 >> 5);
                }
            }
        } else {
            // Each byte holds two 4-bit values, low nibble first, scaled as (v × 3329 + 8) >> 4,
            // e.g. 8 becomes 1665; 128 bytes give 256 coefficients.
            for (int block = 0; block < 128; block++) {
                int index = block * 2;
                byte packed = ciphertext[vOffset];
                vCoefficients[index] = (short) ((short) (packed & 0xf) * 3329 + 8 >> 4);
                vCoefficients[index + 1] = (short) ((short) ((packed & 0xff) >> 4) * 3329 + 8 >> 4);
                vOffset++;
            }
        }
        // The secret vector is read from the start of the decapsulation key, multiplied with u in
        // the NTT domain and transformed back.
        secretVector.decodeFrom(0, decapsulationKey);
        ciphertextVector.toNtt();
        KemPoly.multiplyAccumulate(message, secretVector, ciphertextVector, indCpaEngine);
        message.fromNtt();
        int coefficientIndex = 0;
        short[] messageCoefficients;
        while (true) {
            messageCoefficients = (short[]) message.data;
            if (coefficientIndex >= 256) {
                break;
            }
            // Subtracting the product from v leaves a noisy encoding of the message bits.
            messageCoefficients[coefficientIndex] = (short) (vCoefficients[coefficientIndex] - messageCoefficients[coefficientIndex]);
            coefficientIndex++;
        }
        message.reduce();
        message.normalize();
        for (int byteIndex = 0; byteIndex < 32; byteIndex++) {
            messageAndHash[byteIndex] = 0;
            for (int bit = 0; bit < 8; bit++) {
                short coefficient = messageCoefficients[byteIndex * 8 + bit];
                // A bit is 1 exactly when both c - 2497 and 832 - c are negative, i.e. 832 < c <
                // 2497: c = 1665 gives 1, c = 0 gives 0 since the AND of -2497 and 832 is not
                // negative; the AND and shift avoid a branch on c.
                messageAndHash[byteIndex] = (byte) ((byte) ((coefficient - 2497 & 832 - coefficient) >>> 31 << bit) | messageAndHash[byteIndex]);
            }
        }
        int secretKeyBytes = engine.secretKeyBytes;
        // The 32 bytes ending 32 bytes before the end of the decapsulation key complete the
        // 64-byte hash input.
        System.arraycopy(decapsulationKey, secretKeyBytes - 64, messageAndHash, 32, 32);
        byte[] keyAndCoins = new byte[64];
        // Hashing message and that value gives 64 bytes: the first 32 are the candidate secret,
        // the last 32 the coins for re-encryption.
        SpongeDigest messageDigest = new SpongeDigest(512, 0);
        messageDigest.update(messageAndHash, 0, 64);
        messageDigest.finish(0, keyAndCoins);
        byte[] reencrypted = indCpa.encrypt(engine.indCpaSecretKeyBytes, decapsulationKey, messageAndHash, keyAndCoins);
        // Every byte is compared with no early exit, so the same steps run wherever a mismatch
        // occurs.
        int difference = reencrypted.length ^ ciphertext.length;
        for (int i = 0; i != reencrypted.length; i++) {
            difference |= ciphertext[i] ^ reencrypted[i];
        }
        byte[] rejectionKey = new byte[32];
        // Fallback secret: a hash of the last 32 bytes of the decapsulation key and the
        // ciphertext.
        SpongeDigest rejectionDigest = new SpongeDigest(256, 1);
        rejectionDigest.update(decapsulationKey, secretKeyBytes - 32, 32);
        rejectionDigest.update(ciphertext, 0, engine.cipherTextBytes);
        rejectionDigest.squeeze(rejectionKey, 0, 32);
        // All ones when the re-encryption differs, so the rejection key is used instead.
        int mask = 0 - (difference & 0xff) >> 24;
        for (int i = 0; i != 32; i++) {
            // Mask -1 picks rejectionKey bytes, mask 0 keeps keyAndCoins; difference 0 gives (0 -
            // 0) >> 24 = 0, difference 5 gives -5 >> 24 = -1.
            keyAndCoins[i] = (byte) (rejectionKey[i] & mask | keyAndCoins[i] & ~mask);
        }
        byte[] kemSecret = BufferUtils.copyOfRange(keyAndCoins, 0, 32);
        byte[] salt = new byte[32];
        byte[] preKeySecret = signedPreKeyPair.privateKey;
        byte[] preKeyDh = dh(preKeySecret, remoteIdentityKey);
        // Same input layout as pqxdhSend seen from this side; the info label hashes the
        // encapsulation key rebuilt from the seed, so both sides hash the same key bytes.
        byte[] sharedKey = hkdf(salt, ByteArrays.plus(ByteArrays.plus(ByteArrays.plus(ByteArrays.plus(ffPrefix, preKeyDh), dh(identityKeyPair.privateKey, remoteEphemeralKey)), dh(preKeySecret, remoteEphemeralKey)), kemSecret),
                pqxdhInfo(MlKemParams.encapsulationKeyFromSeed(kemSeed), ciphertext), 32);
        ByteArrays.wipe(kemSecret);
        return sharedKey;
    }

    /**
     * Rebuilds state from a JSON record with hex-encoded keys: the own DH public key is recomputed
     * from the stored secret "dhs", and chain keys "cks" and "ckr" stay null when absent.
     */
    public static RatchetState decodeState(JsonRecord json) {
        JsonNode version = (JsonNode) json.get("v");
        // A missing version or any value other than 1 is rejected before other fields are read.
        if (version == null || JsonNodes.asInt(JsonNodes.asPrimitive(version)) != 1) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        LinkedHashMap skippedKeys = new LinkedHashMap();
        JsonNode skipped = (JsonNode) json.get("skipped");
        if (skipped != null) {
            for (Map.Entry entry : (Set<Map.Entry>) JsonNodes.asRecord(skipped).content.entrySet()) {
                skippedKeys.put((String) entry.getKey(), hexToBytes(JsonNodes.asPrimitive((JsonNode) entry.getValue()).text()));
            }
        }
        String rootKeyHex = getStringField("rk", json);
        byte[] rootKey = hexToBytes(rootKeyHex);
        String dhSecretHex = getStringField("dhs", json);
        // keyPairFromSecret validates the stored secret again, so a corrupted one raises
        // IllegalArgumentException.
        PublicKeyHolder dhKeyPair = keyPairFromSecret(hexToBytes(dhSecretHex));
        String remotePublicKey = getStringField("dhr", json);
        String sendChainHex = getStringField("cks", json);
        byte[] sendChainKey = sendChainHex != null ? hexToBytes(sendChainHex) : null;
        String recvChainHex = getStringField("ckr", json);
        byte[] recvChainKey = recvChainHex != null ? hexToBytes(recvChainHex) : null;
        Object sendCount = json.get("ns");
        int sendMessageNumber = JsonNodes.asInt(JsonNodes.asPrimitive((JsonNode) sendCount));
        Object recvCount = json.get("nr");
        int recvMessageNumber = JsonNodes.asInt(JsonNodes.asPrimitive((JsonNode) recvCount));
        Object previousCount = json.get("pn");
        int previousChainLength = JsonNodes.asInt(JsonNodes.asPrimitive((JsonNode) previousCount));
        String associatedDataHex = getStringField("ad", json);
        byte[] associatedData = hexToBytes(associatedDataHex);
        return new RatchetState(rootKey, dhKeyPair, remotePublicKey, sendChainKey, recvChainKey, sendMessageNumber, recvMessageNumber, previousChainLength, skippedKeys, associatedData);
    }

    /**
     * Returns null for an absent key, which lets the optional chain keys decode to null.
     */
    public static final String getStringField(String key, JsonRecord json) {
        JsonNode node = (JsonNode) json.get(key);
        if (node != null) {
            return JsonNodes.asPrimitive(node).text();
        }
        return null;
    }

    /**
     * Three-DH agreement on the side holding the prekey: prekey with remote identity, identity
     * with remote ephemeral, prekey with remote ephemeral, after the 0xFF block, hashed with a
     * zero salt and its own info label into 32 bytes; pqxdhReceive uses the same layout plus the
     * KEM secret.
     */
    public static byte[] x3dhSecret(PublicKeyHolder identityKeyPair, PublicKeyHolder preKeyPair, String remoteIdentityKey, String remoteEphemeralKey) throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        byte[] salt = new byte[32];
        byte[] preKeySecret = preKeyPair.privateKey;
        byte[] preKeyDh = dh(preKeySecret, remoteIdentityKey);
        return hkdf(salt, ByteArrays.plus(ByteArrays.plus(ByteArrays.plus(ffPrefix, preKeyDh), dh(identityKeyPair.privateKey, remoteEphemeralKey)), dh(preKeySecret, remoteEphemeralKey)), "pyblock-x3dh-v1", 32);
    }
}
