package app.nwc

import app.crypto.AeadCipher
import app.norravio.ErrorResult
import app.norravio.NwcParseError
import app.norravio.ParsedStatus
import app.norravio.PayloadCipher
import app.norravio.SuccessValue
import com.dalvitor.pyblock.data.norravio.NorravioConnection
import java.net.URLDecoder
import java.util.Locale

private val HEX64 = Regex("[0-9a-f]{64}")

/**
 * Reads a pairing link, nostr+walletconnect://<wallet pubkey>?relay=wss://…&secret=<hex>[&lud16=…],
 * into a NorravioConnection (SuccessValue), or an NwcParseError (ErrorResult).
 */
fun parseNwcUri(raw: String): ParsedStatus {
    val text = raw.trim()
    val scheme = text.substringBefore(':', "").lowercase(Locale.ROOT)
    if (scheme != "nostr+walletconnect" && scheme != "nostrwalletconnect") return ErrorResult(NwcParseError.NOT_NWC)
    val rest = text.substringAfter(':').removePrefix("//")
    val pubkey = rest.substringBefore('?').trimEnd('/').lowercase(Locale.ROOT)
    if (!HEX64.matches(pubkey)) return ErrorResult(NwcParseError.BAD_PUBKEY)
    val relays = ArrayList<String>()
    var secret: String? = null
    var lud16: String? = null
    for (part in rest.substringAfter('?', "").split('&')) {
        if (part.isEmpty()) continue
        val name = part.substringBefore('=')
        val value = runCatching { URLDecoder.decode(part.substringAfter('=', ""), "UTF-8") }.getOrNull() ?: continue
        when (name) {
            "relay" -> if (value.isNotBlank() && value.trim() !in relays) relays.add(value.trim())
            "secret" -> secret = value.trim().lowercase(Locale.ROOT)
            "lud16" -> lud16 = value.trim().ifEmpty { null }
        }
    }
    if (relays.isEmpty()) return ErrorResult(NwcParseError.NO_RELAY)
    val key = secret
    if (key == null || !HEX64.matches(key)) return ErrorResult(NwcParseError.BAD_SECRET)
    return SuccessValue(NorravioConnection(pubkey, relays, key, lud16))
}

/**
 * The two keys a connection's payloads use with the wallet: the NIP-44 conversation key and the
 * NIP-04 shared secret (the x coordinate of the ECDH point); null when either can't be made.
 */
fun deriveCipher(secret: ByteArray, walletPubkey: String): PayloadCipher? {
    if (secret.size != 32) return null
    val conversationKey = AeadCipher.conversationKey(secret, walletPubkey) ?: return null
    val sharedSecret = AeadCipher.ecdh(secret, walletPubkey) ?: return null
    return PayloadCipher(conversationKey, sharedSecret)
}
