package app.psbt

import com.dalvitor.pyblock.data.blake.SignedKey
import com.dalvitor.pyblock.data.blake.TimedRangeTracker
import com.dalvitor.pyblock.data.blake.TxOutput
import org.pelrador.Psbt

/**
 * A checked IxdeRex PSBT (IxderexBroadcaster.parsePsbt): the BDK Psbt, its bytes without the
 * partial signatures, those signatures per input, the unsigned transaction, the output each input
 * spends and each input's "txid:vout". The Java builders read the fields, the broadcaster (as
 * PsbtBundle) the Kotlin names.
 */
class PsbtParts(
    @JvmField val psbt: Psbt,
    @JvmField val rawPsbt: ByteArray,
    @JvmField val partialSigs: ArrayList<List<SignedKey>>,
    @JvmField val txData: TimedRangeTracker,
    @JvmField val outputs: ArrayList<TxOutput>,
    @JvmField val inputIds: ArrayList<String>,
) {
    val bytes: ByteArray get() = rawPsbt
    val tx: TimedRangeTracker get() = txData
    val prevOuts: ArrayList<TxOutput> get() = outputs
    val outpointKeys: ArrayList<String> get() = inputIds
}

typealias PsbtBundle = PsbtParts
