package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/** CollectFlowCoroutine's long-press handler (kind 6, the only one the files build): hands the pressed offset to sink. */
class StateCallback(private val kind: Int, private val sink: MutableState<Any?>) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        sink.value = offset
    }
}
