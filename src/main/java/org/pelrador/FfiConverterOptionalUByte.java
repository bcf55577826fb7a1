/*
 * Carries an optional r_2 through a byte buffer as a presence byte, followed, when not null, by
 * the value's b field encoded by FfiConverterUByte.
 */
package org.pelrador;

import I3.r_2;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalUByte implements FfiConverterRustBuffer<r_2> {
    public static final FfiConverterOptionalUByte INSTANCE = new FfiConverterOptionalUByte();

    private FfiConverterOptionalUByte() {
    }

    @Override
    public long allocationSize_I7RO_PI(r_2 value) {
        if (value == null) {
            return 1L;
        } else {
            // The r_2 wrapper itself is not written, only its b field, so the size is 1 flag byte
            // plus the size FfiConverterUByte reports for b.
            return 1L + FfiConverterUByte.INSTANCE.allocationSize_qRK8ubM(value.b);
        }
    }

    @Override
    public r_2 read(ByteBuffer buf) {
        j_2.f("buf", buf);
        if (buf.get() == (byte) 0) {
            return null;
        } else {
            return new r_2(FfiConverterUByte.INSTANCE.read_Wa3L5BU(buf));
        }
    }

    @Override
    public void write(r_2 value, ByteBuffer buf) {
        j_2.f("buf", buf);
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterUByte.INSTANCE.write_0ky7B_Q(value.b, buf);
        }
    }
}
