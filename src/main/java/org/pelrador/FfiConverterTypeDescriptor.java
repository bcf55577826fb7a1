/*
 * Passes Descriptor objects across as a 64-bit handle rather than as serialized fields. lower
 * returns the long from the object's uniffiCloneHandle, and lift builds a new Descriptor from a
 * long and UniffiWithHandle.INSTANCE. write and read store and load that long with putLong and
 * getLong. Overrides taking Object cast the argument and call the matching typed method.
 */
package org.pelrador;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeDescriptor implements FfiConverter {
    public static final FfiConverterTypeDescriptor INSTANCE = new FfiConverterTypeDescriptor();

    public long allocationSize_I7RO_PI(Descriptor value) {
        j_2.f("value", value);
        // Every Descriptor costs 8 bytes here, the size of the handle that write puts.
        return 8L;
    }

    @Override
    public Object lift(Object obj) {
        // The handle may arrive boxed as any Number; its longValue is what lift receives.
        return lift(((Number) obj).longValue());
    }

    @Override
    public Object lower(Object obj) {
        return lower((Descriptor) obj);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoRustBuffer((Descriptor) obj);
    }

    @Override
    public void write(Object obj, ByteBuffer buf) {
        write((Descriptor) obj, buf);
    }

    @Override
    public long allocationSize_I7RO_PI(Object obj) {
        return allocationSize_I7RO_PI((Descriptor) obj);
    }

    public Descriptor lift(long ptr) {
        return new Descriptor(UniffiWithHandle.INSTANCE, ptr);
    }

    @Override
    public Descriptor liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return (Descriptor) FfiConverter.super.liftFromRustBuffer(rbuf);
    }

    public Long lower(Descriptor value) {
        j_2.f("value", value);
        return value.uniffiCloneHandle();
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(Descriptor value) {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    @Override
    public Descriptor read(ByteBuffer buf) {
        j_2.f("buf", buf);
        // read moves the buffer position forward by 8 and wraps whatever long it finds in a new
        // Descriptor.
        return lift(buf.getLong());
    }

    public void write(Descriptor value, ByteBuffer buf) {
        j_2.f("value", value);
        j_2.f("buf", buf);
        // write obtains the handle through lower, so each call invokes uniffiCloneHandle before
        // the 8 bytes are put.
        buf.putLong(lower(value).longValue());
    }

    private FfiConverterTypeDescriptor() {
    }
}
