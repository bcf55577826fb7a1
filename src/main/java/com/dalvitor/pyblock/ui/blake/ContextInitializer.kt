package com.dalvitor.pyblock.ui.blake

import android.content.Context

/** ScreenDependencies' repository: the wallet-side look-ups of the IxdeRex screens (ixderexFlow). */
class ContextInitializer(@JvmField val context: Context) {
    /** The address a submitted coin is refunded to: the collab reserved address (made if none is kept). */
    suspend fun fetchRefundAddress(): String = CollabAddressResolver().reserveCollabAddress(context)
}
