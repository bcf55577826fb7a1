/*
 * Loads one page of chat messages and hands it to notificationAttempted. When enabled, a fresh
 * page is fetched on the Default dispatcher while a timer coroutine turns on the loading indicator
 * if the fetch runs past two seconds. The page is then either built synchronously or loaded
 * asynchronously.
 */
package app.dm

import android.app.Application
import app.res.getString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builds a page of messages and hands it to [notificationAttempted].
 *
 * When [enabled], a fresh page is loaded first; the loading indicator
 * appears if that load takes longer than two seconds.
 */
suspend fun ChatViewModel.RefreshJob(
    scope: CoroutineScope,
    enabled: Boolean,
    pool: List<String>,
    newNotification: Int,
    newCursor: String?,
    notificationAttempted: (NostrEvent?) -> Unit,
    publishStatus: Boolean,
    errorCallback: String?,
) {
    // One timestamp is shared by the fetch and the page build.
    val queueReplay = nowSeconds()

    val page = if (enabled) {
        val kick = scope.launch { ResetStatusJob() }
        val batch = withContext(Dispatchers.Default) {
            LoadPageCoroutine(queueReplay, newNotification, pool, newCursor)
        }
        // If the load finishes within two seconds, the indicator never appears; the update below
        // clears it in case it did.
        kick.cancel()
        _uiState.update {
            it.copy(
                loadingEarlierMessages = false,
            )
        }
        batch
    } else {
        pool
    }
    // Only the fresh load can give null, since pool is non-null.
    if (page == null) return

    if (!useAsyncPageLoad) {
        val chat = ChatOps.buildChatPage(
            getApplication<Application>(),
            newNotification,
            newCursor,
            page, // the pool (fresh page if enabled, original if not)
            queueReplay,
        )
        if (chat != null) notificationAttempted(chat)
        return
    }

    // Any exception from the async load becomes null here.
    val outcome = runCatching {
        ChatOps.loadChatPage(
            getApplication<Application>(),
            newNotification,
            newCursor,
            page,
            queueReplay,
            publishStatus,
        )
    }.getOrNull()

    if (outcome != null) {
        notificationAttempted(outcome)
    } else if (publishStatus) {
        // A null errorCallback keeps the existing errorMessage.
        _uiState.update {
            it.copy(
                loadErrorText = getString(
                    R.string.dm_error_couldnt_load_messages,
                ),
                errorMessage = errorCallback ?: it.errorMessage,
            )
        }
    }
}
