/*
 * Moves Update objects across the foreign-function boundary as a single 64-bit handle. read takes
 * a long from the buffer, and lift wraps it in a new Update together with
 * UniffiWithHandle.INSTANCE. write goes the other way, storing the long that lower gets from
 * uniffiCloneHandle. The Object overloads cast and delegate, while the RustBuffer methods fall
 * back on the FfiConverter defaults.
 */
package org.pelrador;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeUpdate implements FfiConverter {
    public static final FfiConverterTypeUpdate INSTANCE = new FfiConverterTypeUpdate();

    private FfiConverterTypeUpdate() {
    }

    public long allocationSize_I7RO_PI(Update value) {
        j_2.f("value", value);
        // Eight bytes, matching the single long handle that write emits.
        return 8L;
    }

    // Untyped entry points reached through the raw FfiConverter interface
    @Override
    public long allocationSize_I7RO_PI(Object value) {
        return allocationSize_I7RO_PI((Update) value);
    }

    public Update lift(long value) {
        return new Update(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public Object lift(Object value) {
        // The raw value may be any Number; longValue narrows it to the handle.
        return lift(((Number) value).longValue());
    }

    @Override
    public Update liftFromRustBuffer(RustBuffer.ByValue value) {
        return (Update) FfiConverter.super.liftFromRustBuffer(value);
    }

    @Override
    public Update read(ByteBuffer buf) {
        j_2.f("buf", buf);
        return lift(buf.getLong());
    }

    public Long lower(Update value) {
        j_2.f("value", value);
        return value.uniffiCloneHandle();
    }

    @Override
    public Object lower(Object value) {
        return lower((Update) value);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(Update value) {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return lowerIntoRustBuffer((Update) value);
    }

    public void write(Update value, ByteBuffer buf) {
        j_2.f("value", value);
        j_2.f("buf", buf);
        buf.putLong(lower(value).longValue());
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        write((Update) value, buf);
    }
}
