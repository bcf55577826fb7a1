/*
 * Holds one transaction output, an amount and its script bytes, stored as given without copying;
 * BitcoinPsbtCodec reads and writes it.
 */
package com.dalvitor.pyblock.data.blake;

public final class TxOutput {
    public final long value;
    public final byte[] script;

    public TxOutput(long value, byte[] script) {
        X3.j_2.f("script", script);
        this.value = value;
        this.script = script;
    }
}
