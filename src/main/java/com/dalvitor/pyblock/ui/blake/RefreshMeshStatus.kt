package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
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
    @Suppress("UNUSED_PARAMETER") completion: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    /** RefreshLauncher launches it as a coroutine block. */
    override suspend fun invoke(scope: CoroutineScope) = run()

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
