package app.ixderex

import android.content.Context

/** The IxdeRex engine's wallet side, over the application context the registry hands it. */
class WalletSyncer(context: Context) {
    @JvmField
    val context: Context = context.applicationContext
}
