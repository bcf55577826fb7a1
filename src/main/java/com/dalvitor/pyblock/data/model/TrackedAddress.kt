package com.dalvitor.pyblock.data.model

import kotlinx.serialization.Serializable

/**
 * An address the user follows on the mining tab, with the name they gave it. The list is kept as
 * JSON in "pyblock.addresses" under "tracked".
 */
@Serializable
data class TrackedAddress(
    val address: String,
    val label: String = "",
)
