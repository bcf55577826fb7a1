package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.R
import app.crypto.PaynymUtils

/** Derives the local PayNym id from the device's own keys once no other request is in flight;
 * [hasId] tells whether an id was found. */
suspend fun ConnectionChecker(
    context: Context,
    paynymId: MutableState<String?>,
    hasId: MutableState<Boolean>,
) {
    // When another request is in flight, both states keep their previous values.
    if (!RequestGate.checkIdle(context.getString(R.string.blake_please_wait))) return
    // A thrown error or missing keys both give null, so hasId becomes false.
    paynymId.value = runCatching {
        PaynymUtils.getOwnKeys(context)?.let { keys -> PaynymUtils.encodePaynymId(keys) }
    }.getOrNull()
    hasId.value = paynymId.value != null
}
