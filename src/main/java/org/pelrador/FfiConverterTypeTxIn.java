/*
 * Serializes a TxIn as four fields in order: previous output, script sig, sequence and witness.
 * read mirrors write field by field, and allocationSize_I7RO_PI sums each field converter's
 * reported size.
 */
package org.pelrador;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeTxIn implements FfiConverterRustBuffer<TxIn> {
    public static final FfiConverterTypeTxIn INSTANCE = new FfiConverterTypeTxIn();

    private FfiConverterTypeTxIn() {
    }

    public TxIn read(ByteBuffer buf) {
        j_2.f("buf", buf);
        // Arguments are read left to right. The witness is a sequence of byte arrays and is read
        // last, just as write stores it last.
        return new TxIn(FfiConverterTypeOutPoint.INSTANCE.read(buf), FfiConverterTypeScript.INSTANCE.read(buf), FfiConverterUInt.INSTANCE.read_OGnWXxg(buf), FfiConverterSequenceByteArray.INSTANCE.read(buf), null);
    }

    public void write(TxIn value, ByteBuffer buf) {
        j_2.f("value", value);
        j_2.f("buf", buf);
        FfiConverterTypeOutPoint.INSTANCE.write(value.getPreviousOutput(), buf);
        FfiConverterTypeScript.INSTANCE.write(value.getScriptSig(), buf);
        FfiConverterUInt.INSTANCE.write_qim9Vi0(value.getSequence_pVg5ArA(), buf);
        FfiConverterSequenceByteArray.INSTANCE.write(value.getWitness(), buf);
    }

    public long allocationSize_I7RO_PI(TxIn value) {
        j_2.f("value", value);
        // The total is the sum of the four field sizes, using the same converters as write,
        // including the UInt size for the sequence.
        return FfiConverterTypeOutPoint.INSTANCE.allocationSize_I7RO_PI(value.getPreviousOutput()) + FfiConverterTypeScript.INSTANCE.allocationSize_I7RO_PI(value.getScriptSig()) + FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(value.getSequence_pVg5ArA()) + FfiConverterSequenceByteArray.INSTANCE.allocationSize_I7RO_PI(value.getWitness());
    }
}
