/*
 * Packages unregistration as a suspend (CoroutineScope) -> Unit value, so it can be handed to
 * coroutine builders that take such a block.
 */
package app.ixderex

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Only the context is kept, and the registry lookup is delayed until the block is invoked.
 */
class UnsubscribeRunner(private val context: Context, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
    // Unregisters through the shared IxdeRexRegistry instance.
    IxdeRexRegistry.INSTANCE.getInstance(context).unregister()
}}
