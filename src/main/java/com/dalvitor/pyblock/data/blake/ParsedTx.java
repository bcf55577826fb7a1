/*
 * Value holder for a transaction id with its inputs and outputs, compared and hashed by all three.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.ArrayList;

public final class ParsedTx {
    public final ArrayList inputs;
    public final ArrayList<TxOut2> outputs;
    public final String txid;

    public ParsedTx(String str, ArrayList arrayList, ArrayList<TxOut2> arrayList2) {
        X3.j_2.f("txid", str);
        this.txid = str;
        this.inputs = arrayList;
        this.outputs = arrayList2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParsedTx)) {
            return false;
        }
        ParsedTx parsedTx = (ParsedTx) obj;
        // The lists compare element by element in order, so outputs match only when each TxOut2
        // has the same value and script hex.
        return X3.j_2.a(this.txid, parsedTx.txid) && this.inputs.equals(parsedTx.inputs) && this.outputs.equals(parsedTx.outputs);
    }

    @Override
    public final int hashCode() {
        // Combines as (txid*31 + inputs)*31 + outputs, which keeps it in step with equals.
        return this.outputs.hashCode() + ((this.inputs.hashCode() + (this.txid.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Parsed(txid=" + this.txid + ", inputs=" + this.inputs + ", outputs=" + this.outputs + ")";
    }
}
