package app.ixderex

import android.content.Context

suspend fun UnsubscribeRunner(context: Context) {
    // Unregisters through the shared IxdeRexRegistry instance.
    IxdeRexRegistry.getInstance(context).unregister()
}
