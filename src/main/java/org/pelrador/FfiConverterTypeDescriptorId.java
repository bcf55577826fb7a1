/*
 * Represents a DescriptorId on the wire as its 64-bit handle alone. write calls lower, which
 * returns the value's uniffiCloneHandle result, and puts it as a long. read gets a long, and lift
 * wraps it in a new DescriptorId with UniffiWithHandle.INSTANCE. Methods declared with Object
 * parameters cast and delegate to their typed counterparts.
 */
package org.pelrador;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeDescriptorId implements FfiConverter {
    public static final FfiConverterTypeDescriptorId INSTANCE = new FfiConverterTypeDescriptorId();

    public long allocationSize_I7RO_PI(DescriptorId value) {
        j_2.f("value", value);
        // The size is a constant 8, because write puts only the long handle.
        return 8L;
    }

    @Override
    public Object lift(Object obj) {
        // The boxed handle may be any Number subtype; longValue turns it into the long that lift
        // expects.
        return lift(((Number) obj).longValue());
    }

    @Override
    public Object lower(Object obj) {
        return lower((DescriptorId) obj);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoRustBuffer((DescriptorId) obj);
    }

    @Override
    public void write(Object obj, ByteBuffer buf) {
        write((DescriptorId) obj, buf);
    }

    @Override
    public long allocationSize_I7RO_PI(Object obj) {
        return allocationSize_I7RO_PI((DescriptorId) obj);
    }

    public DescriptorId lift(long ptr) {
        return new DescriptorId(UniffiWithHandle.INSTANCE, ptr);
    }

    @Override
    public DescriptorId liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return (DescriptorId) FfiConverter.super.liftFromRustBuffer(rbuf);
    }

    public Long lower(DescriptorId value) {
        j_2.f("value", value);
        return value.uniffiCloneHandle();
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(DescriptorId value) {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    @Override
    public DescriptorId read(ByteBuffer buf) {
        j_2.f("buf", buf);
        // The 8 bytes at the current position become the handle, and the position moves past them.
        return lift(buf.getLong());
    }

    public void write(DescriptorId value, ByteBuffer buf) {
        j_2.f("value", value);
        j_2.f("buf", buf);
        // Since write goes through lower, each call fetches a handle from uniffiCloneHandle and
        // stores its primitive value in 8 bytes.
        buf.putLong(lower(value).longValue());
    }

    private FfiConverterTypeDescriptorId() {
    }
}
