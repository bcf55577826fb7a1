package pending

import com.dalvitor.pyblock.data.blake.BlakeApi
import com.dalvitor.pyblock.data.blake.SpendableOut

/** Reads a mempool transaction against the wallet's coins. */
object TxDecoder {
    /** The wallet's coins ("txid:vout") the transaction's inputs spend. */
    fun spentInputs(hex: String, outputs: Map<String, SpendableOut>): List<String> =
        BlakeApi.parseOutpoints(hex).filter { it in outputs }
}
