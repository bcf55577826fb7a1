package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.CoroutineScope

/** Runs [compute] for the entry [definitionKey]: a null result removes the entry, otherwise the
 *  entry is shown with the result as info (a failure or an empty result shows it without info). */
private suspend fun statusUpdateTask(
    definitionKey: String,
    compute: suspend () -> String?
) {
    // An exception becomes "", so a failure shows the entry without info instead of removing it.
    val huge = runCatching { compute() }.getOrDefault("")
    if (huge == null) {
        ScopedJobRegistry.removeScope(definitionKey)
    } else {
        huge.ifEmpty { null }.let { reported ->
            ScopedJobRegistry.jobsState.value = (ScopedJobRegistry.jobsState.value as List<ListItem>).map {
                // Only the entry whose id matches is replaced; all others are kept unchanged.
                if (it.id == definitionKey) ListItem.copyWith(it, true, reported) else it
            }
        }
    }
}

/** The task ScopedJobRegistry.startScoped launches on its scope for the job [definitionKey]. */
class StatusUpdateTask(private val definitionKey: String, private val compute: suspend () -> String?, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = statusUpdateTask(definitionKey, compute)
}
