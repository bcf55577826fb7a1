package com.dalvitor.pyblock.data.blake

import app.vault.WalletStore
import com.dalvitor.pyblock.data.wallet.VanityWallet
import core.AppContext
import org.pelrador.OutPoint
import org.pelrador.Psbt
import org.pelrador.Transaction
import org.pelrador.Txid

/**
 * A wallet signing a PSBT that spends its own coins (the pool's signer): its stored key signs each
 * input that is one of the wallet's cached coins (SpendCoordinator.signPsbt, which refuses any other
 * input and picks the sighash itself, so [sighashes] is informative). The signed transaction.
 */
fun VanityWallet.signPsbt(psbt: Psbt, sighashes: List<Int>): Transaction {
    val context = AppContext.context ?: throw TxBuildException
    val wif = WalletStore.loadWifPlain(context, id) ?: throw TxBuildException
    val coins = BlakeWalletSync.allUtxos().filter { it.address == address }.mapNotNull { u ->
        val prevTx = runCatching { Transaction(SpendCoordinator.hexBytes(u.hex)) }.getOrNull() ?: return@mapNotNull null
        Coin(OutPoint(Txid.fromString(u.txid), u.vout.toUInt()), prevTx, wif, u.value, u.id, u.scriptHex, u.forkNative, u.relayableHere != false, false)
    }
    return SpendCoordinator.signPsbt(psbt, coins)
}
