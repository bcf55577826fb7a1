/*
 * Wraps NeutrinoManager.broadcastFallback as a suspend function object that takes the input
 * string.
 */
package com.dalvitor.pyblock.data.blake

import com.dalvitor.pyblock.data.chain.NeutrinoManager

internal class BroadcastFallbackLambda : suspend (String) -> Any? {

    override suspend fun invoke(input: String): Any? = NeutrinoManager.broadcastFallback(input)
}
