/*
 * Encodes a HeaderNotification as its height, through FfiConverterULong, followed by its Header,
 * through FfiConverterTypeHeader, with no tag in between. All three methods must keep this
 * two-field order, and the size is the sum of both parts.
 */
package org.pelrador;

import java.nio.ByteBuffer;

public final class FfiConverterTypeHeaderNotification implements FfiConverterRustBuffer<HeaderNotification> {
    public static final FfiConverterTypeHeaderNotification INSTANCE = new FfiConverterTypeHeaderNotification();

    @Override
    public HeaderNotification read(ByteBuffer buf) {
        return new HeaderNotification(
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterTypeHeader.INSTANCE.read(buf),
            null
        );
    }

    @Override
    public long allocationSize_I7RO_PI(HeaderNotification value) {
        return (
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getHeight_s_VKNKU()) +
            FfiConverterTypeHeader.INSTANCE.allocationSize_I7RO_PI(value.getHeader())
        );
    }

    @Override
    public void write(HeaderNotification value, ByteBuffer buf) {
        // The height goes first because read takes the ULong before the Header.
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getHeight_s_VKNKU(), buf);
        FfiConverterTypeHeader.INSTANCE.write(value.getHeader(), buf);
    }

    private FfiConverterTypeHeaderNotification() {}
}
