/*
 * Holds the coins being spent and the outputs of a transaction that is being built. It derives
 * three things from them: the fee, a raw transaction and a transaction id. The fee is the input
 * total minus the output total. The raw transaction turns each coin into a TxInput. The id is a
 * double SHA-256 of the serialized raw transaction, reversed and written as hex.
 */
package app.zaldanix;

import app.vault.WalletScanner;

import base.LazyValue;

import checks.Intrinsics;

import collections.ByteArrays;
import collections.CollectionsKt2;

import com.dalvitor.pyblock.data.blake.BitcoinPsbtCodec;
import com.dalvitor.pyblock.data.blake.HexFormatter;
import com.dalvitor.pyblock.data.blake.TimedRangeTracker;
import com.dalvitor.pyblock.data.blake.TxInput;
import com.dalvitor.pyblock.data.blake.TxOutput;

import java.util.ArrayList;
import java.util.List;

public final class TransactionDraft {
    public final List<Coin> inputs;
    public final ArrayList<TxOutput> outputs;

    public TransactionDraft(ArrayList<TxOutput> arrayList, List<Coin> list) {
        this.inputs = list;
        this.outputs = arrayList;
    }

    /**
     * For example, inputs of 10000 and 5000 against one 14000 output give 1000; the result is
     * negative when the outputs are worth more than the inputs.
     */
    public final long fee() {
        long inputTotal = 0;
        for (Coin coin : (List<Coin>) this.inputs) {
            inputTotal += coin.value;
        }
        long outputTotal = 0;
        for (TxOutput txOutput : (ArrayList<TxOutput>) this.outputs) {
            outputTotal += txOutput.value;
        }
        return inputTotal - outputTotal;
    }

    public final TimedRangeTracker toRawTransaction() {
        List<Coin> list = this.inputs;
        // Sized to the number of inputs so that the list does not have to grow while it is filled.
        ArrayList arrayList = new ArrayList(CollectionsKt2.collectionSizeOrDefault(list, 10));
        for (Coin coin : list) {
            byte[] hexToBytes = WalletScanner.hexToBytes(coin.txid);
            Intrinsics.checkNotNull(hexToBytes);
            // Txid bytes are reversed into internal order; sequence 0xFFFFFFFD opts in to replace-by-fee.
            arrayList.add(new TxInput((long) coin.vout, 4294967293L, ByteArrays.reversed(hexToBytes), new byte[0]));
        }
        ArrayList arrayList2 = this.outputs;
        return new TimedRangeTracker(2, arrayList, arrayList2, 0);
    }

    public final String txid() {
        LazyValue lazyValue = BitcoinPsbtCodec.secp256k1;
        TimedRangeTracker rawTransaction = toRawTransaction();
        // A fresh raw transaction is built on every call, so the id follows any later change to
        // inputs or outputs; the hash is reversed into the usual display order before it is
        // hex-encoded.
        return ByteArrays.toHexString(ByteArrays.reversed(BitcoinPsbtCodec.sha256(BitcoinPsbtCodec.sha256(BitcoinPsbtCodec.serializePsbt(rawTransaction, null, null)))), new HexFormatter(18));
    }
}
