package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import app.norravio.ChannelInfo
import app.norravio.ChannelService
import app.norravio.PeerAddress

/**
 * The close button of the channel-close screen: once the typed confirmation holds and the user
 * passes the biometric check, sends the staged close request; the screen shows "Closing…" until
 * the node answers, then the outcome, and onClosed gets the closing transaction (empty while the
 * node has none yet).
 */
class ChannelCloseAction(
    private val context: Context,
    private val force: Boolean,
    private val channel: ChannelInfo,
    private val authenticator: AppUtils.Authenticator,
    private val request: PeerAddress,
    private val confirmed: Boolean,
    private val onClosed: (String) -> Unit,
    private val processing: MutableState<Boolean>,
    private val result: MutableState<ChannelCloseState?>,
) : () -> Unit {
    override fun invoke() {
        if (!confirmed || processing.value) return
        authenticator.authenticate(context) {
            processing.value = true
            ChannelService.runInScope {
                val outcome = BlakeComposables.runNorravioCall { ChannelService.closeChannel(request, null) }
                processing.value = false
                result.value = outcome
                if (outcome is OkResult) onClosed(outcome.value as String? ?: "")
            }
        }
    }
}
