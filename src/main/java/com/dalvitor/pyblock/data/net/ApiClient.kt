/*
 * Sends signed device requests to the app's API and downloads media, both through clients from
 * TorManager.clientFor. Text calls run sendRequest → sendWithRetry, which waits for Tor, takes
 * device credentials and has doDeviceRequest sign and execute one call, retrying once after a 401
 * or 403. fetchBytes sends an unsigned GET to a full URL, keeps the reply only if its final URL
 * passes isAllowedUrl, and reads the body through readLimited under a size cap with throttled
 * progress.
 */
package com.dalvitor.pyblock.data.net

import android.os.SystemClock
import app.account.DeviceAuth
import app.dm.AllowedHosts
import app.tor.BlindedItem as TorKind
import app.tor.TorManager
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URI
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object ApiClient {

    @JvmField val httpClient = A4.y_2()

    /** Reads the upload replies (ChatMediaUpload). */
    @JvmField val scope = kotlinx.serialization.json.Json { ignoreUnknownKeys = true }

    /**
     * Returns the body for any status code. Null means Tor was not ready, credentials were
     * missing, the refresh failed, or the call threw an IOException, which doDeviceRequest reports
     * as -1 with no body.
     */
    @JvmStatic suspend fun sendRequest(method: String, path: String, body: ByteArray?): String? {
        val client = httpClient
        val primary = sendWithRetry(method, path, body, client)
        if (primary != null) return primary.second
        return null
    }

    suspend fun fetchText(path: String): String? = withContext(Dispatchers.IO) {
        sendRequest("GET", path, null)
    }

    /**
     * Blocking. Returns null on a non-2xx status, a final URL outside AllowedHosts, a missing
     * body, a size above maxSize or any thrown error. A timeoutMs of 0 or less keeps the base call
     * timeout.
     */
    fun fetchBytes(maxSize: Int, url: String, timeoutMs: Long = 0, onProgress: ((Long) -> Unit)? = null): ByteArray? {
        return try {
            var client: OkHttpClient = TorManager.clientFor(httpClient, TorKind.MEDIA)
            if (timeoutMs > 0L) {
                val b = client.newBuilder()
                b.callTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                client = A4.y_2(b)
            }
            val builder = Request.Builder()
            builder.url(url)
            builder.get()
            val request = builder.build()
            val call = client.newCall(request)
            val response = call.execute()
            response.use {
                // The response's own request is tested, so after redirects the host that actually
                // served the bytes is checked.
                if (!it.isSuccessful || !isAllowedUrl(it.request.url.toString())) return null
                val body = it.body ?: return null
                // An unknown length (-1) passes here and is left to the read limit.
                if (body.contentLength() > maxSize) return null
                // one extra byte shows whether the body exceeds the limit
                val limit = maxSize + 1
                // With no declared length the progress target falls back to limit, e.g. maxSize
                // 1000 gives 1001.
                val bytes = body.byteStream().use { stream ->
                    readLimited(stream, limit, if (body.contentLength() > 0) body.contentLength().toInt() else limit, onProgress)
                }
                if (bytes.size <= maxSize) bytes else null
            }
        } catch (_: Throwable) {
            null
        }
    }

    suspend fun postBytes(bs: ByteArray): String? = withContext(Dispatchers.IO) {
        sendRequest("POST", "/api/app/upload.php", bs)
    }

    /**
     * Returns the last attempt's status and body, or null if Tor is down or no credentials can be
     * had.
     */
    suspend fun sendWithRetry(method: String, path: String, body: ByteArray?, client: OkHttpClient): Pair<Int, String?>? {
        if (!TorManager.waitForTor()) return null
        var creds = DeviceAuth.getCredentials() ?: return null
        var result = doDeviceRequest(method, path, body, creds, client)
        val status = result.first
        // rejected credentials: refresh them once and retry
        if (status == 401 || status == 403) {
            // A null result abandons the call instead of returning the rejected response.
            creds = DeviceAuth.resolveCredentials(true) ?: return null
            result = doDeviceRequest(method, path, body, creds, client)
        }
        return Pair(result.first, result.second)
    }

    /**
     * The signature covers the method, the path without its query, the body (empty when null) and
     * the key in creds.second. The device id and the signer's timestamp, nonce and signature go
     * out as headers.
     */
    private fun doDeviceRequest(method: String, path: String, body: ByteArray?, creds: Pair<Int, String>, client: OkHttpClient): Pair<Int, String?> {
        val signedPath = path.substringBefore("?")
        val bodyBytes = body ?: EMPTY_BODY
        val signature = RequestSigner.sign(method, signedPath, bodyBytes, creds.second)
        val builder = Request.Builder()
        builder.url("https://api.example:8443$path")
        builder.header("Content-Type", "application/json")
        // Any method but POST is sent as a bodyless GET, though the body was still signed.
        if (method == "POST") {
            val b = body ?: EMPTY_BODY
            builder.post(b.toRequestBody(jsonMediaType))
        } else {
            builder.get()
        }
        builder.header("X-PyBLOCK-Device-Id", creds.first.toString())
        builder.header("X-PyBLOCK-Timestamp", signature.timestamp)
        builder.header("X-PyBLOCK-Nonce", signature.nonce)
        builder.header("X-PyBLOCK-Signature", signature.signature)
        val request = builder.build()
        return try {
            // Only IOException becomes -1; other exceptions reach the caller.
            val cli = TorManager.clientFor(client, TorKind.UPLOADS)
            cli.newCall(request).execute().use {
                Pair(it.code, it.body?.string())
            }
        } catch (_: IOException) {
            Pair(-1, null)
        }
    }

    /**
     * Unparsable URLs, non-https schemes and URLs without a host are rejected.
     */
    fun isAllowedUrl(url: String): Boolean {
        val uri = try {
            URI(url)
        } catch (_: Throwable) {
            return false
        }
        if (uri.scheme != "https") return false
        val host = uri.host?.lowercase() ?: return false
        return host in AllowedHosts.hosts
    }

    private val jsonMediaType = "application/json".toMediaType()
    private val EMPTY_BODY = ByteArray(0)

    /**
     * Reads 16 KiB chunks into memory. expectedTotal only forces a progress report and never stops
     * the read.
     */
    private fun readLimited(
        stream: InputStream,
        limit: Int,
        expectedTotal: Int,
        onProgress: ((Long) -> Unit)?
    ): ByteArray {
        val value = ByteArrayOutputStream()
        val buffer = ByteArray(16384)
        var lastProgressMs: Long? = null
        if (onProgress != null) {
            lastProgressMs = SystemClock.elapsedRealtime()
            onProgress(0L)
        }
        var total = 0
        while (true) {
            val read = stream.read(buffer)
            if (read < 0) break
            total += read
            // The chunk that passes limit is not written, so at most limit bytes come back.
            if (total > limit) break
            value.write(buffer, 0, read)
            if (onProgress != null) {
                val now = SystemClock.elapsedRealtime()
                // report at most every 250 ms, and always once the expected total is reached
                if (total >= expectedTotal || lastProgressMs == null || now - lastProgressMs >= 250L) {
                    lastProgressMs = now
                    onProgress(total.toLong())
                }
            }
        }
        return value.toByteArray()
    }
}
