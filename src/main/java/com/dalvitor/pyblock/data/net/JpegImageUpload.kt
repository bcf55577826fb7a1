/*
 * Uploads JPEG bytes as base64 JSON tagged image/jpeg to the chat upload endpoint. Returns the
 * server URL, or null on a failed request, an unparsable reply or ok false.
 */
package com.dalvitor.pyblock.data.net

import android.util.Base64
import app.dm.AllowedHosts
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class JpegImageUpload(private val data: ByteArray) {
    suspend fun run(): String? {
        val env = buildJsonObject {
            put("data", Base64.encodeToString(data, Base64.NO_WRAP))
            put("mime", "image/jpeg")
        }.toString()
        val raw = ApiClient.sendRequest("POST", "/api/app/chat/upload.php", env.toByteArray(Charsets.UTF_8)) ?: return null
        val j = runCatching {
            ApiClient.scope.decodeFromString(UploadResp.serializer(), raw)
        }.getOrNull() ?: return null
        // The URL must come back unchanged from the pyblock:img allow-list check to be returned.
        return if (j.ok && AllowedHosts.isAllowedImageUrl("pyblock:img?url=" + j.url) == j.url) j.url else null
    }
}
