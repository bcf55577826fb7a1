package com.dalvitor.pyblock.data.chain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reads the JSON key filter_header, and stays null when the reply omits it.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.data.chain.NeutrinoService.ServerFHResp")
internal data class ServerFHResp(
    @SerialName("filter_header") val filterHeader: ServerFH? = null
)
