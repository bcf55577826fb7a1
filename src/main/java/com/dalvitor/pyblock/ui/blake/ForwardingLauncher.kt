package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** RentalPollLoop's nonzero branch: animates action to the pair's first and delayProvider to its second, both at once. */
class ForwardingLauncher(
    private val target: Pair<Any?, Any?>,
    private val delayProvider: W.d_2,
    private val action: W.d_2,
) {
    suspend fun run() = coroutineScope {
        launch { action.a.animateTo((target.first as Number).toFloat()) }
        launch { delayProvider.a.animateTo((target.second as Number).toFloat()) }
    }
}
