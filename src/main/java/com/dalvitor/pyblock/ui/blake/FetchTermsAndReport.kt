/*
 * Sends the given terms for a chain once a lease is obtained, and reports the outcome through
 * Compose states. The returned string goes to resultState. A FeeNeedsConfirm goes to errorState so
 * the caller can confirm the fee. Any other failure becomes a formatted error message.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import app.zaldanix.GeboException
import app.zaldanix.GeboRepository
import app.vault.ChainMode
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.blake.FeeNeedsConfirm
import com.dalvitor.pyblock.data.gebo.GeboWire

suspend fun fetchTermsAndReport(
    chainKey: String,
    context: android.content.Context,
    errorMessages: Map<GeboException, String>,
    terms: GeboWire.Terms,
    acceptTerms: Boolean,
    resultState: MutableState<String>,
    errorState: MutableState<FeeNeedsConfirm?>,
    messageState: MutableState<String>,
    loadingState: MutableState<Boolean>,
) {
    try {
        // Without a lease the function returns early, and the finally block still clears the
        // loading flag.
        val record = RequestGate.acquireLease(chainKey, ChainMode.ONCHAIN) ?: return
        resultState.value = GeboRepository.sendExactTerms(context, record, terms, acceptTerms)
    } catch (e: FeeNeedsConfirm) {
        errorState.value = e
    } catch (e: GeboException) {
        val key = e
        // A message mapped for this exception is used first. Otherwise the exception's own message
        // is used, or an empty string.
        val msg = errorMessages[key] ?: e.message.orEmpty()
        messageState.value = context.getString(R.string.geboError, msg)
    } catch (e: Exception) {
        messageState.value = context.getString(R.string.geboError, e.message.orEmpty())
    } finally {
        // Runs on every path, including the early return, so loading never stays on.
        loadingState.value = false
    }
}
