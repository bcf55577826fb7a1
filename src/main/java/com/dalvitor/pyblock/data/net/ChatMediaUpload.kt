/*
 * Uploads a media blob and its MIME type as base64 JSON to the chat upload endpoint, retrying
 * through ApiClient.sendWithRetry, and maps the outcome to a StreamState. Success gives a
 * StreamUrl holding the returned link. A 415 reply gives StreamEnded.ended, and every other
 * failure gives StreamEnded.cancelled. The companion's upload creates an instance and runs it in
 * one call.
 */
package com.dalvitor.pyblock.data.net

import android.util.Base64
import app.dm.AllowedHosts
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ChatMediaUpload(private val data: ByteArray, private val mime: String) {
    companion object {
        suspend fun upload(data: ByteArray, mime: String): StreamState = ChatMediaUpload(data, mime).run()
    }

        suspend fun run(): StreamState {
            val b64 = Base64.encodeToString(data, Base64.NO_WRAP)
            val env = buildJsonObject { put("data", b64); put("mime", mime) }.toString()
            val (code, body) = ApiClient.sendWithRetry(
                "POST", "/api/app/chat/upload.php", env.toByteArray(Charsets.UTF_8), ApiClient.httpClient
            ) ?: return StreamEnded.cancelled
            if (code == 415) return StreamEnded.ended
            if (code != 200 || body == null) return StreamEnded.cancelled
            val j = runCatching {
                ApiClient.scope.decodeFromString(UploadResp.serializer(), body)
            }.getOrNull() ?: return StreamEnded.cancelled
            if (!j.ok) return StreamEnded.cancelled
            // The returned URL is kept only if the allow-list check, given it behind the
            // pyblock:img prefix, returns the same string unchanged. A rewrite or refusal counts
            // as failure.
            if (AllowedHosts.isAllowedImageUrl("pyblock:img?url=" + j.url) != j.url) return StreamEnded.cancelled
            return StreamUrl(j.url)
        }
    }
