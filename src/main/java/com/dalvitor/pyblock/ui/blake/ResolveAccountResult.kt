/*
 * Runs a slot-clearing task for the entered address on the IO dispatcher and clears the busy
 * state. It then maps the task's outcome to a message and a success flag in resultState.
 * ResolveAccountResult wraps this as a coroutine block and casts its untyped states to the types
 * the function expects.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import app.canary.AccountRepo
import app.canary.ClearSlotTask
import app.canary.RecoveryStep
import com.dalvitor.pyblock.ui.blake.BlakeTextKt.setBusy
import com.dalvitor.pyblock.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resolveAccountResult(
    context: android.content.Context,
    accountRepo: AccountRepo,
    inputState: MutableState<String>,
    callback: (Boolean) -> Unit,
    busyFlag: MutableState<Boolean>,
    resultState: MutableState<Pair<String, Boolean>>,
) {
    // The address is read once before the task, so later edits to the input don't affect this run.
    val address = inputState.value
    // ClearSlotTask runs on the IO dispatcher, and its outcome is matched against the
    // RecoveryStep values below.
    val outcome = withContext(Dispatchers.IO) {
        (ClearSlotTask(context, address, accountRepo, null) as suspend CoroutineScope.() -> Any?)(this)
    }
    // Busy is cleared before the outcome is examined, whatever the outcome is.
    setBusy(callback, busyFlag, false)
    val res = when (outcome) {
        // Only this outcome counts as success, and it also empties the input field.
        RecoveryStep.fourth -> {
            inputState.value = ""
            Pair(context.getString(R.string.canaryGiftReady), true)
        }
        RecoveryStep.second -> {
            Pair(context.getString(R.string.canaryAllClaimed), false)
        }
        else -> Pair(context.getString(R.string.canaryFailed), false)
    }
    resultState.value = res
}

/** The slot-clearing job ActionCoroutine launches: [resolveAccountResult] with its states. */
class ResolveAccountResult(
    private val context: Context,
    private val accountRepo: AccountRepo,
    private val inputState: MutableState<Any?>,
    private val callback: (Boolean) -> Unit,
    private val busyFlag: MutableState<Any?>,
    private val resultState: MutableState<Any?>,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * These casts are unchecked, so a state holding another type fails only when its value is
     * later used as the expected type.
     */
    override suspend fun invoke(p1: CoroutineScope) =
        resolveAccountResult(context, accountRepo, inputState as MutableState<String>, callback, busyFlag as MutableState<Boolean>, resultState as MutableState<Pair<String, Boolean>>)
}
