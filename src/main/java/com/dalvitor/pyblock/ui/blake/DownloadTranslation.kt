/*
 * Downloads the models a request needs on the IO dispatcher and publishes percent progress while
 * it runs. On success it starts loading in the given scope. On failure it reports why by putting a
 * string resource id in ignored. Progress goes back to null once the download ends, whatever the
 * outcome.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.R
import app.dm.NostrEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media2.DownloadState
import app.media2.NeedsModels
import app.media2.TranslationDownloader

suspend fun downloadTranslation(
    activity: Context,
    request: NeedsModels,
    progress: MutableState<Int?>,
    ignored: MutableState<Int?>,
    loadingScope: kotlinx.coroutines.CoroutineScope,
    event: NostrEvent,
    loading: MutableState<String?>,
    error: MutableState<NeedsModels?>,
    preview: MutableState<List<String>?>,
) {
    progress.value = 0
    ignored.value = null
    val result = kotlinx.coroutines.withContext(Dispatchers.IO) {
        // Percent is done*100/total with integer division, so 50 of 200 gives 25; a total of zero
        // or less shows 0 instead of dividing by zero.
        TranslationDownloader(activity, request.keys, W3.e { done, total -> progress.value = if (total as Long > 0L) ((done as Long) * 100 / total).toInt() else 0; Unit }, null).invokeSuspend(Unit)
    }
    progress.value = null
    when (result) {
        DownloadState.done -> {
            val context = request.source
            // Loading runs in the caller's scope, so this function returns without waiting for it.
            loadingScope.launch {
                WalletStatusLoader(activity, event, context, loading, ignored, error, preview).run()
            }
        }
        DownloadState.offline -> ignored.value = R.string.need_offline
        DownloadState.failed -> ignored.value = R.string.download_failed
    }
}
