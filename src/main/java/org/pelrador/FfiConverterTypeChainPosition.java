/*
 * Encodes the two ChainPosition variants as a tagged union. write emits the tag and then that
 * variant's fields, and read switches on the tag to rebuild the matching subclass.
 * allocationSize_I7RO_PI mirrors write so the buffer is sized exactly, which means all three
 * methods must agree on tag numbers and field order.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes ChainPosition: a 4-byte variant number (1 Confirmed, 2 Unconfirmed), then its fields. */
public final class FfiConverterTypeChainPosition implements FfiConverterRustBuffer<ChainPosition> {
    public static final FfiConverterTypeChainPosition INSTANCE = new FfiConverterTypeChainPosition();

    private FfiConverterTypeChainPosition() {
    }

    @Override
    public ChainPosition read(ByteBuffer buf) {
        // Any tag other than 1 or 2, for example 0 or 3, ends in the RuntimeException below
        // instead of falling back to a default variant.
        switch (buf.getInt()) {
            case 1:
                // Confirmed carries the block time followed by an optional Txid, read in that
                // order.
                return new ChainPosition.Confirmed(FfiConverterTypeConfirmationBlockTime.INSTANCE.read(buf), FfiConverterOptionalTypeTxid.INSTANCE.read(buf));
            case 2:
                return new ChainPosition.Unconfirmed(FfiConverterOptionalULong.INSTANCE.read(buf));
            default:
                throw new RuntimeException("invalid enum value, something is very wrong!!");
        }
    }

    @Override
    public long allocationSize_I7RO_PI(ChainPosition value) {
        // A value that is not Confirmed is treated as Unconfirmed, both here and in write.
        if (value instanceof ChainPosition.Confirmed) {
            ChainPosition.Confirmed confirmed = (ChainPosition.Confirmed) value;
            return 4L + FfiConverterTypeConfirmationBlockTime.INSTANCE.allocationSize_I7RO_PI(confirmed.getConfirmationBlockTime())
                + FfiConverterOptionalTypeTxid.INSTANCE.allocationSize_I7RO_PI(confirmed.getTransitively());
        }
        return 4L + FfiConverterOptionalULong.INSTANCE.allocationSize_I7RO_PI(((ChainPosition.Unconfirmed) value).getTimestamp_6VbMDqA());
    }

    @Override
    public void write(ChainPosition value, ByteBuffer buf) {
        if (value instanceof ChainPosition.Confirmed) {
            ChainPosition.Confirmed confirmed = (ChainPosition.Confirmed) value;
            buf.putInt(1);
            FfiConverterTypeConfirmationBlockTime.INSTANCE.write(confirmed.getConfirmationBlockTime(), buf);
            FfiConverterOptionalTypeTxid.INSTANCE.write(confirmed.getTransitively(), buf);
        } else {
            buf.putInt(2);
            FfiConverterOptionalULong.INSTANCE.write(((ChainPosition.Unconfirmed) value).getTimestamp_6VbMDqA(), buf);
        }
    }
}
