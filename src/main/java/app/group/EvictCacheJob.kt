package app.group

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// After the delay, reconnects the group if it is still wanted and has no live connection.
internal fun evictCacheJob(delayMillis: Long, key: String): suspend CoroutineScope.() -> Unit = {
    delay(delayMillis)
    val manager = GroupManager.INSTANCE
    synchronized(manager) {
        // Rechecked under the manager lock after the delay, since the group state may have changed
        // meanwhile.
        if (GroupManager.started && key in GroupManager.lastGroupKeys as Set<*> &&
            GroupManager.connections[key] == null && GroupManager.pendingGroups.isNotEmpty()
        ) manager.connect(key)
    }
}
