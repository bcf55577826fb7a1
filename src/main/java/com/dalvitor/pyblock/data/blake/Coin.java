/*
 * Immutable description of one spendable output: its outpoint, the transaction that created it,
 * the signing key material, its amount and script, and three flags. equals compares all nine
 * fields in declaration order. The hash chains the same nine fields with multiply-by-31 steps, so
 * it tracks the same fields as equals. toString prints only the key, the amount and the flags, and
 * leaves out wif, scriptHex, outPoint and prevTx.
 */
package com.dalvitor.pyblock.data.blake;

import org.pelrador.StringBuilders;

import org.pelrador.OutPoint;
import org.pelrador.Transaction;

public final class Coin {
    /**
     * During signing this is compared with output values in satoshis. The coin with the largest
     * amount supplies the wif that builds the signing wallet.
     */
    public final long amount;
    public final boolean forkNative;
    public final boolean isNative;
    /**
     * Serves as the coin's identity when signing. Keys must be unique across the coins, and they
     * must equal the txid:vout strings of the signed transaction's inputs.
     */
    public final String key;
    public final OutPoint outPoint;
    public final Transaction prevTx;
    public final boolean relayable;
    /**
     * Checked during signing. A 44-character value beginning with 0014 switches the builder to
     * witness UTXOs only, and it also decides whether the wallet descriptor is wpkh or pkh.
     */
    public final String scriptHex;
    public final String wif;

    public Coin(OutPoint outPoint, Transaction prevTx, String wif, long amount, String key,
                String scriptHex, boolean isNative, boolean relayable, boolean forkNative) {
        X3.j_2.f("prevTx", prevTx);
        X3.j_2.f("wif", wif);
        X3.j_2.f("key", key);
        X3.j_2.f("scriptHex", scriptHex);
        this.outPoint = outPoint;
        this.prevTx = prevTx;
        this.wif = wif;
        this.amount = amount;
        this.key = key;
        this.scriptHex = scriptHex;
        this.isNative = isNative;
        this.relayable = relayable;
        this.forkNative = forkNative;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Coin)) {
            return false;
        }
        Coin that = (Coin) other;
        OutPoint outPoint = that.outPoint;
        if (!X3.j_2.a(this.outPoint, outPoint)) {
            return false;
        }
        if (!X3.j_2.a(this.prevTx, that.prevTx)) {
            return false;
        }
        if (!X3.j_2.a(this.wif, that.wif)) {
            return false;
        }
        if (this.amount != that.amount) {
            return false;
        }
        if (!X3.j_2.a(this.key, that.key)) {
            return false;
        }
        if (!X3.j_2.a(this.scriptHex, that.scriptHex)) {
            return false;
        }
        if (this.isNative != that.isNative) {
            return false;
        }
        if (this.relayable != that.relayable) {
            return false;
        }
        return this.forkNative == that.forkNative;
    }

    /**
     * Starts from the outPoint hash times 31 and folds in each later field the same way, ending by
     * adding the forkNative hash.
     */
    public int hashCode() {
        int result = this.outPoint.hashCode() * 31;
        int mixed = A.n_2.g(A.n_2.g(StringBuilders.hashWith(StringBuilders.hashWith(A.n_2.f(StringBuilders.hashWith(
                (this.prevTx.hashCode() + result) * 31, 31, this.wif), 31, this.amount), 31, this.key), 31, this.scriptHex),
                31, this.isNative), 31, this.relayable);
        return Boolean.hashCode(this.forkNative) + mixed;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Coin(");
        sb.append(this.key);
        sb.append(", ");
        sb.append(this.amount);
        sb.append(", native=");
        sb.append(this.isNative);
        sb.append(", relayable=");
        sb.append(this.relayable);
        sb.append(", forkNative=");
        return StringBuilders.finish(sb, this.forkNative, ")");
    }
}
