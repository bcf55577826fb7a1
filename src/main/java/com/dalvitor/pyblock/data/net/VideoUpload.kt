/*
 * Uploads a video as Base64 JSON to the encrypted upload endpoint and maps the result to a
 * FetchState, returning Got with the URL only after the status, parse, ok and allowed-URL checks
 * pass.
 */
package com.dalvitor.pyblock.data.net

import android.util.Base64
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class VideoUpload(private val data: ByteArray) {
    suspend fun run(): FetchState {
        // Only sizes from 17 bytes to 25 MiB (26,214,400 bytes) are sent; any other size returns
        // Idle without a request.
        if (data.size <= 16 || data.size > 25 * 1024 * 1024) return Idle
        val env = buildJsonObject {
            put("data", Base64.encodeToString(data, Base64.NO_WRAP))
            put("kind", "video")
        }.toString()
        val (code, body) = ChatUploader.sendWithRetry<String>(
            "POST", "/api/app/chat/upload_enc.php", env.toByteArray(Charsets.UTF_8), ChatUploader.lazyValue.value
        ) ?: return Idle
        // A 429 maps to Failed, while 400, 413 and 415 map to Had.
        if (code == 400 || code == 413 || code == 415 || code == 429) return when (code) {
            429 -> Failed
            else -> Had
        }
        if (code != 200) return Idle
        val j = runCatching {
            ChatUploader.scope.decodeFromString(ChatMediaRepo.UploadResp.serializer(), body.orEmpty())
        }.getOrNull() ?: return Idle
        if (!j.ok) return Idle
        val url = j.url
        if (!ChatUploader.isAllowedUrl(url)) return Idle
        return Got(url)
    }
}
