package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.CoroutineScope

/** The block app.actions' ActionRunner (kind 7) launches: the list scrolls back to its first item. */
class ListScrollJob(private val state: c0.y_2, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.j(0)
    }
}
