package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The job BlakeActionTask kind 3 launches with its flag, context and two states. Only that never-constructed
 * kind names it, and nothing says what it toggles: it does nothing.
 */
class ToggleJob(
    private val enabled: Boolean,
    private val context: Context,
    private val state: MutableState<*>,
    private val otherState: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
