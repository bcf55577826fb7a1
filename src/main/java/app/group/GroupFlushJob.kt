package app.group

import app.tor.TorManager
import kotlinx.coroutines.CoroutineScope

// Runs a group sync when Tor reports that it is usable.
internal val groupFlushJob: suspend CoroutineScope.() -> Unit = {
    if (TorManager.awaitReady()) GroupManager.INSTANCE.sync()
}
