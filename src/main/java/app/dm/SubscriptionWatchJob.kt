package app.dm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The watch over the chat socket's subscriptions (ChatViewModel.subsJob, started by
 * RelayListener once the socket opens): every minute, a dropped socket is opened again.
 */
class SubscriptionWatchJob(private val vm: ChatViewModel, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (!vm.closed) {
            delay(60_000L)
            if (!(vm.stateFlow.value as NostrUiState).connected) vm.updateConnection()
        }
    }
}
