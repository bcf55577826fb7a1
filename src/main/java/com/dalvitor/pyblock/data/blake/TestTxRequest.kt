/*
 * Sends a raw transaction as a signed JSON request to the test-transaction endpoint and returns
 * the decoded TestTx, or null. testTransaction gives up early when the vault has a password but is
 * locked, or when the endpoint counts as private. A 401 or 403 leads to one retry with credentials
 * from resolveCredentials(true). Any other failure also yields null: a non-200 code, an empty
 * body, JSON that cannot be decoded, or ok not true or allowed null.
 */
package com.dalvitor.pyblock.data.blake

import app.account.DeviceAuth
import com.dalvitor.pyblock.data.net.RequestSigner
import kotlinx.serialization.encodeToString
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import app.vault.VaultKeys
import java.io.IOException

/** Sends a signed POST; returns (HTTP code, body), or (-1, null) on an I/O failure. */
private fun postSignedRequest(path: String, body: ByteArray, credentials: Pair<Int, String>): Pair<Int, String?> {
    return try {
        // The signature covers method, path and body and uses the credential's string part, while
        // its number is sent as the device id header.
        val signed = RequestSigner.sign("POST", path, body, credentials.second)
        val request = Request.Builder()
            .url("https://node.example:8443" + path)
            .post(body.toRequestBody(BlakeApi.jsonMediaType))
            .header("X-PyBLOCK-Device-Id", credentials.first.toString())
            .header("X-PyBLOCK-Timestamp", signed.timestamp)
            .header("X-PyBLOCK-Nonce", signed.nonce)
            .header("X-PyBLOCK-Signature", signed.signature)
            .build()
        BlakeApi.httpClient.newCall(request).execute().use { response ->
            Pair(response.code, response.body?.string())
        }
    } catch (e: IOException) {
        // Only IOException maps to -1, and any other exception propagates to the caller.
        Pair(-1, null)
    }
}

internal suspend fun testTransaction(rawTx: String): TestTx? {
    if (VaultKeys.hasPassword.value && !VaultKeys.isUnlocked()) return null
    if (BlakeApi.isPrivateEndpoint("/api/app/blake2b_testtx.php")) return null
    val body = BlakeApi.json.encodeToString(mapOf("rawtx" to rawTx)).toByteArray()
    val first = postSignedRequest("/api/app/blake2b_testtx.php", body, DeviceAuth.getCredentials() ?: return null)
    // If fresh credentials cannot be resolved, the function returns null without making a second
    // request.
    val resp = (if (first.first == 401 || first.first == 403) postSignedRequest("/api/app/blake2b_testtx.php", body, DeviceAuth.resolveCredentials(true) ?: return null) else first)
    if (resp.first != 200) return null
    val raw = resp.second ?: return null
    val tt = runCatching { BlakeApi.json.decodeFromString(TestTx.serializer(), raw) }.getOrNull() ?: return null
    return if (tt.ok != true || tt.allowed == null) null else tt
}
