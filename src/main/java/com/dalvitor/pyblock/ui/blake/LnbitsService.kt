package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.norravio.ChannelService
import app.norravio.LzText
import app.norravio.NorravioNodeException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The node's on-chain receive address as the address screen asks for it: ChannelService's
 * new-address call on the screen's scope, its node error (or the could-not-reach text) on
 * failure.
 */
class LnbitsService(private val scope: CoroutineScope) {
    fun fetchOnchainAddress(context: Context, onSuccess: (String) -> Unit, onFailure: (LzText) -> Unit) {
        scope.launch {
            val address = try {
                ChannelService.getNewAddress()
            } catch (e: NorravioNodeException) {
                onFailure(e.result)
                return@launch
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                onFailure(LzText(2131757227))
                return@launch
            }
            onSuccess(address)
        }
    }
}

@Composable
fun rememberLnbitsService(): LnbitsService {
    val scope = rememberCoroutineScope()
    return remember(scope) { LnbitsService(scope) }
}
