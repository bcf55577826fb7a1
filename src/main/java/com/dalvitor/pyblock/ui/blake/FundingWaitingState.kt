package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The funding wait ActionTask2 kind 6 launches for an amount. Only that never-constructed kind names it,
 * and nothing says what it waits on: it does nothing.
 */
class FundingWaitingState(
    private val amount: Long,
    private val first: MutableState<Any?>,
    private val second: MutableState<Any?>,
    private val third: MutableState<Any?>,
    private val clock: state.Clock,
    private val error: MutableState<Any?>,
    private val busy: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
