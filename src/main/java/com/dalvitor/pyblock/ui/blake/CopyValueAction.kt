package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** A setting row's tap: copies its full value and flags the row as copied. */
class CopyValueAction(
    private val clipboard: ClipboardManager,
    private val value: String,
    private val copied: MutableState<Any?>,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        clipboard.setText(AnnotatedString(value))
        copied.value = true
    }
}

/** Switches a copied row's caption back after 2 s (the effect is keyed on the flag). */
class CopiedFlagReset(
    private val copied: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (copied.value == true) {
            delay(2000)
            copied.value = false
        }
    }
}
