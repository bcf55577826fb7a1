/*
 * Holds two serializable records: a Resp wraps an ok flag, an optional vout and reason, and a list
 * of Hop entries.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.Serializable

class ForkLineage {

    /**
     * Every field has a default, so decoding fills in any key that is absent.
     */
    @Serializable data class Hop(
        val txid: String = "", val hex: String = "",
        val height: Int? = null, val via: String = "",
    )
    @Serializable data class Resp(
        val ok: Boolean = false,
        val vout: Int? = null,
        val hops: List<Hop> = emptyList(),
        val reason: String? = null,
    )
}
