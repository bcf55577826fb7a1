/*
 * Serializes a ConfirmationBlockTime as its BlockId (height, then BlockHash handle) followed by
 * its confirmation time through FfiConverterULong, and reads them back in that order.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes ConfirmationBlockTime: its fields in this order. */
public final class FfiConverterTypeConfirmationBlockTime implements FfiConverterRustBuffer<ConfirmationBlockTime> {
    public static final FfiConverterTypeConfirmationBlockTime INSTANCE = new FfiConverterTypeConfirmationBlockTime();

    private FfiConverterTypeConfirmationBlockTime() {
    }

    @Override
    public ConfirmationBlockTime read(ByteBuffer buf) {
        return new ConfirmationBlockTime(FfiConverterTypeBlockId.INSTANCE.read(buf), FfiConverterULong.INSTANCE.read_I7RO_PI(buf));
    }

    @Override
    public long allocationSize_I7RO_PI(ConfirmationBlockTime value) {
        // The size is the nested BlockId's size plus that of the ULong confirmation time, so this
        // sum has to change whenever the BlockId layout changes.
        return FfiConverterTypeBlockId.INSTANCE.allocationSize_I7RO_PI(value.getBlockId())
            + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getConfirmationTime_s_VKNKU());
    }

    @Override
    public void write(ConfirmationBlockTime value, ByteBuffer buf) {
        FfiConverterTypeBlockId.INSTANCE.write(value.getBlockId(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getConfirmationTime_s_VKNKU(), buf);
    }
}
