/*
 * Uploads media bytes with their MIME type as Base64 JSON and maps the reply to a StreamState:
 * Unsupported for HTTP 415, Uploaded with the URL when every check passes, and Cancelled
 * otherwise.
 */
package com.dalvitor.pyblock.data.net

import android.util.Base64
import app.dm.AllowedHosts
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ChatMediaUpload(private val data: ByteArray, private val mime: String) {
        suspend fun run(): StreamState {
            val b64 = Base64.encodeToString(data, Base64.NO_WRAP)
            val env = buildJsonObject { put("data", b64); put("mime", mime) }.toString()
            val (code, body) = ChatUploader.sendWithRetry<String>(
                "POST", "/api/app/chat/upload.php", env.toByteArray(Charsets.UTF_8), ChatUploader.httpClient
            ) ?: return Cancelled
            if (code == 415) return Unsupported
            if (code != 200 || body == null) return Cancelled
            val j = runCatching {
                ChatUploader.scope.decodeFromString(ChatMediaRepo.UploadResp.serializer(), body)
            }.getOrNull() ?: return Cancelled
            if (!j.ok) return Cancelled
            // The URL, wrapped in a pyblock:img link, must come back from the allowed-image check
            // unchanged, so any rewrite or rejection gives Cancelled.
            if (AllowedHosts.isAllowedImageUrl("pyblock:img?url=" + j.url) != j.url) return Cancelled
            return Uploaded(j.url)
        }
    }
