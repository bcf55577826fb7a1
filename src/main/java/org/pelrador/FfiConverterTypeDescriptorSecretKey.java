/*
 * Converts DescriptorSecretKey objects to and from a single long handle. lower and write produce
 * the long returned by the object's uniffiCloneHandle, and lift and read build a new
 * DescriptorSecretKey around a long. read and write move that long through a ByteBuffer as 8
 * bytes, which is the size allocationSize_I7RO_PI reports.
 */
package org.pelrador;

import checks.ParameterChecks;

import java.nio.ByteBuffer;

public final class FfiConverterTypeDescriptorSecretKey implements FfiConverter<DescriptorSecretKey, Long> {
    public static final FfiConverterTypeDescriptorSecretKey INSTANCE = new FfiConverterTypeDescriptorSecretKey();

    private FfiConverterTypeDescriptorSecretKey() {
    }

    /**
     * Fixed at 8 bytes because write stores the handle with putLong, whatever the object holds.
     */
    public long allocationSize_I7RO_PI(DescriptorSecretKey value) {
        ParameterChecks.checkNotNull("value", value);
        return 8L;
    }

    @Override
    public DescriptorSecretKey lift(Long value) {
        // Unboxes and forwards to the primitive overload, so a null Long throws
        // NullPointerException here.
        return lift(value.longValue());
    }

    public DescriptorSecretKey lift(long value) {
        return new DescriptorSecretKey(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public DescriptorSecretKey liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return FfiConverter.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public Long lower(DescriptorSecretKey value) {
        ParameterChecks.checkNotNull("value", value);
        // Returns the result of uniffiCloneHandle rather than a stored field, so each lowering
        // makes its own call on the object.
        return value.uniffiCloneHandle();
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(DescriptorSecretKey value) {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    @Override
    public DescriptorSecretKey read(ByteBuffer buf) {
        ParameterChecks.checkNotNull("buf", buf);
        return lift(buf.getLong());
    }

    @Override
    public void write(DescriptorSecretKey value, ByteBuffer buf) {
        ParameterChecks.checkNotNull("value", value);
        ParameterChecks.checkNotNull("buf", buf);
        // Advances the buffer position by 8, the size reported by allocationSize_I7RO_PI.
        buf.putLong(lower(value));
    }
}
