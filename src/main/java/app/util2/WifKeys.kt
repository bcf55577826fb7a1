package app.util2

import app.crypto.AddressCodec
import fr.acinq.bitcoin.PrivateKey

/** (secret, compressed) of a mainnet WIF key, or null when it is not one. */
fun decodeWif(wif: String): Pair<ByteArray, Boolean>? =
    AddressCodec.decodeWif(wif)?.let { it.b as ByteArray to it.n as Boolean }

/** The 33-byte compressed public key of a 32-byte secret, or null for an invalid secret. */
fun encodeP2sh(secret: ByteArray): ByteArray? = AddressCodec.derivePublicKey(secret)

/** The 65-byte uncompressed public key of a 32-byte secret, or null for an invalid secret. */
fun encodeP2wsh(secret: ByteArray): ByteArray? = runCatching {
    PrivateKey(secret).takeIf { secret.size == 32 && it.isValid() }?.publicKey()?.toUncompressedBin()
}.getOrNull()
