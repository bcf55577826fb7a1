package com.dalvitor.pyblock.ui.blake

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import com.dalvitor.pyblock.data.net.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * BlakeMessageContent.ResultCard's link thumbnail: the image at url (ApiClient.fetchBytes: an allowed
 * https host, over Tor, at most 8 MiB as the chat images), decoded and drawn in the modifier;
 * nothing while it loads or when it fails.
 */
object RemoteImage {
    @JvmStatic
    @Composable
    fun render(url: String, modifier: Modifier?, contentDescription: String? = null, contentScale: ContentScale? = null) {
        val image = produceState<ImageBitmap?>(null, url) {
            value = withContext(Dispatchers.IO) {
                ApiClient.fetchBytes(8 * 1024 * 1024, url)?.let { BitmapFactory.decodeByteArray(it, 0, it.size)?.asImageBitmap() }
            }
        }
        image.value?.let { Image(it, contentDescription, modifier ?: Modifier, contentScale = contentScale ?: ContentScale.Crop) }
    }
}
