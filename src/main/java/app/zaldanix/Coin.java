/*
 * Describes one spendable output by its txid, output index, amount and public key. Equality
 * compares outpoint, value and key bytes, while hashing uses the outpoint alone, so equal coins
 * hash alike. p2wpkhScript derives the output script from the key.
 */
package app.zaldanix;

import app.crypto.HashUtil;

import base.LazyValue;

import checks.Intrinsics;

import collections.ByteArrays;

import com.dalvitor.pyblock.data.blake.BitcoinPsbtCodec;

import java.util.Arrays;

public final class Coin {
    public final String txid;
    public final int vout;
    public final long value;
    public final byte[] pubkey;

    public Coin(int vout, long value, String txid, byte[] pubkey) {
        Intrinsics.checkNotNullParameter("txid", txid);
        this.txid = txid;
        this.vout = vout;
        this.value = value;
        this.pubkey = pubkey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Coin) {
            Coin coin = (Coin) obj;
            // Arrays.equals compares key contents, since byte arrays otherwise compare by
            // identity.
            if (Intrinsics.areEqual(coin.outpoint(), outpoint()) && coin.value == this.value && Arrays.equals(coin.pubkey, this.pubkey)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return outpoint().hashCode();
    }

    // OP_0 followed by a 20-byte push of the public key hash.
    public final byte[] p2wpkhScript() {
        byte[] bArr = {0, 20};
        LazyValue lazyValue = BitcoinPsbtCodec.secp256k1;
        byte[] sha256 = BitcoinPsbtCodec.sha256(this.pubkey);
        byte[] ripemd160 = HashUtil.ripemd160(sha256);
        // The script is 22 bytes: the two prefix bytes plus the RIPEMD-160 of the key's SHA-256.
        return ByteArrays.plus(bArr, ripemd160);
    }

    public final String outpoint() {
        // For example, txid abcd with vout 1 gives abcd:1, one string per output.
        return this.txid + ":" + this.vout;
    }

    @Override
    public final String toString() {
        String arrays = Arrays.toString(this.pubkey);
        return "Coin(txid=" + this.txid + ", vout=" + this.vout + ", value=" + this.value + ", pubkey=" + arrays + ")";
    }
}
