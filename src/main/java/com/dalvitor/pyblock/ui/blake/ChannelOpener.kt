package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.norravio.ChannelService
import app.norravio.LzText
import app.norravio.NorravioNodeException
import app.norravio.NorravioOpenResult
import app.norravio.PeerAddress
import app.norravio.PeerUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** How a channel-open attempt ended: the node's receipt, or its message. */
sealed class OpenOutcome {
    class Opened(val receipt: NorravioOpenResult) : OpenOutcome()

    /** isFinal: the request may have reached the node, so the form offers no retry. */
    class Failed(val message: LzText, val isFinal: Boolean) : OpenOutcome()
}

/**
 * Runs the channel-open form's request on the screen's scope (ChannelService.openChannel, which
 * first connects to an addressed peer); the form's value callback gets the funding transaction
 * (or channel point) of an opened channel.
 */
class ChannelOpener(private val scope: CoroutineScope) {
    fun open(
        context: Context,
        request: PeerAddress,
        peer: PeerUri?,
        amountSats: Long,
        onValue: (String) -> Unit,
        onResult: (OpenOutcome) -> Unit,
    ) {
        scope.launch {
            val outcome = try {
                val receipt = ChannelService.openChannel(request, null, peer)
                (receipt.fundingTxid ?: receipt.channelPoint)?.let(onValue)
                OpenOutcome.Opened(receipt)
            } catch (e: NorravioNodeException) {
                OpenOutcome.Failed(e.result, e.retryable)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                OpenOutcome.Failed(LzText(2131757363), false)
            }
            onResult(outcome)
        }
    }
}

@Composable
fun rememberChannelOpener(): ChannelOpener {
    val scope = rememberCoroutineScope()
    return remember(scope) { ChannelOpener(scope) }
}
