/*
 * Carries FullScanRequestBuilder objects as one long handle. lift wraps a handle in a new
 * FullScanRequestBuilder, lower takes the result of uniffiCloneHandle, and read and write move
 * that long through the buffer.
 */
package org.pelrador;

import java.nio.ByteBuffer;

public final class FfiConverterTypeFullScanRequestBuilder implements FfiConverter<FullScanRequestBuilder, Long> {
    public static final FfiConverterTypeFullScanRequestBuilder INSTANCE = new FfiConverterTypeFullScanRequestBuilder();

    @Override
    public FullScanRequestBuilder lift(Long value) {
        return new FullScanRequestBuilder(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public FullScanRequestBuilder read(ByteBuffer buf) {
        // Consumes exactly 8 bytes and lifts them as the handle.
        return lift(buf.getLong());
    }

    @Override
    public Long lower(FullScanRequestBuilder value) {
        return value.uniffiCloneHandle();
    }

    @Override
    public long allocationSize_I7RO_PI(FullScanRequestBuilder value) {
        // Always 8, because write puts one long and nothing else.
        return 8;
    }

    @Override
    public void write(FullScanRequestBuilder value, ByteBuffer buf) {
        buf.putLong(this.lower(value));
    }

    private FfiConverterTypeFullScanRequestBuilder() {}
}
