/*
 * Sends requests to the app's server and parses its product and redeem replies. request() sets the
 * URL and attaches a JSON body only for POST. sendWithAuth first tries a bearer token from
 * PreferenceStore.pendingState. On a missing token or a 401/403 it switches to device-signed
 * headers from signedHeaders, retrying once with force-refreshed credentials. send runs each
 * request synchronously on the shared client, optionally through TorManager.clientFor, and yields
 * a status/body pair. parseProducts turns a products reply into subscription MembershipPlans.
 */
package com.dalvitor.pyblock.data.net

import app.account.DeviceAuth
import app.account.PreferenceStore
import app.tor.BlindedItem
import app.tor.TorManager
import com.dalvitor.pyblock.data.model.ProductsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.Locale
import kotlin.math.ceil

object ProRepo {
    /**
     * One client is shared by all calls; send swaps in a Tor-routed client per call without
     * changing this one.
     */
    private val authClient = OkHttpClient()
    /**
     * Also used by RedeemCall; ignoreUnknownKeys lets server replies carry extra fields without
     * failing decoding.
     */
    val json = Json { ignoreUnknownKeys = true }
    private val jsonMediaType = "application/json".toMediaType()
    private val emptyBytes = ByteArray(0)

    @Serializable
    data class RedeemResp(
        val ok: Boolean = false,
        val tier: String = "",
        @SerialName("tier_expires_at")
        val tierExpiresAt: String? = null,
    )

    /** The reply of account_id.php (AccountIdFetcher): ok and the account id, keyed like RedeemResp's fields. */
    @Serializable
    data class AccountIdResp(
        val ok: Boolean = false,
        @SerialName("account_id")
        val accountId: String? = null,
    )

    /**
     * Pure forwarding to sendSigned with the same arguments.
     */
    private fun signedCall(
        method: String,
        path: String,
        body: ByteArray?,
        creds: Pair<Int, String>,
        withRoot: Boolean,
    ): Pair<Int, String?> =
        ProRepo.sendSigned(method, path, body, creds, withRoot)

    private fun send(
        request: Request,
        withRoot: Boolean,
    ): Pair<Int, String?> {
        var c = authClient
        // Only the local variable changes, so withRoot=false calls keep using authClient directly.
        if (withRoot) c = TorManager.clientFor(c, BlindedItem.UPLOADS)

        // I/O failures are reported as status -1
        return try {
            // use closes the response after the body is read as a string; a missing body yields
            // null alongside the status.
            c.newCall(request).execute().use { response ->
                response.code to response.body?.string()
            }
        } catch (e: IOException) {
            -1 to null
        }
    }

    private fun signedHeaders(
        method: String,
        path: String,
        body: ByteArray?,
        creds: Pair<Int, String>,
    ): Request.Builder {
        val bearer = creds.second
        // The signature covers only the path before any query string, while the URL keeps it, so
        // "/a?x=1" is signed as "/a".
        val signPath = path.substringBefore("?")
        val signed =
            RequestSigner.sign(
                method,
                signPath,
                body ?: emptyBytes,
                bearer,
            )
        // The builder is created before the signing headers are added, so its URL, Content-Type
        // and body match what was signed.
        val builder = request(method, path, body)
        // The device id is sent as the decimal form of creds.first; creds.second never appears as
        // a header and only feeds the signature.
        builder.addHeader("X-PyBLOCK-Device-Id", creds.first.toString())
        builder.addHeader("X-PyBLOCK-Timestamp", signed.timestamp)
        builder.addHeader("X-PyBLOCK-Nonce", signed.nonce)
        builder.addHeader("X-PyBLOCK-Signature", signed.signature)

        return builder
    }

    private fun request(
        method: String,
        path: String,
        body: ByteArray?,
    ): Request.Builder {
        val b = Request.Builder()
        b.url("https://pyblock.example:8443" + path)
        // The JSON Content-Type header is added to GET requests as well.
        b.addHeader("Content-Type", "application/json")
        // Only the exact string "POST" carries a body (an empty one when body is null); every
        // other method string is sent as GET.
        if (method == "POST") {
            val payload = body ?: emptyBytes
            b.method(method, payload.toRequestBody(jsonMediaType))
        } else {
            b.get()
        }

        return b
    }

    /**
     * Trims, upper-cases and removes all inner whitespace, so " ab 12\tcd " becomes "AB12CD".
     */
    fun normalizeRedeemCode(code: String): String {
        val upper = code.trim().uppercase()
        return upper.filterNot { it.isWhitespace() }
    }

    @JvmStatic fun parseProducts(text: String): List<MembershipPlan> {
        // Malformed JSON yields an empty list instead of an exception.
        val resp =
            runCatching {
                json.decodeFromString(ProductsResponse.serializer(), text)
            }.getOrNull() ?: return emptyList()
        // Only products of kind "subscription" with a non-blank id become plans.
        return resp.products
            .filter { it.kind == "subscription" && it.id.isNotBlank() }
            .map { p ->
                val priceLabel = p.displayFiat.ifBlank { if (p.priceUsd > 0) "$" + "%.2f".format(Locale.US, p.priceUsd) else "" }
                // Sats are rounded up, so 1234.2 becomes 1235; a null, zero or negative value
                // leaves sats null.
                val sats =
                    p.priceXbtSats
                        ?.takeIf { it > 0.0 }
                        ?.let { ceil(it).toLong() }
                val xbtUsd = p.xbtUsd?.takeIf { it > 0.0 }
                // A missing grantsTier becomes "" and a missing periodDays becomes 0.
                MembershipPlan(
                    p.id,
                    p.grantsTier ?: "",
                    priceLabel,
                    p.priceUsd,
                    sats,
                    xbtUsd,
                    p.periodDays ?: 0,
                )
            }
    }

    /**
     * Runs the DeviceSignedPostCall object as the coroutine block on the IO dispatcher.
     */
    suspend fun postRaw(
        method: String,
        path: String,
        body: ByteArray?,
    ): Pair<Int, String?> =
        withContext(Dispatchers.IO, DeviceSignedPostCall(method, path, body))

    private fun sendSigned(
        method: String,
        path: String,
        body: ByteArray?,
        creds: Pair<Int, String>,
        withRoot: Boolean,
    ): Pair<Int, String?> {
        return send(signedHeaders(method, path, body, creds).build(), withRoot)
    }

    /**
     * Returns only the body, so callers cannot tell an error reply from a success.
     */
    suspend fun postBody(
        method: String,
        path: String,
        body: ByteArray?,
        auth: Boolean,
    ): String? = sendWithAuth(method, path, body, auth).second

    suspend fun sendWithAuth(
        method: String,
        path: String,
        body: ByteArray?,
        authRoot: Boolean,
    ): Pair<Int, String?> {
        // The token is read at call time, so a later change to pendingState affects only later
        // calls.
        val jwt = PreferenceStore.pendingState.value
        val authHeader = jwt?.let { "Bearer $it" }
        if (authHeader != null) {
            val b = request(method, path, body)
            b.addHeader("Authorization", authHeader)
            val bearerResult = send(b.build(), authRoot)
            // Any status other than 401/403, including -1 and 5xx, is returned without trying
            // device signing.
            if (bearerResult.first != 401 && bearerResult.first != 403) return bearerResult
        }
        // Fall back to device-signed requests, refreshing the credentials once on 401/403
        val creds = DeviceAuth.getCredentials() ?: return -1 to null
        val first = signedCall(method, path, body, creds, authRoot)
        if (first.first != 401 && first.first != 403) return first
        // Only one retry with forced refresh; its result is returned whatever the status.
        val refreshed = DeviceAuth.resolveCredentials(forceRefresh = true) ?: return -1 to null
        return signedCall(method, path, body, refreshed, authRoot)
    }

    // purchase.php for a plan (PurchaseCall on the IO dispatcher); PurchaseTask calls it as MeshApi.purchase.
    suspend fun purchase(productId: String): com.dalvitor.pyblock.data.model.PurchaseResponse? =
        withContext(Dispatchers.IO, PurchaseCall(productId))
}
