package com.dalvitor.pyblock.data.chain

import kotlinx.serialization.Serializable

/**
 * Every nested field has a default, so kotlinx.serialization decodes a reply that omits fields,
 * such as `error` on success, without failing.
 */
class NeutrinoService() {
    /** Restore status together with the coins and used scripts found so far. */
    @Serializable
    data class RestoreAnswer(
        val ok: Boolean = false,
        val complete: Boolean = false,
        val scannedTo: Long = 0,
        val target: Long = 0,
        val synced: Boolean = false,
        val scripts: Int = 0,
        val coins: List<RestoreCoin> = emptyList(),
        val used: List<String> = emptyList(),
        val error: String? = null
    )

    /** Restore progress position. */
    @Serializable
    private data class RestoreAt(
        val at: Long = 0,
        val from: Long = 0,
        val target: Long = 0,
        val scripts: Long = 0
    )
}
