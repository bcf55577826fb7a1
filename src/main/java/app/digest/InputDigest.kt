package app.digest

import app.util2.CommonUtils
import app.zaldanix.Coin
import app.zaldanix.TransactionDraft
import com.dalvitor.pyblock.data.blake.BitcoinPsbtCodec
import com.dalvitor.pyblock.data.blake.InputSigner
import com.dalvitor.pyblock.data.blake.TxOutput

/**
 * The signature hash of one pool round's input: the chain's sighash (InputSigner.findScriptCode,
 * SIGHASH_ALL over every input's P2WPKH prevout) for the input spending [Coin].
 */
object InputDigest {
    /** Null when the coin is not an input of the round or its key's script can't be hashed. */
    fun of(tx: TransactionDraft, coin: Coin): ByteArray? {
        val index = tx.inputs.indexOf(coin)
        if (index < 0) return null
        val prevOuts = ArrayList(tx.inputs.map { TxOutput(it.value, it.p2wpkhScript()) })
        return InputSigner.findScriptCode(tx.toRawTransaction(), index, prevOuts, CommonUtils.hash160(BitcoinPsbtCodec.sha256(coin.pubkey)))
    }
}
