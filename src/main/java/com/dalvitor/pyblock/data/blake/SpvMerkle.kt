package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Merkle proof reply: whether a proof was found, the position and the hex merkle branch. */
@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeApi.SpvMerkle")
data class SpvMerkle(
    val ok: Boolean? = null,
    val pos: Int? = null,
    val merkle: List<String> = emptyList(),
)
