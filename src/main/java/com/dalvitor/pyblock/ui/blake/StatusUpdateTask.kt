package com.dalvitor.pyblock.ui.blake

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
            ScopedJobRegistry._jobs.value = ScopedJobRegistry._jobs.value.map {
                // Only the entry whose id matches is replaced; all others are kept unchanged.
                if (it.id == definitionKey) it.copyWith(show = true, info = reported) else it
            }
        }
    }
}
