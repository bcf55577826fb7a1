package com.dalvitor.pyblock.data.blake

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * When id is absent, each construction or decode draws a new random UUID, so an omitted id is
 * never stable across loads.
 */
@Serializable
public data class GatewayProfile(
    val id: String = UUID.randomUUID().toString(),
    val label: String,
    val host: String,
    val port: Int,
    val user: String,
    val patum: Boolean? = null,
    val lastCheckTs: Double? = null,
    val paysMode: String? = null,
    val paysAddress: String? = null,
) {
    // The user field may carry a ".suffix"; the address is the part before it.
    public val address: String
        get() = user.substringBefore('.', user)

    public val target: String
        get() = "$host:$port"
}
