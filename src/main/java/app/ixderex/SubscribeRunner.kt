/*
 * Registers the instance, its auth flag, optional token and minimum endpoint duration with the
 * registry singleton for the context, which must be non-null.
 */
package app.ixderex

import android.content.Context

suspend fun SubscribeRunner(context: Context?, instance: String, acceptsAuth: Boolean, additionalToken: String?, endpointMinDuration: Long) {
    val registry = IxdeRexRegistry.INSTANCE.getInstance(context!!)
    registry.register(instance, acceptsAuth, additionalToken, endpointMinDuration)
}
