/*
 * Reads and writes LockTime by putting a variant number first and then passing the variant's
 * single unsigned field to FfiConverterUInt. read's switch and write's instanceof test must use
 * the same numbers, or a value decodes as the other variant.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes LockTime: a 4-byte variant number (1 Blocks, 2 Seconds), then its value. */
public final class FfiConverterTypeLockTime implements FfiConverterRustBuffer<LockTime> {
    public static final FfiConverterTypeLockTime INSTANCE = new FfiConverterTypeLockTime();

    private FfiConverterTypeLockTime() {
    }

    @Override
    public LockTime read(ByteBuffer buf) {
        switch (buf.getInt()) {
            case 1:
                return new LockTime.Blocks(FfiConverterUInt.INSTANCE.read_OGnWXxg(buf));
            case 2:
                return new LockTime.Seconds(FfiConverterUInt.INSTANCE.read_OGnWXxg(buf));
            default:
                // Any number other than 1 or 2 does not name a LockTime variant, so decoding stops
                // here rather than guessing.
                throw new RuntimeException("invalid enum value, something is very wrong!!");
        }
    }

    @Override
    public long allocationSize_I7RO_PI(LockTime value) {
        // Fixed at 8 for both variants: the 4-byte variant number leaves 4 bytes for the height or
        // the consensus time.
        return 8L;
    }

    @Override
    public void write(LockTime value, ByteBuffer buf) {
        if (value instanceof LockTime.Blocks) {
            buf.putInt(1);
            FfiConverterUInt.INSTANCE.write_qim9Vi0(((LockTime.Blocks) value).getHeight_pVg5ArA(), buf);
        } else {
            buf.putInt(2);
            FfiConverterUInt.INSTANCE.write_qim9Vi0(((LockTime.Seconds) value).getConsensusTime_pVg5ArA(), buf);
        }
    }
}
