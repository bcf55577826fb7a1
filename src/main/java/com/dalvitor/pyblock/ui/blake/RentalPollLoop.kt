/*
 * Does nothing without a source pair. If delayProvider.d() is a nonzero Float, it runs a
 * ForwardingLauncher inside coroutineScope. Otherwise it calls f directly with each half of the
 * pair.
 */
package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.coroutineScope

class RentalPollLoop(
    private val source: Pair<Any?, Any?>?,
    private val delayProvider: W.d_2,
    private val action: W.d_2
) {
    suspend fun run() {
        val current = source ?: return
        if (delayProvider.d() as Float != 0f) {
            coroutineScope {
                ForwardingLauncher(current, delayProvider, action).run()
            }
        } else {
            action.f(current.first)
            delayProvider.f(current.second)
        }
    }
}
