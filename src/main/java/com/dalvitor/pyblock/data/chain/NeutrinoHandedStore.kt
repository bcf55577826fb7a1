package com.dalvitor.pyblock.data.chain

import kotlinx.serialization.Serializable

/**
 * The entry type of the handed-transaction store (HandedStore holds the store; its Java names the
 * entry NeutrinoHandedStore$Entry): the raw hex handed to the node, when, when it was last re-pushed,
 * and when the indexer first reported it unknown.
 */
object NeutrinoHandedStore {
    @Serializable
    data class Entry(
        val hex: String,
        val handedAt: Long,
        val repushedAt: Long? = null,
        val firstUnknownAt: Long? = null,
    )
}
