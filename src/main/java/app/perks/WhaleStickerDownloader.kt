/*
 * Loads the whale sticker pack. It first imports the copy cached in filesDir, then downloads a
 * fresh pack over Tor and overwrites the cache only if WhalePackImporter accepts it.
 */
package app.perks

import android.content.Context
import app.tor.BlindedItem as TorChannel
import app.tor.TorManager
import java.io.File
import okhttp3.Request

class WhaleStickerDownloader(
    private val context: Context,
) {
    suspend fun run() {
        // Failures while reading or importing the cached copy are swallowed, so the download still
        // runs.
        runCatching {
            val cached = File(context.filesDir, "whale_monthly.json")
            if (cached.exists()) WhalePackImporter.importWhalePack(cached.readText())
        }
        // Without Tor only the cached pack is applied.
        if (!TorManager.waitForTor()) return
        val request = Request.Builder()
            .url("https://appserver.example:8443/api/app/stickers/whale_monthly.json")
            .header("Cache-Control", "no-cache")
            .build()
        // Any exception or unsuccessful status ends run without touching the cached file.
        val body = runCatching {
            val client = TorManager.clientFor(WhalePackImporter.client, TorChannel.MEDIA)
            val response = client.newCall(request).execute()
            val responseBody = response.use { resp ->
                if (resp.isSuccessful) resp.body?.string() else null
            }
            responseBody
        }.getOrNull() ?: return
        // Writing only after a successful import keeps a rejected download from replacing the
        // cached pack.
        if (WhalePackImporter.importWhalePack(body)) {
            runCatching { File(context.filesDir, "whale_monthly.json").writeText(body) }
        }
    }
}
