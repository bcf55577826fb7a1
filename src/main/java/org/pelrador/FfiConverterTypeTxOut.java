/*
 * Serializes a TxOut as its amount followed by its script public key, handing each field to its
 * own converter. The size is the sum of the two field sizes.
 */
package org.pelrador;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeTxOut implements FfiConverterRustBuffer<TxOut> {
    public static final FfiConverterTypeTxOut INSTANCE = new FfiConverterTypeTxOut();

    private FfiConverterTypeTxOut() {
    }

    @Override
    public long allocationSize_I7RO_PI(TxOut value) {
        j_2.f("value", value);
        return FfiConverterTypeAmount.INSTANCE.allocationSize_I7RO_PI(value.getValue()) + FfiConverterTypeScript.INSTANCE.allocationSize_I7RO_PI(value.getScriptPubkey());
    }

    @Override
    public TxOut read(ByteBuffer buf) {
        j_2.f("buf", buf);
        // Java evaluates constructor arguments left to right, so the amount is consumed before the
        // script, matching the order write uses.
        return new TxOut(FfiConverterTypeAmount.INSTANCE.read(buf), FfiConverterTypeScript.INSTANCE.read(buf));
    }

    @Override
    public void write(TxOut value, ByteBuffer buf) {
        j_2.f("value", value);
        j_2.f("buf", buf);
        FfiConverterTypeAmount.INSTANCE.write(value.getValue(), buf);
        FfiConverterTypeScript.INSTANCE.write(value.getScriptPubkey(), buf);
    }
}
