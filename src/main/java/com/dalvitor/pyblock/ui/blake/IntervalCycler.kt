package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.delay
import state.CounterState

/** Advances [indexHolder] through [items] in a loop while [repeat] is set, waiting the
 *  current frame's delay (100 ms when missing, clamped to 20..10000 ms) before each step. */
private suspend fun IntervalCycler(
    repeat: Boolean,
    delays: IntArray,
    items: List<*>,
    indexHolder: CounterState
) {
    if (!repeat) return
    while (true) {
        // An index past the end of delays uses 100 ms; for example, 5 becomes 20 and 50000 becomes
        // 10000.
        val durationMillis = delays.getOrElse(indexHolder.index) { 100 }.toLong().coerceIn(
            20L,
            10_000L
        )
        // Wraps to 0 after the last item; an empty items list makes % throw ArithmeticException.
        delay(durationMillis); indexHolder.index =
            (indexHolder.index + 1) % items.size
    }
}
