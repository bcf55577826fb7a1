package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.mesh.PaymentRequestManager

/**
 * Create a mesh payment request and clear [resultGate] once the call
 * returns, whether it succeeded or failed.
 */
class RefreshMeshStatus(
    private val context: Context,
    private val secs: Long,
    private val salt: Long,
    private val pairingKey: MutableState<String>,
    private val resultGate: MutableState<Boolean>,
) {
    suspend fun run() {
        // Any failure is caught, so resultGate is always cleared afterwards; pairingKey is read at
        // call time.
        runCatching {
            PaymentRequestManager.createRequest(
                context,
                secs,
                pairingKey.value,
                salt,
            )
        }
        resultGate.value = false
    }
}
