package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.tor.watchNetworkChanges
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * MainActivity.onResume's watch: network changes are handed to Tor (app.tor.watchNetworkChanges)
 * while the activity stays resumed; the next onResume starts the watch again.
 */
class ObserveOnResume(private val owner: LifecycleOwner, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = coroutineScope {
        val watch = launch { watchNetworkChanges() }
        owner.lifecycle.currentStateFlow.first { !it.isAtLeast(Lifecycle.State.RESUMED) }
        watch.cancel()
    }
}
