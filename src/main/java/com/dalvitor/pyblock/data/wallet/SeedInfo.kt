package com.dalvitor.pyblock.data.wallet

import kotlinx.serialization.Serializable

/**
 * Non-secret metadata for one stored seed.
 *
 * [createdHere] marks seeds generated on this device.
 */
@Serializable
data class SeedInfo(
    val id: String,
    val label: String,
    val createdAt: Long,
    val wordCount: Int,
    val hasPassphrase: Boolean,
    val account: Int,
    val createdHere: Boolean,
    /**
     * Next index per key; empty unless set.
     */
    val nextIndex: Map<String, Int> = emptyMap(),
)
