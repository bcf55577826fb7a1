/*
 * Response holding an ok flag and string-keyed split products.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing products decode to an empty map, not null.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeApi.SplitResp")
internal data class SplitResp(
    val ok: Boolean? = null,
    val products: Map<String, SplitProduct> = emptyMap(),
)
