package org.pelrador

/** A transaction input (Kotlin: sequence is unsigned); the `_pVg5ArA` and marker forms are the ones Java callers name. */
data class TxIn(var previousOutput: OutPoint, var scriptSig: Script, var sequence: UInt, var witness: List<ByteArray>) {
    fun getSequence_pVg5ArA(): Int = sequence.toInt()

    constructor(previousOutput: OutPoint, scriptSig: Script, sequence: Int, witness: List<ByteArray>, marker: Any?) :
        this(previousOutput, scriptSig, sequence.toUInt(), witness)
}
