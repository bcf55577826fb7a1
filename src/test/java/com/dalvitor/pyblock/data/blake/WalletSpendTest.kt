package com.dalvitor.pyblock.data.blake

import fr.acinq.bitcoin.ByteVector32
import fr.acinq.bitcoin.Crypto
import fr.acinq.bitcoin.PrivateKey
import fr.acinq.bitcoin.Satoshi
import fr.acinq.bitcoin.TxId
import fr.acinq.secp256k1.Secp256k1
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.pelrador.Address
import org.pelrador.Amount
import org.pelrador.Descriptor
import org.pelrador.FeeRate
import org.pelrador.Input
import org.pelrador.Network
import org.pelrador.NetworkKind
import org.pelrador.OutPoint
import org.pelrador.Persister
import org.pelrador.Script
import org.pelrador.Transaction
import org.pelrador.TxBuilder
import org.pelrador.TxOut
import org.pelrador.Txid
import org.pelrador.Wallet
import java.util.Base64

/**
 * A P2WPKH spend as the send job makes it: a single-key wallet from a known wpkh descriptor, the
 * bindings' builder over a coin the wallet does not own, and the app's own signer over the PSBT.
 * The wallet library stands in as the stubs/bdkffi replacement.
 */
class WalletSpendTest {
    // The private key 1 and its known wpkh address (BIP 173's example, the key of point G).
    private val key = PrivateKey(ByteVector32(ByteArray(32).also { it[31] = 1 }))
    private val descriptor = "wpkh(KwDiBf89QgGbjEhKnhXJuH7LrciVrZi3qYjgd9M7rFU73sVHnoWn)"
    private val address = "bc1qw508d6qejxtdg4y5r3zarvary0c5xw7kv8f3t4"
    private val coinScript = fr.acinq.bitcoin.Script.write(fr.acinq.bitcoin.Script.pay2wpkh(key.publicKey()))
    private val prevTx = fr.acinq.bitcoin.Transaction(
        2, listOf(fr.acinq.bitcoin.TxIn(fr.acinq.bitcoin.OutPoint(TxId(ByteVector32.Zeroes), 0), 0)),
        listOf(fr.acinq.bitcoin.TxOut(Satoshi(100_000), coinScript)), 0,
    )

    private fun unsignedPsbt(wallet: Wallet): ByteArray {
        val coin = Input(
            null, TxOut(Amount.fromSat(100_000u), Script(coinScript)), emptyMap(), null, null, null, emptyMap(), null, null,
            emptyMap(), emptyMap(), emptyMap(), emptyMap(), null, emptyMap(), emptyMap(), emptyMap(), null, null, emptyMap(), emptyMap(),
        )
        val destination = Address("bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq", Network.BITCOIN).scriptPubkey()
        val psbt = TxBuilder().feeRate(FeeRate.fromSatPerVb(2u)).manuallySelectedOnly().onlyWitnessUtxo()
            .addForeignUtxo(OutPoint(Txid.fromString(prevTx.txid.toString()), 0u), coin, 107u)
            .addRecipient(destination, Amount.fromSat(50_000u))
            .finish(wallet)
        return Base64.getDecoder().decode(psbt.serialize())
    }

    @Test
    fun signsAP2wpkhSpendWhoseChangeGoesToTheDescriptorsAddress() {
        val wallet = Wallet.createSingle(Descriptor(descriptor, NetworkKind.MAIN), Network.BITCOIN, Persister.newInMemory())
        val body = BitcoinPsbtCodec.parseUnsignedTransaction(unsignedPsbt(wallet))!!
        val raw = InputSigner.signInputs(body, arrayListOf(SignerInput(100_000, coinScript, key.value.toByteArray(), true)))
        val tx = Transaction(raw)

        // The change output pays the address of the wallet's descriptor.
        val change = Address(address, Network.BITCOIN).scriptPubkey().toBytes()
        assertEquals(50_000L, tx.output()[0].value.toSat().toLong())
        assertArrayEquals(change, tx.output()[1].scriptPubkey.toBytes())
        assertTrue(tx.output()[1].value.toSat().toLong() in 49_000L until 50_000L)
        assertEquals(prevTx.txid.toString(), tx.input()[0].previousOutput.txid.toString())

        // The witness holds a signature of the unified sighash by the coin's key.
        val (signature, pubkey) = tx.input()[0].witness
        assertArrayEquals(key.publicKey().value.toByteArray(), pubkey)
        assertEquals(33, signature.last().toInt())
        val scriptCode = byteArrayOf(0x76, 0xa9.toByte(), 0x14) + Crypto.hash160(pubkey) + byteArrayOf(0x88.toByte(), 0xac.toByte())
        val digest = BitcoinPsbtCodec.sighashAll(BitcoinPsbtCodec.parseTxBody(raw), 0, arrayListOf(TxOutput(100_000, coinScript)), 1, scriptCode)
        assertTrue(Secp256k1.get().verify(signature.copyOf(signature.size - 1), digest, pubkey))
    }

    @Test(expected = KeyMismatch::class)
    fun refusesAKeyThatDoesNotFitTheCoin() {
        val wallet = Wallet.createSingle(Descriptor(descriptor, NetworkKind.MAIN), Network.BITCOIN, Persister.newInMemory())
        val body = BitcoinPsbtCodec.parseUnsignedTransaction(unsignedPsbt(wallet))!!
        InputSigner.signInputs(body, arrayListOf(SignerInput(100_000, coinScript, ByteArray(32) { 0x22 }, true)))
    }
}
