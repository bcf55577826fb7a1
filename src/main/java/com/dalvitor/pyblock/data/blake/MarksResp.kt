/*
 * Decodes a marks reply into a success flag, mark lists keyed by string, and optional tiers.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing fields fall back to ok false, empty marks and null tiers.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeApi.MarksResp")
internal data class MarksResp(
    val ok: Boolean = false,
    val marks: Map<String, List<Mark>> = emptyMap(),
    val tiers: Map<String, String>? = null,
)
