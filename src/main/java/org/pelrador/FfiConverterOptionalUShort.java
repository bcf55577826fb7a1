/*
 * Serialises an optional z_2 as a flag byte and, when present, the FfiConverterUShort encoding of
 * its b field; read reverses this and returns null on a zero flag.
 */
package org.pelrador;

import I3.z_2;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalUShort implements FfiConverterRustBuffer<z_2> {
    public static final FfiConverterOptionalUShort INSTANCE = new FfiConverterOptionalUShort();

    private FfiConverterOptionalUShort() {
    }

    @Override
    public long allocationSize_I7RO_PI(z_2 value) {
        if (value == null) {
            return 1L;
        } else {
            return 1L + FfiConverterUShort.INSTANCE.allocationSize_AGRhNks(value.b);
        }
    }

    @Override
    public z_2 read(ByteBuffer buf) {
        j_2.f("buf", buf);
        if (buf.get() == (byte) 0) {
            return null;
        } else {
            return new z_2(FfiConverterUShort.INSTANCE.read_BwKQO78(buf));
        }
    }

    @Override
    public void write(z_2 value, ByteBuffer buf) {
        j_2.f("buf", buf);
        if (value == null) {
            buf.put((byte) 0);
        } else {
            // The flag must go in before the inner bytes, because read consumes it first to decide
            // whether any more bytes belong to this value.
            buf.put((byte) 1);
            FfiConverterUShort.INSTANCE.write_vckuEUM(value.b, buf);
        }
    }
}
