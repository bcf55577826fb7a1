package crypto

import app.crypto.AddressCodec
import fr.acinq.bitcoin.PrivateKey
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * The single-key wallet operations the wallet screens call (new key, public keys, WIF, legacy and
 * segwit addresses), on AddressCodec's encodings and app.util2's WIF helpers.
 */
object Keys {
    private val random = SecureRandom()

    /** A fresh valid 32-byte secret; extra entropy, when given, is hashed in with the random bytes. */
    @JvmStatic
    fun newPrivateKey(extraEntropy: ByteArray): ByteArray {
        while (true) {
            val bytes = ByteArray(32).also { random.nextBytes(it) }
            val secret = if (extraEntropy.isEmpty()) bytes
            else MessageDigest.getInstance("SHA-256").digest(bytes + extraEntropy)
            if (PrivateKey(secret).isValid()) return secret
        }
    }

    @JvmStatic
    fun compressedPublicKey(secret: ByteArray): ByteArray? = AddressCodec.derivePublicKey(secret)

    @JvmStatic
    fun uncompressedPublicKey(secret: ByteArray): ByteArray? = app.util2.encodeP2wsh(secret)

    /** P2WPKH address of a compressed public key. */
    @JvmStatic
    fun segwitAddress(publicKey: ByteArray): String = AddressCodec.addressFromPubKey(publicKey)

    /** P2PKH address of a public key (compressed or not). */
    @JvmStatic
    fun legacyAddress(publicKey: ByteArray): String = AddressCodec.toAddress(publicKey)

    /** The compressed-key WIF of a secret. */
    @JvmStatic
    fun toWif(secret: ByteArray): String = AddressCodec.encodePrivateKey(secret)

    /** (secret, compressed) of a WIF, or null. */
    @JvmStatic
    fun decodeWif(wif: String): Pair<ByteArray, Boolean>? = app.util2.decodeWif(wif)
}
