/*
 * Forwards each Tor state change to GroupManager.onTorState, skipping consecutive equal states so
 * a repeat is not handled twice.
 */
package app.group

import app.tor.TorManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

internal val flowCollectJob: suspend CoroutineScope.() -> Unit = {
    TorManager.stateFlow
        .distinctUntilChanged { old, new -> old == new }
        .collect {
            GroupManager.onTorState(it)
        }
}
