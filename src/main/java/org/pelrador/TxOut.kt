package org.pelrador

/** A transaction output: its value and the script that locks it. */
data class TxOut(var value: Amount, var scriptPubkey: Script)
