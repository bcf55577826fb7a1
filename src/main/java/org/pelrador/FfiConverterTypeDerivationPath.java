/*
 * Moves DerivationPath objects across as a single 64-bit handle. lower takes the handle from
 * uniffiCloneHandle, and lift wraps a long in a new DerivationPath built with
 * UniffiWithHandle.INSTANCE. In a ByteBuffer the handle fills exactly 8 bytes, put with putLong by
 * write and taken with getLong by read. The Object-typed overrides cast their argument and forward
 * to the typed overloads beside them.
 */
package org.pelrador;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeDerivationPath implements FfiConverter {
    public static final FfiConverterTypeDerivationPath INSTANCE = new FfiConverterTypeDerivationPath();

    public long allocationSize_I7RO_PI(DerivationPath value) {
        j_2.f("value", value);
        // The size is fixed at 8, the width of the long that write puts, and the value's contents
        // do not change it.
        return 8L;
    }

    @Override
    public Object lift(Object obj) {
        // Any Number is accepted and converted through longValue, so an Integer 5 becomes handle
        // 5L. A non-Number argument fails the cast.
        return lift(((Number) obj).longValue());
    }

    @Override
    public Object lower(Object obj) {
        return lower((DerivationPath) obj);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoRustBuffer((DerivationPath) obj);
    }

    @Override
    public void write(Object obj, ByteBuffer buf) {
        write((DerivationPath) obj, buf);
    }

    @Override
    public long allocationSize_I7RO_PI(Object obj) {
        return allocationSize_I7RO_PI((DerivationPath) obj);
    }

    public DerivationPath lift(long ptr) {
        return new DerivationPath(UniffiWithHandle.INSTANCE, ptr);
    }

    @Override
    public DerivationPath liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return (DerivationPath) FfiConverter.super.liftFromRustBuffer(rbuf);
    }

    public Long lower(DerivationPath value) {
        j_2.f("value", value);
        return value.uniffiCloneHandle();
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(DerivationPath value) {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    @Override
    public DerivationPath read(ByteBuffer buf) {
        j_2.f("buf", buf);
        // read advances the buffer by 8 bytes and wraps the long it finds in a new DerivationPath.
        return lift(buf.getLong());
    }

    public void write(DerivationPath value, ByteBuffer buf) {
        j_2.f("value", value);
        j_2.f("buf", buf);
        // Because this goes through lower, every write calls uniffiCloneHandle on the value before
        // its handle is stored.
        buf.putLong(lower(value).longValue());
    }

    private FfiConverterTypeDerivationPath() {
    }
}
