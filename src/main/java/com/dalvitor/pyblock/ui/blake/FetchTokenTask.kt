package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.gebo.GeboSession
import kotlinx.coroutines.CoroutineScope

/**
 * The token fetch ActionTask2 kind 5 launches (after setting busy and clearing the error). Only that
 * never-constructed kind names it, and nothing says which token it fetches: it does nothing.
 */
class FetchTokenTask(
    private val url: String,
    private val context: Context,
    private val session: GeboSession.State,
    private val onDone: callbacks.ActionCallback,
    private val key: String,
    private val busy: MutableState<Any?>,
    private val error: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
