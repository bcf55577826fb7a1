package com.dalvitor.pyblock.ui.blake

import androidx.compose.ui.geometry.Offset

/** A message bubble's tap (ObserveStateJob): hands the message to [callback] while taps are enabled. */
class ValueForwarder(
    private val enabled: Boolean,
    private val callback: (Any?) -> Unit,
    private val message: Any?,
) : (Offset) -> Unit {
    override fun invoke(p1: Offset) {
        if (enabled) callback(message)
    }
}
