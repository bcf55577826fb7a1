/*
 * Resolves a name in steps. First it fetches the on-chain record, then compares the locally
 * resolved domain, then runs a BalanceRefreshJob that cannot be cancelled, and finally stores the
 * result. A missing record shows fallbackText. A local domain that differs from accountInfo is
 * published to result and ends the flow. Any exception becomes a status message with a triple
 * vibration, and busy is reset on every path.
 */
package com.dalvitor.pyblock.ui.blake

import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeException
import com.dalvitor.pyblock.data.blake.BlakeRequestException
import com.dalvitor.pyblock.data.blake.KeepReservationException
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import app.ixderex.AccountInfo
import androidx.compose.material3.CoreUtils
import app.vault.ChainMode

private class NameResolver(
    private val walletViewModel: ScreenDependencies,
    private val name: String,
    private val input: String,
    private val accountInfo: AccountInfo,
    private val fallbackText: String,
    private val status: MutableState<String?>,
    private val result: MutableState<AccountInfo?>,
    private val amount: MutableState<Long>,
    private val resolvedName: MutableState<String?>,
    private val busy: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val record = walletViewModel.network.fetchRecord(name, ChainMode.ONCHAIN)
            if (record == null) {
                status.value = fallbackText
                return
            }
            val existing = walletViewModel.dao.resolveDomain(input)
            if (existing != accountInfo) {
                result.value = existing
                return
            }
            // Filled through the refresh job. It tells the failure path which reserved name to
            // release, and tells the success path whether the result is already stored.
            val reserved = Ref.ObjectRef<String?>()
            val resolved = try {
                // NonCancellable lets the refresh and its reservation handling finish even if the
                // calling scope is cancelled.
                withContext(NonCancellable) {
                    BalanceRefreshJob(walletViewModel, record, accountInfo, amount, reserved, input)(this)
                }
            } catch (e: Exception) {
                // Release the reserved name unless the failure says to keep it
                if (e !is KeepReservationException) {
                    val reservedName = reserved.element
                    if (reservedName != null) {
                        walletViewModel.dao.releaseName(input, reservedName)
                    }
                }
                // Rethrown so the outer catch still sets the status message and vibrates.
                throw e
            }
            resolvedName.value = resolved
            // Compared in lowercase with the ROOT locale, so a result "Alice" with reserved
            // "alice" is not stored again. Any other mismatch, including no reservation, stores
            // it.
            if (resolved.lowercase(Locale.ROOT) != reserved.element) {
                walletViewModel.dao.storeName(input, resolved)
            }
            if (CoreUtils.enabled) {
                val v = CoreUtils.vibrator
                if (v != null && v.hasVibrator()) {
                    // A single 14 ms tap at amplitude 90, which is already inside the allowed
                    // 1..255 range.
                    runCatching { v.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255))) }
                }
            }
        } catch (e: Exception) {
            vibrate()
            // Takes the message of the first matching exception type; a null message falls through
            // to the next check, and the class's simple name is the last resort.
            status.value = (e as? BlakeRequestException)?.message
                ?: (e as? ResolveException)?.message
                ?: (e as? BlakeException)?.message
                ?: e.javaClass.simpleName
        } finally {
            resetBusy(busy)
        }
    }

    private fun vibrate() {
        val s = CoreUtils.enabled; if (!s) return; val v = CoreUtils.vibrator; if (v == null || !v.hasVibrator()) return
        runCatching { v.vibrate(VibrationEffect.createWaveform(longArrayOf(0, 30, 40, 30, 40, 30), intArrayOf(0, 220, 0, 220, 0, 220), -1)) }
    }
}
