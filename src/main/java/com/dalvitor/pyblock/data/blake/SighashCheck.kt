package com.dalvitor.pyblock.data.blake

/** What BlakeActivation.checkSighashes found in a transaction's signatures. */
sealed class SighashCheck

/** No transaction to check (Empty) or one that does not parse (Unparseable). */
sealed class SighashUnavailable : SighashCheck() {
    object Empty : SighashUnavailable()
    object Unparseable : SighashUnavailable()
}

/** Every one of the [inputs] inputs signs with sighash type 0x21. */
data class SighashUnified(val inputs: Int) : SighashCheck()

/** The inputs (by index) with no signature or a signature of another sighash type. */
data class SighashMismatch(val inputs: List<Int>) : SighashCheck()

/** Signature encoding checks (bitcoin-kmp's Crypto). */
object SignatureEncoding {
    /** [der] (a signature without its sighash byte) is strictly DER-encoded. */
    fun isDerSignature(der: ByteArray): Boolean = fr.acinq.bitcoin.Crypto.isDERSignature(der + 0x01)
}
