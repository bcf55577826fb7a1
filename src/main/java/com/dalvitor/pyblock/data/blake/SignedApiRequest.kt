package com.dalvitor.pyblock.data.blake

import app.account.DeviceAuth
import app.canary.SpaceRegistry
import com.dalvitor.pyblock.data.net.RequestSigner
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * Signed API helper.
 *
 * Acquires device credentials, signs the request via [RequestSigner], performs
 * a GET or POST, retries once on HTTP 403 with refreshed credentials, and returns `(body, code)`
 * on success or null when [SpaceRegistry.isOpen], without credentials or on a network error.
 */
class SignedApiRequest(
    private val method: String,
    private val apiPrefix: String,
    private val bodyBytes: ByteArray,
    private val queryString: String   // appended as is after the path
) {

    // Returns (body, http status); the caller decides how to interpret it.
    suspend operator fun invoke(): Pair<String, Int>? {
        // Checked before credentials are read, so nothing is signed or sent while this is open.
        if (SpaceRegistry.isOpen()) return null
        var creds = DeviceAuth.getCredentials() ?: return null
        // At most two attempts. The second runs only after a 403 on the first and a forced
        // credential refresh.
        repeat(2) { attempt ->
            val (deviceId, secret) = creds
            // Only method, path prefix and body are signed. queryString is not passed to the
            // signer.
            val signed = RequestSigner.sign(
                method, apiPrefix, bodyBytes, secret
            )

            val rb = Request.Builder()
                .url("https://api.example:8443" + apiPrefix + queryString)
                .header("X-PyBLOCK-Device-Id", deviceId.toString())
                .header("X-PyBLOCK-Timestamp", signed.timestamp)
                .header("X-PyBLOCK-Nonce", signed.nonce)
                .header("X-PyBLOCK-Signature", signed.signature)
            if (method == "POST") {
                rb.post(bodyBytes.toRequestBody(BlakeRentalClient.jsonMediaType))
                    .header("Content-Type", "application/json")
            } else {
                rb.get()
            }

            // A network failure returns null at once, with no second attempt.
            val resp = try {
                BlakeRentalClient.httpClient.newCall(rb.build()).execute()
            } catch (e: IOException) {
                return null
            }
            val status = resp.code
            resp.use {
                // A 403 on the second attempt is returned to the caller like any other status.
                if (status == 403 && attempt == 0) {
                    // PHP sig-auth may have rotated; auto-rebind once.
                    creds = DeviceAuth.resolveCredentials(true) ?: return null
                    return@repeat
                }
                val body = resp.body?.string().orEmpty()
                return body to status
            }
        }
        return null
    }
}
