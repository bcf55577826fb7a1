/*
 * Saves a newly chosen PayNym identity and resets the setup screen, or shows an import error. If
 * the gate does not report idle, the function returns without touching any state, and if the
 * registry reports open it goes straight to the error. Otherwise the id is computed, the id and
 * hex key are written synchronously and read back, the keys are cached, and per-identity index
 * entries are cleared when the keys differ from the stored ones. A null id, a failed write or a
 * thrown exception ends in the error message.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import app.canary.SpaceRegistry
import app.crypto.KeyPair2 as LazyHolder6
import app.crypto.PaynymUtils
import com.dalvitor.pyblock.R
import java.util.Arrays

suspend fun paynymSetupTask(
    context: Context,
    paynymKeys: LazyHolder6,
    paynymIdState: androidx.compose.runtime.MutableState<String?>,
    pairingState: androidx.compose.runtime.MutableState<Any?>,
    selectedState: androidx.compose.runtime.MutableState<Any?>,
    loadingFlag: androidx.compose.runtime.MutableState<Boolean>,
    nameState: androidx.compose.runtime.MutableState<String>,
    visibleFlag: androidx.compose.runtime.MutableState<Boolean>,
    readyFlag: androidx.compose.runtime.MutableState<Boolean>,
    errorMessageState: androidx.compose.runtime.MutableState<String?>
) {
    val started = RequestGate.checkIdle(context.getString(R.string.paynym_setup_chosen))
    if (!started) return
    val recovered = SpaceRegistry.isOpen()
    if (!recovered) {
        val unchanged = PaynymUtils.getOwnKeys(context)
        // Byte arrays are compared by content; with no stored keys the identity counts as changed.
        val sameIdentity = unchanged != null && Arrays.equals(unchanged.privateKey, paynymKeys.privateKey) && Arrays.equals(unchanged.chainCode, paynymKeys.chainCode)
        val resolvedId = PaynymUtils.computePaynymId(paynymKeys)
        if (resolvedId != null) {
            val persisted = runCatching {
                val prefs = PaynymUtils.getPaynymPrefs(context)
                // The public key is followed by the chain code (as loadOrCreateOwnKeys stores them),
                // as lowercase two-digit hex.
                val combined = paynymKeys.publicKey() + paynymKeys.chainCode
                // commit writes synchronously and reports success, and the id is then read back to
                // confirm it; a byte of -1 is written as ff.
                prefs.edit().putString("paynym-id-v1", resolvedId)
                    .putString("paynym-pub-v1", combined.joinToString("") { "%02x".format(it) }).commit() && prefs.getString("paynym-id-v1", null) == resolvedId
            }.getOrDefault(false)
            if (persisted) {
                PaynymUtils.cachedAccount = paynymKeys
                PaynymUtils.cachedPubKey = I3.k_2(paynymKeys.publicKey(), paynymKeys.chainCode)
                // A different identity invalidates the stored per-identity index entries.
                if (!sameIdentity) {
                    // Only keys prefixed recv. or notified. are removed, and apply writes the
                    // removals asynchronously.
                    val indexPrefs = context.getSharedPreferences("pyblock_paynym_idx", Context.MODE_PRIVATE)
                    val ed = indexPrefs.edit()
                    indexPrefs.all.keys.forEach { key ->
                        if (key.startsWith("recv.") || key.startsWith("notified.")) {
                            ed.remove(key)
                        }
                    }
                    ed.apply()
                }
                // The shown id comes from getPaynymCode, not from resolvedId directly.
                paynymIdState.value = PaynymUtils.getPaynymCode(context)
                pairingState.value = null
                selectedState.value = null
                loadingFlag.value = false
                nameState.value = ""
                visibleFlag.value = false
                readyFlag.value = true
                return
            }
        }
    }
    errorMessageState.value = context.getString(R.string.import_failed)
}
