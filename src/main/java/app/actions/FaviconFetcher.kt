/*
 * Loads a site icon into a Compose state at most once. It returns early unless it is enabled, the
 * url and site reference are present and no icon is set yet. Otherwise it fetches compressed bytes
 * for the site and decodes them, keeping the thumbnail or else the first overlay. It stores the
 * result in GroupCache under the lowercased sha and then publishes it to iconState.
 */
package app.actions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import app.dm.ImageRef
import app.group.AvatarCompressor
import app.group.GroupCache
import com.dalvitor.pyblock.ui.blake.ResultWrapper
import com.dalvitor.pyblock.ui.blake.decodeImage
import java.util.Locale

suspend fun faviconFetcher(
    enabled: Boolean,
    url: String?,
    fallbackSite: ImageRef?,
    iconState: MutableState<ImageBitmap?>
) {
    if (!enabled) return
    val resolved = url ?: return
    val site = fallbackSite ?: return
    // Once an icon is set, later launches with the same state do nothing.
    if (iconState.value != null) return

    val compressed = AvatarCompressor.fetchCompressed(site)
    val bitmap = compressed?.let { bytes ->
        (decodeImage(bytes, 512) as? ResultWrapper)?.payload?.let { decoded ->
            decoded.thumbnail ?: decoded.overlays?.firstOrNull() as ImageBitmap?
        }
    }
    if (bitmap != null) {
        synchronized(GroupCache.INSTANCE) {
            // Writes to the shared cache are serialized on GroupCache.INSTANCE, and Locale.ROOT
            // makes the key the same on every device locale.
            GroupCache.cache[site.sha.lowercase(Locale.ROOT)] = bitmap
        }
        iconState.value = bitmap
    }
}

/** The launched effect GroupLineRenderer keys on the favicon's url: runs [faviconFetcher]. */
@Suppress("UNCHECKED_CAST")
class FaviconFetcher(
    private val enabled: Boolean,
    private val url: String?,
    private val fallbackSite: ImageRef?,
    private val iconState: MutableState<Any?>,
    completion: Any?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) =
        faviconFetcher(enabled, url, fallbackSite, iconState as MutableState<ImageBitmap?>)
}
