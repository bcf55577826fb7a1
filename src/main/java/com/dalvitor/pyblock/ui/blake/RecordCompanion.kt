package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import app.dm.NostrEvent
import app.media2.NeedsModels
import kotlinx.coroutines.CoroutineScope

/** LaunchAction3 kind 0's job (the missing-models dialog's download button): downloadTranslation, then the translation. */
@Suppress("UNCHECKED_CAST")
class RecordCompanion(
    private val context: Context,
    private val request: NeedsModels,
    private val progress: MutableState<*>,
    private val message: MutableState<*>,
    private val scope: CoroutineScope,
    private val event: NostrEvent,
    private val text: MutableState<*>,
    private val models: MutableState<*>,
    private val languages: MutableState<*>,
    completion: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launched: CoroutineScope) = downloadTranslation(
        context, request, progress as MutableState<Int?>, message as MutableState<Int?>, scope, event,
        text as MutableState<String?>, models as MutableState<NeedsModels?>, languages as MutableState<List<String>?>,
    )
}
