/*
 * Carries FullScanRequest objects as one long handle. lift wraps a handle in a new
 * FullScanRequest, lower takes the result of uniffiCloneHandle, and read and write move that long
 * through the buffer.
 */
package org.pelrador;

import java.nio.ByteBuffer;

public final class FfiConverterTypeFullScanRequest implements FfiConverter<FullScanRequest, Long> {
    public static final FfiConverterTypeFullScanRequest INSTANCE = new FfiConverterTypeFullScanRequest();

    @Override
    public FullScanRequest lift(Long value) {
        return new FullScanRequest(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public FullScanRequest read(ByteBuffer buf) {
        return lift(buf.getLong());
    }

    @Override
    public Long lower(FullScanRequest value) {
        return value.uniffiCloneHandle();
    }

    @Override
    public long allocationSize_I7RO_PI(FullScanRequest value) {
        // Fixed at 8 bytes, the size of the single long that write puts.
        return 8;
    }

    @Override
    public void write(FullScanRequest value, ByteBuffer buf) {
        buf.putLong(this.lower(value));
    }

    private FfiConverterTypeFullScanRequest() {}
}
