/*
 * Reads and writes an optional u_2 in a byte buffer: a zero byte for null, otherwise a 1 byte and
 * then the u_2's b field via FfiConverterUInt.
 */
package org.pelrador;

import I3.u_2;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalUInt implements FfiConverterRustBuffer<u_2> {
    public static final FfiConverterOptionalUInt INSTANCE = new FfiConverterOptionalUInt();

    private FfiConverterOptionalUInt() {
    }

    @Override
    public long allocationSize_I7RO_PI(u_2 value) {
        if (value == null) {
            return 1L;
        } else {
            return 1L + FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(value.b);
        }
    }

    @Override
    public u_2 read(ByteBuffer buf) {
        j_2.f("buf", buf);
        if (buf.get() == (byte) 0) {
            return null;
        } else {
            // The decoded field is wrapped in a new u_2, which mirrors write, where b is taken out
            // before it goes to FfiConverterUInt.
            return new u_2(FfiConverterUInt.INSTANCE.read_OGnWXxg(buf));
        }
    }

    @Override
    public void write(u_2 value, ByteBuffer buf) {
        j_2.f("buf", buf);
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterUInt.INSTANCE.write_qim9Vi0(value.b, buf);
        }
    }
}
