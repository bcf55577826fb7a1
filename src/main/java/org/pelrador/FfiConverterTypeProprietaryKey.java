/*
 * Serializes a ProprietaryKey as prefix bytes, a one-byte unsigned subtype and key bytes,
 * concatenated in that order with no tag, and reports the total size as the sum of the three
 * parts.
 */
package org.pelrador;

import java.nio.ByteBuffer;

public final class FfiConverterTypeProprietaryKey implements FfiConverterRustBuffer<ProprietaryKey> {
    public static final FfiConverterTypeProprietaryKey INSTANCE = new FfiConverterTypeProprietaryKey();


    @Override
    public long allocationSize_I7RO_PI(ProprietaryKey value) {
        // Each byte array is sized by FfiConverterByteArray, the same converter that writes it, so
        // the sum matches the output of write.
        return FfiConverterByteArray.INSTANCE.allocationSize_I7RO_PI(value.getPrefix()) + 
                FfiConverterUByte.INSTANCE.allocationSize_qRK8ubM(value.getSubtype_w2LRezQ()) + 
                FfiConverterByteArray.INSTANCE.allocationSize_I7RO_PI(value.getKey()) +
                0L;
    }

    @Override
    public ProprietaryKey liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return (ProprietaryKey)FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(ProprietaryKey value) {
        return (RustBuffer.ByValue)FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public ProprietaryKey read(ByteBuffer buf) {
        // Java evaluates the arguments left to right, so the prefix, subtype and key are read in
        // the same order write emits them.
        return new ProprietaryKey(FfiConverterByteArray.INSTANCE.read(buf), FfiConverterUByte.INSTANCE.read_Wa3L5BU(buf), FfiConverterByteArray.INSTANCE.read(buf), null);
    }

    @Override

    public void write(ProprietaryKey value, ByteBuffer buf) {
        FfiConverterByteArray.INSTANCE.write(value.getPrefix(), buf);
        FfiConverterUByte.INSTANCE.write_0ky7B_Q(value.getSubtype_w2LRezQ(), buf);
        FfiConverterByteArray.INSTANCE.write(value.getKey(), buf);
    }

    private FfiConverterTypeProprietaryKey() {}
}
