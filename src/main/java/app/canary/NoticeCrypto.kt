package app.canary

import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.spec.ECFieldFp
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPrivateKeySpec
import java.security.spec.ECPublicKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * EC and AES-GCM helpers for the NOTICE block format.
 *
 * ### Block layout (1024 bytes)
 *
 * ```
 * header           : [pubkey 33B]
 * entries 0..13    : [ephemeral pubkey 33B] || [IV 12B] || [GCM ct + tag 25B]    70 B each
 * trailing         : 11 random bytes
 * ```
 *
 * Unused entries are decoys: a fresh public key followed by 37 random bytes.
 */
internal object NoticeCrypto {

    /** Domain label, used as AAD and as prefix of the key-derivation info. */
    private val DOMAIN_LABEL: ByteArray = "pyblock/notice/v1".toByteArray(Charsets.UTF_8)

    private val CURVE_SPEC by lazy {
        val params = AlgorithmParameters.getInstance("EC")
        params.init(ECGenParameterSpec("secp256r1"))
        params.getParameterSpec(ECParameterSpec::class.java)
    }

    private val curve get() = CURVE_SPEC.curve

    /** Decode a 33-byte SEC1 compressed point. Returns null on anything malformed. */
    internal fun decodePoint(bytes: ByteArray): ECPoint? {
        if (bytes.size != 33) return null
        val prefix = bytes[0]
        if (prefix != 0x02.toByte() && prefix != 0x03.toByte()) return null
        val fieldP = (curve.field as ECFieldFp).p
        val x = BigInteger(1, bytes.copyOfRange(1, 33))
        if (x >= fieldP) return null
        val rhs = x.modPow(BigInteger.valueOf(3), fieldP)
            .add(curve.a.multiply(x))
            .add(curve.b)
            .mod(fieldP)
        // Taking the square root as rhs^((p+1)/4) works only because the secp256r1 prime is 3 mod
        // 4; the next line rejects x values with no root, which are not on the curve.
        val y = rhs.modPow(fieldP.add(BigInteger.ONE).shiftRight(2), fieldP)
        if (y.multiply(y).mod(fieldP) != rhs) return null
        val wantOdd = prefix == 0x03.toByte()
        // Prefix 0x03 asks for odd y, 0x02 for even; the other root is p - y, which has the
        // opposite parity.
        val finalY = if (y.testBit(0) == wantOdd) y else fieldP.subtract(y)
        return ECPoint(x, finalY)
    }

    /**
     * Build a single 70-byte "decoy" block: a freshly-random EC pubkey block
     * followed by 37 random bytes. Used as filler for any entry slot that
     * carries no real entry.
     */
    @JvmStatic @JvmName("filler")
    internal fun makeDecoyBlock(): ByteArray {
        val decoyKp = generateEphemeralKeys()
        // Only the public key is used, so the secret is wiped straight away.
        decoyKp.secret.fill(0)
        return decoyKp.publicKey + CryptoHelper.randomBytes(37)
    }

    /**
     * Compute the ECDH shared secret between a 32-byte big-endian private
     * scalar and a SEC1-compressed point. Returns null on any decode/derive
     * failure so the caller can short-circuit.
     */
    internal fun ecdhSharedSecret(privateScalar: ByteArray, otherPubkey: ByteArray): ByteArray? {
        return runCatching {
            val point = decodePoint(otherPubkey) ?: return null
            val kf = KeyFactory.getInstance("EC")
            val priv = kf.generatePrivate(ECPrivateKeySpec(BigInteger(1, privateScalar), CURVE_SPEC))
            val pub = kf.generatePublic(ECPublicKeySpec(point, CURVE_SPEC))
            val ka = KeyAgreement.getInstance("ECDH")
            ka.init(priv)
            ka.doPhase(pub, true)
            ka.generateSecret()
        }.getOrNull()?.takeIf { it.size == 32 }
    }

    /**
     * Big-endian, exactly 32-byte encoding of a non-negative [BigInteger].
     * Strips the leading sign byte from `BigInteger.toByteArray` when the
     * value's MSB happens to be set; left-pads short values.
     */
    internal fun BigInteger.toFixed32Bytes(): ByteArray {
        val raw = this.toByteArray()
        return when {
            raw.size == 32 -> raw
            // toByteArray adds a leading zero sign byte when the top bit is set, giving 33 bytes;
            // for example 2^255 encodes as 00 80 00…, and the last 32 bytes are kept.
            raw.size > 32 -> raw.copyOfRange(raw.size - 32, raw.size)
            else -> ByteArray(32 - raw.size) + raw
        }
    }

    /**
     * Build a full 1024-byte block. If [realBlock] is non-null it leads the
     * block; otherwise a fresh throwaway public key does. Fourteen decoy
     * entries follow, then 11 random bytes.
     */
    @JvmStatic @JvmName("compose")
    internal fun buildPaddedBlock(realBlock: ByteArray?): ByteArray {
        val block1 = realBlock ?: generateEphemeralKeys().run {
            secret.fill(0)
            publicKey
        }
        // A realBlock other than 33 bytes shifts every entry offset, and one that is too long
        // overflows the buffer.
        val sb = ByteBuffer.allocate(1024).put(block1)
        repeat(14) { sb.put(makeDecoyBlock()) }
        sb.put(CryptoHelper.randomBytes(11))
        return sb.array()
    }

    /**
     * Checks that [initiatorPriv] and [responderPub] belong together by comparing
     * their ECDH secrets with a throwaway key pair.
     */
    @JvmStatic @JvmName("sharesMatch")
    internal fun sharesMatch(initiatorPriv: ByteArray, responderPub: ByteArray): Boolean {
        if (initiatorPriv.size != 32) return false
        if (decodePoint(responderPub) == null) return false
        val throwaway = generateEphemeralKeys()
        try {
            val sA = ecdhSharedSecret(initiatorPriv, throwaway.publicKey) ?: return false
            val sB = ecdhSharedSecret(throwaway.secret, responderPub) ?: return false
            // The two secrets are initiatorPriv·t·G and t·responderPub, so they are equal only
            // when responderPub is initiatorPriv·G; the comparison runs in constant time.
            val eq = MessageDigest.isEqual(sA, sB)
            sA.fill(0); sB.fill(0)
            return eq
        } finally {
            throwaway.secret.fill(0)
        }
    }

    /** Generate a fresh ECDH keypair on `secp256r1`. */
    private fun generateEphemeralKeys(): CryptoUtil {
        val kpg = KeyPairGenerator.getInstance("EC")
        kpg.initialize(ECGenParameterSpec("secp256r1"))
        val kp = kpg.generateKeyPair()
        val priv = kp.private as java.security.interfaces.ECPrivateKey
        val privBytes = priv.s.toFixed32Bytes()
        val pub = kp.public as java.security.interfaces.ECPublicKey
        // This is the SEC1 compressed form: 0x02 for even y, 0x03 for odd y, then the 32-byte x.
        val pubBytes = byteArrayOf(if (pub.w.affineY.testBit(0)) 0x03 else 0x02) +
            pub.w.affineX.toFixed32Bytes()
        return CryptoUtil(privBytes, pubBytes)
    }

    /** Pull entry slot [i]'s 70 bytes out of a notice block. */
    @JvmStatic @JvmName("share")
    fun getEntrySlice(i: Int, bytes: ByteArray): ByteArray {
        // Slot offsets skip the 33-byte header: slot 13 spans 943..1013, and 33 + 14·70 + 11 gives
        // 1024.
        val start = i * 70 + 33
        val end = (i + 1) * 70 + 33
        return bytes.copyOfRange(start, end)
    }

    /** Try to AES-GCM decrypt entry slot [slot] under the verifier's private key. */
    private fun decryptEntry(
        slot: Int,
        verifierPrivateBytes: ByteArray,
        verifierPublicBytes: ByteArray,
        entry: ByteArray,
    ): Note? {
        if (entry.size != 70) return null

        val pubkey = entry.copyOfRange(0, 33)
        val shared = ecdhSharedSecret(verifierPrivateBytes, pubkey) ?: return null
        // The key info binds the entry's ephemeral key and the verifier key in this order;
        // encryptEntry must concatenate them the same way or the tag check fails.
        val aesKey = CryptoHelper.hkdfExpand(shared, DOMAIN_LABEL + pubkey + verifierPublicBytes)
        shared.fill(0)
        val aad = DOMAIN_LABEL

        val payload = runCatching {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(aesKey, "AES"),
                GCMParameterSpec(128, entry, 33, 12),
            )
            cipher.updateAAD(aad)
            // The 25 bytes are the 9-byte plaintext (kind tag plus an 8-byte timestamp) followed
            // by the 16-byte GCM tag.
            cipher.doFinal(entry, 45, 25)
        }.getOrNull()
        // The key is wiped whether or not decryption succeeded.
        aesKey.fill(0)
        if (payload == null) return null

        val tag = payload[0]
        // An unknown kind tag is treated like a failed decryption.
        val kind = MeshService.entries.find { it.tag == tag.toInt() } ?: return null
        // ByteBuffer reads big-endian, matching putLong in encryptEntry.
        val ts = ByteBuffer.wrap(payload, 1, 8).long

        return Note(slot, kind, ts)
    }

    /** Inverse of [decryptEntry]. */
    @JvmStatic @JvmName("seal")
    fun encryptEntry(
        verifierPublicBytes: ByteArray,
        kind: MeshService,
        timestamp: Long,
    ): ByteArray? {
        val kp = generateEphemeralKeys()
        val iv = CryptoHelper.randomBytes(12)

        val shared = kp.secret.let { ecdhSharedSecret(it, verifierPublicBytes) } ?: return null
        val aesKey = CryptoHelper.hkdfExpand(
            shared, DOMAIN_LABEL + kp.publicKey + verifierPublicBytes,
        )
        shared.fill(0)
        val aad = DOMAIN_LABEL
        val plain = ByteBuffer.allocate(1 + Long.SIZE_BYTES)
            .put(kind.tag.toByte())
            .putLong(timestamp)
            .array()

        val result = runCatching {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(aesKey, "AES"),
                GCMParameterSpec(128, iv),
            )
            cipher.updateAAD(aad)
            kp.publicKey + iv + cipher.doFinal(plain)
        }.getOrNull()
        aesKey.fill(0)
        kp.secret.fill(0)
        // 33-byte key + 12-byte IV + 25 bytes of ciphertext and tag must total exactly 70.
        return result?.takeIf { it.size == 70 }
    }

    /** Decode a hex string into bytes. Returns null on any malformed input. */
    @JvmStatic @JvmName("hexToBytes")
    internal fun hexToBytes(hex: String?): ByteArray? {
        if (hex == null || hex.length % 2 != 0) return null
        // Validating the characters first means toInt(16) below cannot throw.
        if (!hex.all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' }) return null
        return hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    }

    /**
     * Re-encode a notice block: entries listed in [shown] are replaced by decoys,
     * every other readable entry is encrypted afresh, unreadable slots become decoys.
     */
    internal fun encodeNotice(
        shareBytes: ByteArray,
        peerPublicBytes: ByteArray,
        shown: List<Note>,
    ): ByteArray {
        val peerPubkey = shareBytes.copyOfRange(0, 33)
        val expected = shown
            .map { Pair(it.kind, it.timestamp) }
            .toMutableList()
        val sb = ByteBuffer.allocate(1024).put(peerPubkey)

        for (i in 0 until 14) {
            val entry = getEntrySlice(i, shareBytes)
            val parsed = decryptEntry(i, peerPublicBytes, peerPubkey, entry)
            val materialized = when {
                parsed == null -> null
                // remove drops only the first equal pair, so two identical readable entries need
                // two matching notes to both become decoys.
                expected.remove(Pair(parsed.kind, parsed.timestamp)) -> null
                else -> parsed
            }
            // If re-encryption fails, the slot becomes a decoy, so the output is still 1024 bytes.
            val block = materialized
                ?.let { encryptEntry(peerPubkey, it.kind, it.timestamp) }
                ?: makeDecoyBlock()
            sb.put(block)
        }
        sb.put(CryptoHelper.randomBytes(11))
        return sb.array()
    }
}
