/*
 * Handles DescriptorPublicKey as an 8-byte handle. lower gives the long from uniffiCloneHandle,
 * and lift makes a new DescriptorPublicKey from a long and UniffiWithHandle.INSTANCE. write and
 * read store and load that long with putLong and getLong. The Object overloads required by
 * FfiConverter cast and forward to the typed versions, so a wrong argument type fails with a
 * ClassCastException.
 */
package org.pelrador;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeDescriptorPublicKey implements FfiConverter {
    public static final FfiConverterTypeDescriptorPublicKey INSTANCE = new FfiConverterTypeDescriptorPublicKey();

    public long allocationSize_I7RO_PI(DescriptorPublicKey value) {
        j_2.f("value", value);
        // The size never depends on the key, because the buffer holds only the 8-byte handle.
        return 8L;
    }

    @Override
    public Object lift(Object obj) {
        // longValue lets the handle arrive as any Number; for example, a Long 42 lifts to a key
        // wrapping 42.
        return lift(((Number) obj).longValue());
    }

    @Override
    public Object lower(Object obj) {
        return lower((DescriptorPublicKey) obj);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoRustBuffer((DescriptorPublicKey) obj);
    }

    @Override
    public void write(Object obj, ByteBuffer buf) {
        write((DescriptorPublicKey) obj, buf);
    }

    @Override
    public long allocationSize_I7RO_PI(Object obj) {
        return allocationSize_I7RO_PI((DescriptorPublicKey) obj);
    }

    public DescriptorPublicKey lift(long ptr) {
        return new DescriptorPublicKey(UniffiWithHandle.INSTANCE, ptr);
    }

    @Override
    public DescriptorPublicKey liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return (DescriptorPublicKey) FfiConverter.super.liftFromRustBuffer(rbuf);
    }

    public Long lower(DescriptorPublicKey value) {
        j_2.f("value", value);
        return value.uniffiCloneHandle();
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(DescriptorPublicKey value) {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    @Override
    public DescriptorPublicKey read(ByteBuffer buf) {
        j_2.f("buf", buf);
        // getLong advances the position by 8, so consecutive reads take consecutive handles.
        return lift(buf.getLong());
    }

    public void write(DescriptorPublicKey value, ByteBuffer buf) {
        j_2.f("value", value);
        j_2.f("buf", buf);
        // This goes through lower, so the long put here is the one uniffiCloneHandle returned.
        buf.putLong(lower(value).longValue());
    }

    private FfiConverterTypeDescriptorPublicKey() {
    }
}
