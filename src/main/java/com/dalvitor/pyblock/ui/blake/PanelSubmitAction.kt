package com.dalvitor.pyblock.ui.blake

import android.content.Context
import app.dm.ChatViewModel
import kotlinx.coroutines.launch

/**
 * NpubKeyPanel's external-signer submit (its variant 1): asks the signer app for its key
 * ([nostrLoginCoroutine]) once at a time; busy while the request is out, the message cleared first.
 */
class PanelSubmitAction(
    private val scope: n4.c_2,
    private val busy: v0.U_2,
    private val message: v0.U_2,
    private val context: Context,
    private val signerPackage: v0.U_2,
    private val pubkey: v0.U_2,
    private val loading: v0.U_2,
    private val viewModel: ChatViewModel,
    private val preview: v0.U_2,
) : W3.a_2 {
    @Suppress("UNCHECKED_CAST")
    override fun a(): Any {
        if (busy.value == true) return I3.B_2.a
        busy.value = true
        message.value = null
        (scope as kotlinx.coroutines.CoroutineScope).launch {
            nostrLoginCoroutine(context.applicationContext, busy as androidx.compose.runtime.MutableState<Boolean>,
                message as androidx.compose.runtime.MutableState<String?>,
                signerPackage as androidx.compose.runtime.MutableState<String>,
                pubkey as androidx.compose.runtime.MutableState<String>,
                loading as androidx.compose.runtime.MutableState<Boolean>, viewModel,
                preview as androidx.compose.runtime.MutableState<app.dm.ProfilePreview?>)
        }
        return I3.B_2.a
    }
}
