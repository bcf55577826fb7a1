package app.encoding

import java.util.Base64

/** Base64url, the group tokens' alphabet (GroupLinkParser.encodeUrl writes it, no padding). */
object B64 {
    /** The token's bytes, or null when it is not base64url. */
    @JvmStatic
    fun decodeOrNull(text: String?): ByteArray? =
        if (text == null) null else runCatching { Base64.getUrlDecoder().decode(text) }.getOrNull()
}
