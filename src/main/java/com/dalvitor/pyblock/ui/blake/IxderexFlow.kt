/*
 * Runs one submission to a remote endpoint and reports the outcome through Compose states.
 * IxderexFlow is a suspend-lambda wrapper that casts its untyped MutableState arguments and
 * forwards them to ixderexFlow. The function checks a precondition, resolves a destination through
 * viewModel.network and fetches a refund address. It then submits under NonCancellable with
 * RemoteSubmitTask and maps each IxderexResult either to onDone plus a short pulse or to an error
 * message plus a waveform vibration. isWorking is cleared in finally on every exit, including
 * early returns and exceptions.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.blake.Coin
import androidx.compose.material3.CoreUtils as Haptics
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import app.ixderex.IxdeRexStore
import ixderex.IxderexResult
import ixderex.IxderexSettings
import app.util.AppUtils
import app.vault.ChainMode
import kotlinx.coroutines.CoroutineScope

/** [ixderexFlow] as WalletActionTask launches it (its last argument is the coroutine's completion, unused). */
class IxderexFlow(
    private val viewModel: ScreenDependencies,
    private val packedAddress: String,
    private val context: Context,
    private val messageIfNoNetwork: String,
    private val messageIfRelayTimeout: String,
    private val messageIfRelayInvalid: String,
    private val messageIfUnsupported: String,
    private val messageIfError: MutableState<*>,
    private val onStart: String,
    private val settings: IxderexSettings,
    private val onStop: Coin,
    private val onDone: MutableState<*>,
    private val isWorking: MutableState<*>,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The casts are unchecked because of type erasure, so a state of another element type is not
     * caught here; it fails only later, where a value is read as String or Boolean.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = ixderexFlow(viewModel, packedAddress, context, messageIfNoNetwork, messageIfRelayTimeout,
        messageIfRelayInvalid, messageIfUnsupported, messageIfError as MutableState<String?>, onStart, settings, onStop,
        onDone as MutableState<Boolean>, isWorking as MutableState<Boolean>)
}

/**
 * Each call writes at most one of onDone or messageIfError. Success sets onDone, each handled
 * failure sets the message, and an exception thrown from acquire or the submission sets neither
 * before it propagates.
 */
suspend fun ixderexFlow(
    viewModel: ScreenDependencies,
    packedAddress: String,
    context: Context,
    messageIfNoNetwork: String,
    messageIfRelayTimeout: String,
    messageIfRelayInvalid: String,
    messageIfUnsupported: String,
    messageIfError: MutableState<String?>,
    onStart: String,
    settings: IxderexSettings,
    onStop: Coin,
    onDone: MutableState<Boolean>,
    isWorking: MutableState<Boolean>,
) {
    try {
        if (!(viewModel.logger() as Boolean)) {
            messageIfError.value = AppUtils.getLocalizedString(R.string.ixderex_status_ixderex_no_network)
            return
        }
        // A null destination ends the flow with the onStart string written as the error message.
        val destination = viewModel.network.acquire(packedAddress, ChainMode.IXDEREX)
            ?: run {
                messageIfError.value = onStart
                return
            }
        // Any Exception from the fetch becomes its message. If that message is null, the error
        // state is set to null rather than to text.
        val refundAddress = try {
            viewModel.repository.fetchRefundAddress()
        } catch (error: Exception) {
            messageIfError.value = error.message
            return
        }

        // RemoteSubmitTask is the block run under NonCancellable, so cancelling the launching
        // scope does not interrupt the submission itself.
        val submissionResult = withContext(
            NonCancellable,
            RemoteSubmitTask(
                controller = viewModel,
                address = destination,
                resolver = settings,
                coin = onStop,
                payload = refundAddress,
            )
        )

        when (submissionResult) {
            IxderexResult.Success -> {
                val prefs = IxdeRexStore.INSTANCE.getPrefs(context)
                // The saved reserved address is removed only when it equals the refund address
                // just submitted, so a different saved value is kept. commit() writes
                // synchronously on this thread.
                if (prefs.getString("pyblockb.collab.reservedAddress") == refundAddress) {
                    prefs.preferences.edit().remove("pyblockb.collab.reservedAddress").commit()
                }
                onDone.value = true
                // vibrateOneShot does not check Haptics.enabled itself, so the check is made here.
                if (Haptics.enabled) {
                    vibrateOneShot()
                }
            }

            IxderexResult.UnsupportedEndpoint -> {
                vibrateWaveform()
                messageIfError.value = messageIfUnsupported
            }

            // Both results share the relay-invalid message.
            IxderexResult.EndpointDead, IxderexResult.ReceiverReplyInvalid -> {
                vibrateWaveform()
                messageIfError.value = messageIfRelayInvalid
            }

            IxderexResult.NoNetwork -> {
                vibrateWaveform()
                messageIfError.value = messageIfNoNetwork
            }

            IxderexResult.Timeout -> {
                vibrateWaveform()
                messageIfError.value = messageIfRelayTimeout
            }
        }
    } finally {
        isWorking.value = false
    }
}
