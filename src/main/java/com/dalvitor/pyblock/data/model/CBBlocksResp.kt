/*
 * Serializable response model with an optional tip value and block list.
 */
package com.dalvitor.pyblock.data.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when either key is absent.
 */
@Serializable
data class CBBlocksResp(
    val tip: Int? = null,
    val blocks: List<CBBlock>? = null,
)
