package com.dalvitor.pyblock.ui.blake

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import app.canary.CanaryMonitor
import app.canary.EntryLookupResult
import app.canary.KeyLookupResult
import app.canary.LoadCanaryAction
import app.canary.PostUnlockTask
import app.canary.SlotLookupResult
import app.canary.UnlockVault
import app.vault.VaultKeys
import com.dalvitor.pyblock.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The unlock card's submit (SubmitAction kind 1): UnlockVault resolves the typed secret, and what
 * it opens is applied. The vault's password unlocks the vault (then the canary record is loaded
 * and its monitor started); a space's password hands the space key to the process restart
 * (RegisterDeviceJob); a PIN slot runs PostUnlockTask (its wipes, then the unlock). Anything else
 * is a wrong password. The vault's lock generation is read first, so a lock in the meantime
 * refuses the unlock.
 */
internal suspend fun unlockWithSecret(
    context: Context,
    input: MutableState<String>,
    busy: MutableState<Boolean>,
    error: MutableState<String?>,
    onDone: W3.a_2,
) {
    val secret = input.value
    val generation = VaultKeys.generation
    val found = withContext(Dispatchers.IO) {
        UnlockVault(null, context, secret).invokeSuspend(Unit)
    }
    val opened = when (found) {
        is KeyLookupResult -> try {
            VaultKeys.unlock(context, found.keyBytes, false, generation).also { ok ->
                if (ok) CanaryMonitor.scope.launch { LoadCanaryAction(context.applicationContext, null).invokeSuspend(Unit) }
            }
        } finally {
            found.keyBytes.fill(0)
        }
        is EntryLookupResult -> {
            val activity = context as? Activity
            if (activity == null) {
                found.entry.wipeKeys()
                false
            } else withContext(Dispatchers.IO) {
                RegisterDeviceJob(activity, found.entry, null).invokeSuspend(Unit) as Boolean
            }
        }
        is SlotLookupResult -> withContext(Dispatchers.IO) {
            PostUnlockTask(context, found.slot, generation, null).invokeSuspend(Unit) as Boolean
        }
        else -> false
    }
    busy.value = false
    input.value = ""
    if (opened) onDone.a() else error.value = context.getString(R.string.err_wrong_password)
}

/** The job SubmitAction kind 1 launches: [unlockWithSecret] with its states. */
class UnlockCoroutine(
    private val context: Context,
    private val input: MutableState<Any?>,
    private val busy: MutableState<Any?>,
    private val error: MutableState<Any?>,
    private val onDone: W3.a_2,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) = unlockWithSecret(
        context, input as MutableState<String>, busy as MutableState<Boolean>, error as MutableState<String?>, onDone,
    )
}
