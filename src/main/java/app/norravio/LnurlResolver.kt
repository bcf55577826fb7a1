package app.norravio

import app.ui.compat.CommonUtils
import com.dalvitor.pyblock.R
import java.net.URI
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.charset.CodingErrorAction
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * Resolves LNURL-pay and Lightning Address identifiers, fetches payRequest
 * parameters and invoices, and checks the invoice amount and description hash.
 */
object LnurlResolver {
    /**
     * Built on first access of value, so no client exists until a request is made; LnurlCoroutine
     * casts it to OkHttpClient.
     */
    @JvmField val httpClient = lazy(ServiceFactory(4))

    /**
     * A parse failure or a URI with no host gives null; the host is lowercased.
     */
    fun extractHost(url: String): String? =
        runCatching { URI(url).host }.getOrNull()?.lowercase()

    @JvmStatic fun isValidHttpsUrl(url: String): Boolean {
        if (!url.lowercase().startsWith("https://")) return false
        val host = extractHost(url) ?: return false
        if (host.isEmpty()) return false
        return url.none { it.isWhitespace() }
    }

    /** Returns the error text if [json] is an ERROR response, else null. */
    fun parseErrorResponse(json: JsonObject): LzText? {
        // When extractName gives null for status, the JSON is not treated as an error; the check
        // ignores case, so "error" counts too.
        val status = CommonUtils.extractName(json["status"])?.uppercase() ?: return null
        if (status != "ERROR") return null
        // Newlines become spaces and the text is cut to 200 characters before it goes into the
        // message; a missing reason becomes an empty argument.
        val reason = CommonUtils.extractName(json["reason"])?.replace('\n', ' ')?.take(200) ?: ""
        return LzText(R.string.sync_lnurl_error_reason, listOf(reason))
    }

    /**
     * Removes a leading lightning: scheme in any case, so "LIGHTNING: lnurl1..." becomes
     * "lnurl1..."; the 10 is the length of that prefix.
     */
    private fun stripLightningPrefix(input: String): String {
        return input.trim().let { i ->
            if (i.lowercase().startsWith("lightning:")) {
                i.substring(10).trim()
            } else {
                i.trim()
            }
        }
    }

    suspend fun resolveLnurlPay(input: String): ParsedStatus {
        val clean = stripLightningPrefix(input)
        val cleanLower = clean.lowercase()
        val resolved = when {
            cleanLower.startsWith("lnurl1") -> {
                // Only a successful bech32 decode whose first element is "lnurl" is used; anything
                // else leaves url null.
                val decoded = (InvoiceDecoder.decodeBech32(clean.trim()) as? SuccessValue)?.value as Pair<*, *>?
                val url = if (decoded?.first == "lnurl") {
                    val d = decoded.second as IntArray
                    // The 5-bit groups are regrouped into bytes without padding, then decoded as
                    // strict UTF-8, so malformed bytes throw and yield null instead of being
                    // replaced.
                    InvoiceDecoder.convertBits(d, 0, d.size, false).let { bytes ->
                        try {
                            Charsets.UTF_8.newDecoder()
                                .onMalformedInput(CodingErrorAction.REPORT)
                                .decode(ByteBuffer.wrap(bytes)).toString()
                        } catch (e: Exception) { null }
                    }
                } else {
                    null
                }
                if (url == null) {
                    ErrorResult(LzText(R.string.sync_lnurl_invalid_lnurl1))
                } else if (!isValidHttpsUrl(url)) {
                    ErrorResult(LzText(R.string.sync_lnurl_must_be_https))
                } else {
                    SuccessValue(Pair(url, extractHost(url) ?: url))
                }
            }
            cleanLower.startsWith("lnurlp://") -> {
                val urlWithoutScheme = "https://" + clean.substring(9)
                if (!isValidHttpsUrl(urlWithoutScheme)) {
                    ErrorResult(LzText(R.string.sync_lnurl_invalid_lnurl1))
                } else {
                    SuccessValue(Pair(urlWithoutScheme, extractHost(urlWithoutScheme) ?: urlWithoutScheme))
                }
            }
            else -> {
                val normalizedAddr = clean.trim().lowercase()
                // The address needs exactly one @, a local part of 1 to 64 characters from a-z,
                // 0-9 and -_.+, and a domain that is non-empty, at most 253 characters, does not
                // start with a dot and contains a dot.
                val parts = normalizedAddr.split('@')
                if (parts.size != 2) {
                    ErrorResult(LzText(R.string.sync_lnurl_invalid_lnurl1))
                } else {
                    val localPart = parts[0]
                    val domainPart = parts[1]
                    if (localPart.isEmpty() || localPart.length > 64) {
                        ErrorResult(LzText(R.string.sync_lnurl_invalid_lnurl1))
                    } else if (localPart.any { !(it in 'a'..'z' || it in '0'..'9' || it in "-_.+") }) {
                        ErrorResult(LzText(R.string.sync_lnurl_invalid_lnurl1))
                    } else if (domainPart.isEmpty() || domainPart.length > 253 ||
                        domainPart.startsWith(".") || domainPart.isBlank() || domainPart.indexOf('.') == -1
                    ) {
                        ErrorResult(LzText(R.string.sync_lnurl_invalid_lnurl1))
                    } else {
                        val hostName = domainPart.substringBefore(':')
                        val port = if (domainPart.contains(':')) {
                            domainPart.substringAfter(':')
                        } else {
                            null
                        }
                        if (hostName.any { !(it in 'a'..'z' || it in '0'..'9' || it == '-' || it == '.') }) {
                            ErrorResult(LzText(R.string.sync_lnurl_invalid_lnurl1))
                        } else if (port != null && (port.isEmpty() || port.length > 5 || port.any { !it.isDigit() })) {
                            ErrorResult(LzText(R.string.sync_lnurl_invalid_lnurl1))
                        } else {
                            val url = "https://$domainPart/.well-known/lnurlp/$localPart"
                            SuccessValue(Pair(url, cleanLower))
                        }
                    }
                }
            }
        }
        if (resolved is ErrorResult) return resolved
        // Every success branch above builds a Pair of two strings, so this cast holds.
        val (lnurlOrAddr, address) = (resolved as SuccessValue).value as Pair<String, String>

        // Network or read failures inside LnurlCoroutine return as ErrorResult rather than
        // throwing here.
        val fetchResult = withContext(Dispatchers.IO, LnurlCoroutine(lnurlOrAddr))
        if (fetchResult is ErrorResult) return fetchResult

        val rawJson = (fetchResult as SuccessValue).value as String
        // Malformed text and valid JSON that is not an object both give the same invalid-response
        // error.
        val json: JsonObject = try {
            SerializerHolder.serializer.parseToJsonElement(rawJson) as? JsonObject
                ?: return ErrorResult(LzText(R.string.sync_lnurl_invalid_response))
        } catch (e: Exception) {
            return ErrorResult(LzText(R.string.sync_lnurl_invalid_response))
        }

        // An ERROR status is reported before the tag check, so the server's reason is shown
        // instead of an unsupported-tag message.
        parseErrorResponse(json)?.let { return ErrorResult(it) }

        val tag = CommonUtils.extractName(json["tag"])
        if (tag != "payRequest") {
            return ErrorResult(LzText(R.string.sync_lnurl_unsupported_tag))
        }

        val callback = CommonUtils.extractName(json["callback"])
            ?: return ErrorResult(LzText(R.string.sync_lnurl_invalid_response))
        // fetchInvoice requests this callback later, so it must meet the same HTTPS rule as the
        // first URL.
        if (!isValidHttpsUrl(callback)) {
            return ErrorResult(LzText(R.string.sync_lnurl_must_be_https))
        }

        // Both limits are millisatoshi longs; missing or non-integer values are rejected, and the
        // range must satisfy 1 <= min <= max, so min 1000 with max 500 fails.
        val minSendable = (json["minSendable"] as? JsonPrimitive)?.longOrNull
            ?: return ErrorResult(LzText(R.string.sync_lnurl_invalid_response))
        val maxSendable = (json["maxSendable"] as? JsonPrimitive)?.longOrNull
            ?: return ErrorResult(LzText(R.string.sync_lnurl_invalid_response))
        if (minSendable < 1L || maxSendable < minSendable) {
            return ErrorResult(LzText(R.string.sync_lnurl_invalid_response))
        }

        // Metadata is itself a JSON-encoded string; the raw text goes into PayParams unchanged
        // because fetchInvoice hashes those exact bytes.
        val metadata = CommonUtils.extractName(json["metadata"])
            ?: return ErrorResult(LzText(R.string.sync_lnurl_invalid_response))

        val metaArray: JsonArray = try {
            SerializerHolder.serializer.parseToJsonElement(metadata) as? JsonArray
                ?: return ErrorResult(LzText(R.string.sync_lnurl_invalid_response))
        } catch (e: Exception) {
            return ErrorResult(LzText(R.string.sync_lnurl_invalid_response))
        }

        // The description is the second element of the first ["text/plain", text] entry; other
        // entries are skipped, and if none matches it stays null.
        val description = metaArray.firstNotNullOfOrNull { entry ->
            val arr = entry as? JsonArray
            val hasText = arr != null && arr.size >= 2 && CommonUtils.extractName(arr[0]) == "text/plain"
            CommonUtils.extractName(if (hasText) arr[1] else null)
        }

        // A missing or non-integer value allows no comment; values are clamped, so 5000 becomes
        // 2000 and -3 becomes 0.
        val commentAllowedRaw = (json["commentAllowed"] as? JsonPrimitive)?.longOrNull ?: 0L
        val commentAllowed = commentAllowedRaw.coerceIn(0L, 2000L).toInt()

        return SuccessValue(
            PayParams(
                callback,
                minSendable,
                maxSendable,
                metadata,
                commentAllowed,
                description,
                address,
            )
        )
    }

    /**
     * Takes PayParams from resolveLnurlPay. An out-of-range amount is reported in sats, with the
     * minimum from getMinSendableSats and the maximum by integer division, so 1500999 msat shows
     * as 1500.
     */
    suspend fun fetchInvoice(params: PayParams, amountMsats: Long, comment: String?): ParsedStatus {
        if (amountMsats < params.minSendable || amountMsats > params.maxSendable) {
            return ErrorResult(
                LzText(
                    R.string.sync_lnurl_amount_out_of_range,
                    listOf(
                        params.getMinSendableSats().toString(),
                        (params.maxSendable / 1000).toString()
                    )
                )
            )
        }

        // The comment is cut to commentAllowed characters before trimming, then URL-encoded with +
        // turned into %20, so limit 5 and "hi there" sends comment=hi%20th; a zero limit, null or
        // blank comment sends nothing.
        val truncated = comment?.take(params.commentAllowed)
        val commentParam = if (truncated != null && params.commentAllowed > 0) {
            val trimmed = truncated.trim()
            if (trimmed.isNotEmpty()) {
                "&comment=" + URLEncoder.encode(trimmed, "UTF-8")
                    .replace("+", "%20")
            } else {
                ""
            }
        } else {
            ""
        }

        val separator = if (params.callback.contains('?')) "&" else "?"
        val url = params.callback + separator + "amount=" + amountMsats + commentParam

        val fetchResult = withContext(Dispatchers.IO, LnurlCoroutine(url))
        if (fetchResult is ErrorResult) return fetchResult

        val rawJson = (fetchResult as SuccessValue).value as String
        val json: JsonObject = try {
            SerializerHolder.serializer.parseToJsonElement(rawJson) as? JsonObject
                ?: return ErrorResult(LzText(R.string.sync_lnurl_invalid_response))
        } catch (e: Exception) {
            return ErrorResult(LzText(R.string.sync_lnurl_invalid_response))
        }

        parseErrorResponse(json)?.let { return ErrorResult(it) }

        val pr = CommonUtils.extractName(json["pr"])
            ?: return ErrorResult(LzText(R.string.sync_lnurl_invalid_response))

        // A decode failure's error is cast to RelayFailure and turned into its message.
        val invoiceResult = InvoiceDecoder.decodeInvoice(pr)
        if (invoiceResult is ErrorResult) {
            return ErrorResult((invoiceResult.error as RelayFailure).toMessage())
        }

        val invoice = (invoiceResult as SuccessValue).value as Invoice
        // An invoice for which isFlagged returns false is reported as a network mismatch.
        if (!invoice.isFlagged()) {
            return ErrorResult(LzText(R.string.sync_lnurl_invoice_network_mismatch))
        }

        // The invoice is accepted only if its timestamp field equals amountMsats and its digest
        // matches SHA-256 of the UTF-8 metadata text from resolveLnurlPay; a null digest is
        // rejected.
        val expectedDigest = MessageDigest.getInstance("SHA-256").digest(params.metadata.toByteArray(Charsets.UTF_8))
        if (invoice.timestamp != amountMsats || invoice.digest == null || !invoice.digest.contentEquals(expectedDigest)) {
            return ErrorResult(LzText(R.string.sync_lnurl_invoice_mismatch))
        }

        return SuccessValue(invoice)
    }

    // MESH: the IO block of resolveLnurlPay and fetchInvoice: a GET of the URL with this resolver's
    // client; the body as it is (an ERROR answer is read by parseErrorResponse), else invalid response.
    private class LnurlCoroutine(private val url: String) : suspend (CoroutineScope) -> ParsedStatus {
        /**
         * Any exception, including a failed connection or a failed cast, maps to invalid response;
         * use closes the response once the body is read.
         */
        override suspend fun invoke(scope: CoroutineScope): ParsedStatus = try {
            val client = httpClient.value as okhttp3.OkHttpClient
            client.newCall(okhttp3.Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body?.string()
                if (body != null) SuccessValue(body) else ErrorResult(LzText(R.string.sync_lnurl_invalid_response))
            }
        } catch (e: Exception) {
            ErrorResult(LzText(R.string.sync_lnurl_invalid_response))
        }
    }
}
