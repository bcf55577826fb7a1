/*
 * Wraps a fallback scan for one key as a suspendable task.
 */
package com.dalvitor.pyblock.data.chain

class ChainLookupTask(private val key: String) {
    suspend fun run(): Any? {
        return NeutrinoManager.runFallbackScan(key, true)
    }
}
