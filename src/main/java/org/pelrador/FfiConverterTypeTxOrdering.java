/*
 * Encodes TxOrdering constants as a 4-byte int equal to the ordinal plus one, and decodes them
 * back through values().
 */
package org.pelrador;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeTxOrdering implements FfiConverterRustBuffer<TxOrdering> {
    public static final FfiConverterTypeTxOrdering INSTANCE = new FfiConverterTypeTxOrdering();

    private FfiConverterTypeTxOrdering() {
    }

    @Override
    public long allocationSize_I7RO_PI(TxOrdering value) {
        j_2.f("value", value);
        return 4L;
    }

    @Override
    public TxOrdering read(ByteBuffer buf) {
        j_2.f("buf", buf);
        try {
            // A wire value of 1 maps to index 0. A value of 0, a negative value, or one above the
            // constant count falls outside the array and is rethrown below. Reordering the enum
            // changes the encoding.
            return TxOrdering.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            throw new RuntimeException("invalid enum value, something is very wrong!!", e);
        }
    }

    @Override
    public void write(TxOrdering value, ByteBuffer buf) {
        j_2.f("value", value);
        j_2.f("buf", buf);
        buf.putInt(value.ordinal() + 1);
    }
}
