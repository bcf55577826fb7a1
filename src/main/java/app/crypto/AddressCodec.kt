package app.crypto

import fr.acinq.bitcoin.Base58
import fr.acinq.bitcoin.Base58Check
import fr.acinq.bitcoin.Bitcoin
import fr.acinq.bitcoin.Block
import fr.acinq.bitcoin.PrivateKey
import fr.acinq.bitcoin.PublicKey
import fr.acinq.bitcoin.Script
import fr.acinq.secp256k1.Hex

/**
 * Key and address encodings of the wallet: hex, Base58, WIF (prefix 0x80, a trailing 0x01 for a
 * compressed key) and the addresses of a public key. The chain keeps Bitcoin's mainnet forms:
 * P2PKH `1…`, P2SH `3…`, segwit `bc1…`.
 */
object AddressCodec {
    /** The Base58 alphabet. */
    @JvmField val alphabet: CharArray = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".toCharArray()

    private val chain = Block.LivenetGenesisBlock.hash

    private const val WIF_PREFIX: Byte = 0x80.toByte()

    @JvmStatic fun encodeHex(bytes: ByteArray): String = Hex.encode(bytes)

    @JvmStatic fun encodeBase58(bytes: ByteArray): String = Base58.encode(bytes)

    /** Null for a character outside the alphabet. */
    @JvmStatic fun decodeBase58(text: String): ByteArray? = runCatching { Base58.decode(text) }.getOrNull()

    /** The 33-byte compressed public key of a 32-byte secret, or null for an invalid secret. */
    @JvmStatic fun derivePublicKey(secret: ByteArray): ByteArray? = runCatching {
        PrivateKey(secret).takeIf { secret.size == 32 && it.isValid() }?.publicKey()?.value?.toByteArray()
    }.getOrNull()

    @JvmStatic fun publicKeyOf(secret: ByteArray): ByteArray? = derivePublicKey(secret)

    /** The compressed-key WIF of a 32-byte secret. */
    @JvmStatic fun encodePrivateKey(secret: ByteArray): String = Base58Check.encode(WIF_PREFIX, secret + 1.toByte())

    /** (secret, compressed) of a mainnet WIF, or null when it is not one. */
    @JvmStatic fun decodeWif(wif: String): I3.k_2? = runCatching {
        val (prefix, data) = Base58Check.decode(wif.trim())
        when {
            prefix != WIF_PREFIX -> null
            data.size == 33 && data[32] == 1.toByte() -> I3.k_2(data.copyOf(32), true)
            data.size == 32 -> I3.k_2(data, false)
            else -> null
        }
    }.getOrNull()

    /**
     * The WIF of a hex secret for [address]: uncompressed only when the address is the P2PKH of
     * the uncompressed key.
     */
    @JvmStatic fun encodeWif(privHex: String, address: String): String {
        val secret = Hex.decode(privHex)
        val key = PrivateKey(secret).publicKey()
        val uncompressed = Bitcoin.computeP2PkhAddress(PublicKey(key.toUncompressedBin()), chain)
        return if (address == uncompressed) Base58Check.encode(WIF_PREFIX, secret) else encodePrivateKey(secret)
    }

    /** Hex public key of [wif] when one of that key's addresses is [address], else null. */
    @JvmStatic fun derivePubkey(wif: String, address: String): String? = runCatching {
        val decoded = decodeWif(wif) ?: return null
        val key = PrivateKey(decoded.b as ByteArray).publicKey()
        val pub = if (decoded.n as Boolean) key else PublicKey(key.toUncompressedBin())
        val mine = if (decoded.n as Boolean) {
            listOf(pub.p2pkhAddress(chain), pub.p2wpkhAddress(chain), pub.p2shOfP2wpkhAddress(chain), pub.p2trAddress(chain))
        } else {
            listOf(pub.p2pkhAddress(chain))
        }
        if (address in mine) Hex.encode(pub.value.toByteArray()) else null
    }.getOrNull()

    /** P2PKH address of a public key. */
    @JvmStatic fun toAddress(publicKey: ByteArray): String = Bitcoin.computeP2PkhAddress(PublicKey(publicKey), chain)

    @JvmStatic fun encode(publicKey: ByteArray): String = toAddress(publicKey)

    /** P2WPKH address of a compressed public key. */
    @JvmStatic fun addressFromPubKey(publicKey: ByteArray): String = PublicKey(publicKey).p2wpkhAddress(chain)

    @JvmStatic fun encodeAddress(publicKey: ByteArray): String = addressFromPubKey(publicKey)

    /** (output script, witness version or null for a Base58 address) of [address], or null. */
    @JvmStatic fun decodeAddress(address: String): I3.k_2? = runCatching {
        val script = Bitcoin.addressToPublicKeyScript(chain, address.trim())
        if (script.isLeft) return null
        val bytes = Script.write(script.right!!)
        val version = when {
            Script.isPay2wpkh(bytes) || Script.isPay2wsh(bytes) -> 0
            Script.isPay2tr(bytes) -> 1
            else -> null
        }
        I3.k_2(bytes, version)
    }.getOrNull()

    /** The program of a version-0 witness output script (20 or 32 bytes), else null. */
    @JvmStatic fun witnessProgram(script: ByteArray): ByteArray? =
        if (Script.isPay2wpkh(script) || Script.isPay2wsh(script)) script.copyOfRange(2, script.size) else null

    /** The 32-byte output key of a taproot output script, else null. */
    @JvmStatic fun taprootKey(script: ByteArray): ByteArray? =
        if (Script.isPay2tr(script)) script.copyOfRange(2, 34) else null
}
