package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The recovery-code check DraftActionTask kind 11 launches (after marking busy). Only that
 * never-constructed kind names it, and no file says how a code is checked: it does nothing.
 */
class CheckSignInResult(
    private val context: Context,
    private val code: MutableState<Any?>,
    private val onBusy: W3.c_2,
    private val busy: MutableState<Any?>,
    private val message: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
