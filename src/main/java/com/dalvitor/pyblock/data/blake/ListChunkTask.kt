/*
 * Forwards a chunk and its index to NeutrinoManager.scanChunk with true.
 */
package com.dalvitor.pyblock.data.blake

import com.dalvitor.pyblock.data.chain.NeutrinoManager

internal class ListChunkTask {
    suspend operator fun invoke(items: List<String>, index: Int) = NeutrinoManager.scanChunk(items, index, true)
}
