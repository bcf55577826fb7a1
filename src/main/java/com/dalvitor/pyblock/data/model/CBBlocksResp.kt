/*
 * Models a serializable response with an optional tip and block list, plus a serializer for bare
 * block lists.
 */
package com.dalvitor.pyblock.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Both fields default to null, so the input may omit either one.
 */
@Serializable
data class CBBlocksResp(
    val tip: Int? = null,
    val blocks: List<CBBlock>? = null,
) {
    companion object {
        /** The serializer of [blocks] (ServiceFactory kind 15). */
        @JvmStatic
        fun blocksSerializer(): KSerializer<List<CBBlock>> = ListSerializer(CBBlock.serializer())
    }
}
