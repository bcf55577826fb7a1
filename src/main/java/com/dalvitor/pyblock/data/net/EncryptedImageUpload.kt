/*
 * Uploads a byte payload as base64 JSON to the encrypted upload endpoint and returns the server's
 * URL, or null on any failure.
 */
package com.dalvitor.pyblock.data.net

import android.util.Base64
import app.dm.AllowedHosts
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.net.URI

class EncryptedImageUpload(private val data: ByteArray) {
    suspend fun run(): String? {
        // Payloads over 3 MiB (3,145,728 bytes) are refused before any request is made.
        if (data.size > 3 * 1024 * 1024) return null
        val env = buildJsonObject {
            put("data", Base64.encodeToString(data, Base64.NO_WRAP))
        }.toString()
        val raw = ApiClient.sendRequest("POST", "/api/app/chat/upload_enc.php", env.toByteArray(Charsets.UTF_8)) ?: return null
        val j = runCatching {
            ApiClient.scope.decodeFromString(UploadResp.serializer(), raw)
        }.getOrNull() ?: return null
        val url = j.url
        val parsed = try { URI(url) } catch (_: Throwable) { null }
        // Success needs ok, an https scheme and a lowercased host in AllowedHosts.IMAGE. A URL
        // that fails to parse leaves parsed null and fails.
        val ok = j.ok && parsed?.scheme == "https" && parsed?.host?.lowercase() in AllowedHosts.IMAGE
        return if (ok) j.url else null
    }
}
