/*
 * Converts ElectrumClient objects to and from a long handle. lower and write take the long from
 * uniffiCloneHandle, and lift and read wrap a long in a new ElectrumClient. In a ByteBuffer the
 * value is always the 8 bytes that putLong writes and getLong reads. Callers go through INSTANCE,
 * because the constructor is private.
 */
package org.pelrador;

import checks.ParameterChecks;

import java.nio.ByteBuffer;

public final class FfiConverterTypeElectrumClient implements FfiConverter<ElectrumClient, Long> {
    public static final FfiConverterTypeElectrumClient INSTANCE = new FfiConverterTypeElectrumClient();

    private FfiConverterTypeElectrumClient() {
    }

    public long allocationSize_I7RO_PI(ElectrumClient value) {
        ParameterChecks.checkNotNull("value", value);
        return 8L;
    }

    @Override
    public ElectrumClient lift(Long value) {
        // A null Long fails with NullPointerException during unboxing, before any wrapper is
        // built.
        return lift(value.longValue());
    }

    public ElectrumClient lift(long value) {
        // Builds a new wrapper on every call, so lifting the same handle twice yields two distinct
        // ElectrumClient objects.
        return new ElectrumClient(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public ElectrumClient liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return FfiConverter.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public Long lower(ElectrumClient value) {
        ParameterChecks.checkNotNull("value", value);
        return value.uniffiCloneHandle();
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(ElectrumClient value) {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    @Override
    public ElectrumClient read(ByteBuffer buf) {
        ParameterChecks.checkNotNull("buf", buf);
        // Consumes exactly 8 bytes from the buffer's current position, matching what write adds.
        return lift(buf.getLong());
    }

    @Override
    public void write(ElectrumClient value, ByteBuffer buf) {
        ParameterChecks.checkNotNull("value", value);
        ParameterChecks.checkNotNull("buf", buf);
        buf.putLong(lower(value));
    }
}
