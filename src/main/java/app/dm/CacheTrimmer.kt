/*
 * Waits out a burst of requests, then saves a capped snapshot of all conversations on the IO
 * dispatcher. Only after a successful save does it release pending processed ids that the snapshot
 * holds or that have aged out.
 */
package app.dm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatViewModel.cacheTrimmer() {
    delay(800) // debounce bursts into one save
    // Cleared once the wait ends, so the field no longer refers to this run while it saves.
    commitJob = null
    // at most 1000 messages per conversation and 20000 in total
    val snap = _state.value.conversations
        .mapValues { (_, convo) ->
            if (convo.size > 1000) convo.takeLast(1000) else convo
        }
        .let { capped ->
            if (capped.values.sumOf { it.size } <= 20000) capped else capped
                .flatMap { it.value }
                .sortedByDescending { it.timestamp }
                .take(20000)
                .map { it.id }
                .toSet()
                .let { keep -> capped.mapValues { (_, convo) -> convo.filter { it.id in keep } }
                    .filterValues { it.isNotEmpty() } }
        }
    val committed = withContext(Dispatchers.IO) { saveArchive(snap) }
    // A failed save keeps every pending id. For example, with now = 100, an id seen at 60 is 40 s
    // old and is dropped unless catchingUp is set.
    if (committed && pendingProcessed.isNotEmpty()) {
        val archivedIds = snap.values.flatten().map { it.id }.toHashSet()
        val now = ChatViewModel.nowSeconds()
        // release ids that are archived now, or older than 30 s unless still catching up
        val dropped = pendingProcessed.entries
            .filter { (id, seenAt) -> id in archivedIds || (!catchingUp && now - seenAt > 30L) }
            .map { it.key }
        if (dropped.isNotEmpty()) {
            // The in-memory map is pruned first. Persisting the dropped ids runs in a separate
            // coroutine that this function does not wait for.
            dropped.forEach { pendingProcessed.remove(it) }
            viewModelScope.launch(Dispatchers.IO) { saveProcessed(dropped) }
        }
    }
}
