package com.dalvitor.pyblock.data.model

import kotlinx.serialization.Serializable

/**
 * One unspent output of the backend's wallet_utxos answer (WalletUtxosResp.utxos); UtxoRepo groups
 * them by the address they pay.
 */
@Serializable
data class Utxo(
    val address: String = "",
)
