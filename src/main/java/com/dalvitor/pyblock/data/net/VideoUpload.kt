/*
 * Uploads video bytes as base64 JSON marked kind video to the encrypted upload endpoint and maps
 * the result to a FetchState. Success gives FetchUrl, a 429 gives FetchPhase.loading, and 400, 413
 * or 415 give finished. Anything else gives idle.
 */
package com.dalvitor.pyblock.data.net

import android.util.Base64
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class VideoUpload(private val data: ByteArray) {
    suspend fun run(): FetchState {
        // Payloads of 16 bytes or less, or above 25 MiB, return idle without a request.
        if (data.size <= 16 || data.size > 25 * 1024 * 1024) return FetchPhase.idle
        val env = buildJsonObject {
            put("data", Base64.encodeToString(data, Base64.NO_WRAP))
            put("kind", "video")
        }.toString()
        val (code, body) = ApiClient.sendWithRetry(
            "POST", "/api/app/chat/upload_enc.php", env.toByteArray(Charsets.UTF_8), ApiClient.httpClient
        ) ?: return FetchPhase.idle
        if (code == 400 || code == 413 || code == 415 || code == 429) return when (code) {
            429 -> FetchPhase.loading
            else -> FetchPhase.finished
        }
        if (code != 200) return FetchPhase.idle
        val j = runCatching {
            ApiClient.scope.decodeFromString(UploadResp.serializer(), body.orEmpty())
        }.getOrNull() ?: return FetchPhase.idle
        if (!j.ok) return FetchPhase.idle
        val url = j.url
        // A returned URL that fails ApiClient.isAllowedUrl returns idle, like any other failure.
        if (!ApiClient.isAllowedUrl(url)) return FetchPhase.idle
        return FetchUrl(url)
    }
}
