package app.actions

import kotlinx.coroutines.CoroutineScope

/** The group thread's effect keyed on its line count: scrolls the list to the newest (last) line. */
class ScrollToLatestEffect(private val lines: List<*>, private val listState: c0.y_2, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (lines.isNotEmpty()) listState.f(lines.size - 1)
    }
}
