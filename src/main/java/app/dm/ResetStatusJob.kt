package app.dm

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/** Turns the earlier-messages loading indicator on after two seconds. */
internal suspend fun ChatViewModel.ResetStatusJob() {
    // RefreshJob cancels this once its page is loaded, so fast loads never show the indicator.
    delay(2000)
    _uiState.update {
        it.copy(
            loadingEarlierMessages = true,
        )
    }
}
