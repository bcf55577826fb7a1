package com.dalvitor.pyblock.data.chain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so a header object lacking either key still decodes.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.data.chain.NeutrinoService.ServerFH")
internal data class ServerFH(
    val height: Int = 0,
    val hash: String = ""
)
