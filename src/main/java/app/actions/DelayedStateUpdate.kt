package app.actions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun delayedStateUpdate(
    source: LazyListState,
    offset: Int,
    message: String,
    state: MutableState<String?>
) {
    source.scrollToItem(offset + 1)
    state.value = message
    // The message shows for 1.2 seconds, then is cleared.
    delay(1200)
    state.value = null
}
