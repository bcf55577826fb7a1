/*
 * Wraps delayMs and clock as a coroutine block whose invocation passes both to y_2.f.
 */
package com.dalvitor.pyblock.ui.blake

import c0.y_2
import kotlinx.coroutines.CoroutineScope

class DelayCoroutine(
    val delayMs: Int,
    completion: Any?,
    val clock: y_2
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        y_2.f(delayMs, clock)
    }
}
