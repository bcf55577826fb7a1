package org.pelrador;

/** Signed bytes, passed as they are. */
public final class FfiConverterByte {
    public static final FfiConverterByte INSTANCE = new FfiConverterByte();

    private FfiConverterByte() {
    }

    public Byte lift(byte value) {
        return value;
    }
}
