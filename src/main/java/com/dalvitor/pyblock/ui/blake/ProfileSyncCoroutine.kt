/*
 * Fetches the models a message needs, then starts its follow-up sync or records why it could not.
 * run marks the message id in pendingMap while TranslationDownloader runs on the IO dispatcher,
 * clears the mark, and turns the returned DownloadState into either a launched SyncItemState or a
 * torState update.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import app.dm.ChatViewModel
import app.dm.DmMessage
import app.dm.NostrUiState
import app.dm.ScreenContentLambda
import app.media2.DownloadState
import app.media2.NeedsModels
import app.media2.TranslationDownloader
import app.media2.TranslationState
import app.media2.TranslationTable
import F0.z_2 as TxBuilder2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileSyncCoroutine(
    private val pendingMap: TxBuilder2,
    private val entry: DmMessage,
    private val context: Context,
    private val request: NeedsModels,
    private val repository: ChatViewModel,
    private val key: String,
    private val scope: CoroutineScope,
    private val torState: MutableState<TranslationTable>,
    private val downloadState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    /** SendAction kind 0's launch: the states as it holds them, then its completion. */
    @Suppress("UNCHECKED_CAST")
    constructor(
        pendingMap: TxBuilder2, entry: DmMessage, context: Context, request: NeedsModels, repository: ChatViewModel, key: String,
        scope: i4.y_2, torState: v0.U_2, downloadState: v0.U_2, errorState: v0.U_2, completion: Any?,
    ) : this(pendingMap, entry, context, request, repository, key, scope as CoroutineScope, torState as MutableState<TranslationTable>,
        downloadState as MutableState<Any?>, errorState as MutableState<Any?>)

    override suspend fun invoke(launched: CoroutineScope) = run()

    suspend fun run() {
        // The 0 entry marks this message as pending; ScreenContentLambda gets the same map.
        pendingMap.put(entry.id, 0)
        val torResult = withContext(Dispatchers.IO) {
            (TranslationDownloader(context, request.keys, ScreenContentLambda(pendingMap, 6, entry), null) as suspend CoroutineScope.() -> Any?).invoke(this)
        }
        // Cleared once the download returns, whatever its result.
        pendingMap.remove(entry.id)
        val nostrState = repository.stateFlow.value as NostrUiState
        // Null when the conversation under key is missing or no longer holds this id; withUpdate
        // receives that null as is.
        val dm = (nostrState.conversations[key] as List<DmMessage>?)?.firstOrNull { it.id == entry.id }
        // Whole seconds, e.g. 12_345 ms gives 12.
        val now = System.currentTimeMillis() / 1000
        // Any result other than the three below changes no state.
        when (torResult) {
            DownloadState.done -> {
                val source = request.source
                val syncTask = SyncItemState(context, entry, source, repository, key, torState, downloadState, errorState, null)
                // Fire-and-forget: run returns before the sync ends, and the sync shares the same
                // key and states.
                scope.launch { syncTask.run() }
            }

            // Records TOR_WAIT with the message text, the looked-up message and the timestamp; a
            // failure below records DOWNLOAD_FAILED the same way.
            DownloadState.offline -> torState.value =
                (torState.value).withUpdate(
                    entry.id, entry.text,
                    TranslationState.TOR_WAIT, dm, now,
                )

            DownloadState.failed -> torState.value =
                (torState.value).withUpdate(
                    entry.id,
                    entry.text,
                    TranslationState.DOWNLOAD_FAILED,
                    dm,
                    now,
                )
        }
    }
}
