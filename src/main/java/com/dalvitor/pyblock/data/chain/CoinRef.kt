package com.dalvitor.pyblock.data.chain

/** A server coin as the chain verify compares it (UtxoScanJob, VerifyScanCoroutine): its value, height and outpoint "txid:vout". */
data class CoinRef(val value: Long, val height: Int, val id: String)
