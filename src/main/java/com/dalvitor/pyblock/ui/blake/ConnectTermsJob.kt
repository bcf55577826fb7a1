/*
 * Leases an on-chain address record and sends the terms through GeboRepository, putting the
 * returned name into nameState. FeeNeedsConfirm is passed to errorState unchanged. Other failures
 * become a formatted connect-error string. The loading flag is cleared whatever the outcome.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.blake.FeeNeedsConfirm
import com.dalvitor.pyblock.data.gebo.GeboWire.Terms
import app.zaldanix.GeboException
import app.zaldanix.GeboRepository
import app.vault.AddressRecord
import app.vault.ChainMode

internal suspend fun connectTermsJob(
    address: String,
    context: Context,
    errorMsgMap: Map<GeboException?, String?>,
    terms: Terms,
    isOnChain: Boolean,
    nameState: MutableState<String?>,
    errorState: MutableState<FeeNeedsConfirm?>,
    successState: MutableState<String?>,
    loadingState: MutableState<Boolean>
) {
    try {
        val record = RequestGate.acquireLease(address, ChainMode.ONCHAIN) as AddressRecord?
        if (record != null) {
            nameState.value = GeboRepository.sendExactTerms(context, record, terms, isOnChain)
        }
    } catch (ex: FeeNeedsConfirm) {
        errorState.value = ex
    } catch (ex: GeboException) {
        // The message falls back from the mapped text to the exception's own message, then to
        // empty text.
        val msg = errorMsgMap[ex] ?: ex.message ?: ""
        successState.value = context.getString(R.string.ip_connect_err, msg)
    } catch (ex: Exception) {
        successState.value = context.getString(R.string.ip_connect_err, ex.message ?: "")
    } finally {
        loadingState.value = false
    }
}
