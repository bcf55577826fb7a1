package com.dalvitor.pyblock.data.mesh

import kotlinx.serialization.Serializable

/**
 * Holds the Entry type; a new Entry starts with zero attempts and a null lastAttempt.
 */
class MeshOutbox {

    /**
     * One message queued for a peer, together with its delivery attempt state.
     */
    @Serializable
    data class Entry(
        val id: String,
        val peer: String,
        val text: String,
        val writtenAt: Long,
        val attempts: Int = 0,
        val lastAttempt: Long? = null,
        val returned: Boolean = false,
        val carried: Boolean = false,
        val noFs: Boolean = false,
    )
}
