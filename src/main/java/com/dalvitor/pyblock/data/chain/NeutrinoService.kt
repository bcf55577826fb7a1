package com.dalvitor.pyblock.data.chain

import kotlinx.serialization.Serializable

class NeutrinoService {

    /**
     * Decoding allows only agrees to be absent, leaving it null.
     */
    @Serializable data class CrossCheck(val height: Int, val hash: String, val at: Long, val agrees: Boolean? = null)

    /**
     * Every field has a default, so decoding accepts any missing key.
     */
    @Serializable data class MempoolChange(
        val version: Long = -1L,
        val tip: Int = 0, val matches: Int = 0, val txs: Int = 0, val bytes: Long = 0,
        val relay: Boolean = false,
    )

    @Serializable data class MempoolMatch(
        val txid: String = "", val hex: String = "", val firstSeen: Long = 0L, val peer: String = "", val own: Boolean = false,
    )

}
