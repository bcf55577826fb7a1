/*
 * Converts EsploraClient objects to and from a long handle. lower hands out the long from
 * uniffiCloneHandle, and lift wraps a long in a new EsploraClient. read and write move that long
 * through a ByteBuffer as 8 bytes, the size allocationSize_I7RO_PI reports. Only the INSTANCE
 * field provides an object, since the constructor is private.
 */
package org.pelrador;

import checks.ParameterChecks;

import java.nio.ByteBuffer;

public final class FfiConverterTypeEsploraClient implements FfiConverter<EsploraClient, Long> {
    public static final FfiConverterTypeEsploraClient INSTANCE = new FfiConverterTypeEsploraClient();

    private FfiConverterTypeEsploraClient() {
    }

    public long allocationSize_I7RO_PI(EsploraClient value) {
        ParameterChecks.checkNotNull("value", value);
        return 8L;
    }

    @Override
    public EsploraClient lift(Long value) {
        // A null Long fails with NullPointerException during unboxing, before any object is built.
        return lift(value.longValue());
    }

    public EsploraClient lift(long value) {
        return new EsploraClient(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public EsploraClient liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return FfiConverter.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public Long lower(EsploraClient value) {
        ParameterChecks.checkNotNull("value", value);
        return value.uniffiCloneHandle();
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(EsploraClient value) {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    @Override
    public EsploraClient read(ByteBuffer buf) {
        ParameterChecks.checkNotNull("buf", buf);
        // Consumes exactly the 8 bytes that write produces, then builds a new wrapper through
        // lift.
        return lift(buf.getLong());
    }

    @Override
    public void write(EsploraClient value, ByteBuffer buf) {
        ParameterChecks.checkNotNull("value", value);
        ParameterChecks.checkNotNull("buf", buf);
        // Writes the same long that lower returns, so calling read on the written bytes passes it
        // back to lift.
        buf.putLong(lower(value));
    }
}
