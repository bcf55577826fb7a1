/*
 * Response holding an ok flag, an integer tip and header strings.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to null.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeApi.SpvHeadersResp")
data class SpvHeadersResp(
    val ok: Boolean? = null,
    val tip: Int? = null,
    val headers: List<String>? = null,
)
