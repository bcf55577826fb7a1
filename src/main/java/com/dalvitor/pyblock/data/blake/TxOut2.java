/*
 * An output value with its script as a hex string, compared and hashed by both.
 */
package com.dalvitor.pyblock.data.blake;

public final class TxOut2 {
    public final String scriptHex;
    public final long value;

    public TxOut2(long j, String str) {
        X3.j_2.f("scriptHex", str);
        this.value = j;
        this.scriptHex = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TxOut2)) {
            return false;
        }
        TxOut2 txOut2 = (TxOut2) obj;
        // The script text is compared with String equality, so the same bytes written in upper and
        // lower case hex count as different.
        return this.value == txOut2.value && X3.j_2.a(this.scriptHex, txOut2.scriptHex);
    }

    @Override
    public final int hashCode() {
        // The hash is the value's hash times 31, plus the script string's hash.
        return this.scriptHex.hashCode() + (Long.hashCode(this.value) * 31);
    }

    @Override
    public final String toString() {
        return "Out(value=" + this.value + ", scriptHex=" + this.scriptHex + ")";
    }
}
