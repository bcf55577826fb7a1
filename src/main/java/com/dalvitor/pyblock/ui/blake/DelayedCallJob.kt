package com.dalvitor.pyblock.ui.blake

import c0.y_2
import kotlinx.coroutines.CoroutineScope

/** MeshUpdateTask's pick: the list in [list] goes back to its first item (DelayCoroutine then scrolls the other list to the pick). */
class DelayedCallJob(val list: y_2, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        y_2.j(list, 0)
    }
}
