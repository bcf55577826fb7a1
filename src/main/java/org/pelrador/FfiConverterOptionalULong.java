/*
 * Maps an optional w_2 onto a byte buffer by putting a flag byte before the FfiConverterULong
 * encoding of its b field, and decodes the same layout back.
 */
package org.pelrador;

import I3.w_2;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalULong implements FfiConverterRustBuffer<w_2> {
    public static final FfiConverterOptionalULong INSTANCE = new FfiConverterOptionalULong();

    private FfiConverterOptionalULong() {
    }

    @Override
    public long allocationSize_I7RO_PI(w_2 value) {
        // Example: null needs 1 byte, and a present value needs 1 plus whatever FfiConverterULong
        // reports for b, since the flag is written in both cases.
        if (value == null) {
            return 1L;
        } else {
            return 1L + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.b);
        }
    }

    @Override
    public w_2 read(ByteBuffer buf) {
        j_2.f("buf", buf);
        if (buf.get() == (byte) 0) {
            return null;
        } else {
            return new w_2(FfiConverterULong.INSTANCE.read_I7RO_PI(buf));
        }
    }

    @Override
    public void write(w_2 value, ByteBuffer buf) {
        j_2.f("buf", buf);
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterULong.INSTANCE.write_4PLdz1A(value.b, buf);
        }
    }
}
