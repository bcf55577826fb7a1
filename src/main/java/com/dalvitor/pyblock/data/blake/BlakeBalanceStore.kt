package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class BlakeBalanceStore {

    @Serializable
    data class LocalMark(val at: Long, val txid: String?, val address: String? = null)

    @Serializable
    data class InFlightSend(val txid: String, val at: Long, val leaving: Long, val coming: Long)

    // Persisted container for local marks, keyed by address.
    @Serializable
    data class InFlightFile(val marks: Map<String, LocalMark>)

    // Persisted container for in-flight sends.
    @Serializable
    data class InFlightFile2(val sends: List<InFlightSend>)

    // One message received from the balance stream; every field is optional.
    @Serializable
    data class StreamMsg(
        val type: String? = null,
        val address: String? = null,
        @SerialName("tip_height") val tipHeight: Int? = null,
        val utxos: List<BlakeApi.Utxo>? = null,
        val warming: Boolean? = null,
        val ok: Boolean? = null,
    ) {
        // The address being warmed up, if this message reports a warming state for a non-empty address.
        val warmingAddress: String?
            get() {
                val address = this.address
                // Either a "warming" type or a true warming flag marks warming; an empty address
                // yields null.
                return if (address.isNullOrEmpty() || (type != "warming" && warming != true)) null else address
            }

        // True only for a complete, non-warming snapshot: address, utxo list and a positive tip height present.
        fun isAuthoritative(): Boolean {
            // The "warming" type rejects even when the warming flag is false.
            if (type == "warming") return false
            if (address.isNullOrEmpty() || utxos == null) return false
            // A missing tip height counts as 0, so null, zero and negative heights are all
            // rejected.
            if ((tipHeight ?: 0) <= 0) return false
            // A null warming or ok flag still passes; only warming true or ok explicitly false
            // rejects the snapshot.
            return warming != true && ok != false
        }
    }
}
