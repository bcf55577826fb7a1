package crypto

import app.crypto.AddressCodec

/** Lower-case hex of bytes (AddressCodec's). */
object Hex {
    @JvmStatic
    fun encode(bytes: ByteArray): String = AddressCodec.encodeHex(bytes)
}
