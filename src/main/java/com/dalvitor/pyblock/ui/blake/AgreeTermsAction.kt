/*
 * Gates a pool join behind a confirmation check when a vault password exists, then runs the join
 * continuation and calls onSuccess. Failures become text in localErrorInfo, and the loading flag
 * in repo is cleared on every path.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.Coin
import com.dalvitor.pyblock.data.gebo.GeboWire
import app.zaldanix.GeboException
import app.zaldanix.GeboRepository
import app.zaldanix.JoinGeboPoolContinuation
import kotlinx.coroutines.withContext
import app.vault.VaultKeys
import com.dalvitor.pyblock.ui.blake.BlakeTextKt.setLoading

/**
 * Confirms the request when confirmation is required, then joins the gebo pool with [terms].
 * Failures are written into [localErrorInfo] through the `%s` placeholder of [successMsg].
 */
internal suspend fun AgreeTermsAction(
    intentHash: String,
    ctx: Context,
    terms: GeboWire.Terms,
    fa: Coin,
    onSuccess: () -> Unit,
    successMsg: String,
    errorMessages: Map<Throwable, String>,
    repo: MutableState<Boolean>,
    termsAgreed: MutableState<String>,
    localErrorInfo: MutableState<String>,
) {
    // Without a vault password, confirmation is skipped and treated as granted.
    val confirmed = if (VaultKeys.hasPassword.value) RequestGate.checkIdle(intentHash) else true
    if (!confirmed) {
        setLoading(repo, false)
        return
    }

    try {
        // An empty termsAgreed string is passed to the join as null.
        val backendEntries = termsAgreed.value.takeIf { it.isNotEmpty() }
        // The join runs in the repository scope's coroutine context, not the caller's.
        withContext(GeboRepository.scope.coroutineContext) {
            JoinGeboPoolContinuation(ctx, terms, fa, backendEntries)()
        }
        onSuccess()
    } catch (e: GeboException) {
        // A mapped message for this exception wins; otherwise its own message is used, or empty
        // text.
        val msg = errorMessages[e]
            ?: e.message.orEmpty()
        localErrorInfo.value = successMsg.replace("%s", msg)
    } catch (e: Exception) {
        localErrorInfo.value = successMsg.replace("%s", e.message.orEmpty())
    } finally {
        // Clears loading after success or any caught failure; the early return above clears it
        // itself.
        setLoading(repo, false)
    }
}
