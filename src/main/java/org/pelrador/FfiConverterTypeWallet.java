/*
 * Represents each Wallet on the wire by one 64-bit handle. lower obtains it from uniffiCloneHandle
 * and write puts it into a ByteBuffer. read gets it back, and lift turns it into a new Wallet
 * built with UniffiWithHandle.INSTANCE. Untyped interface methods cast to Wallet and forward, and
 * the RustBuffer paths reuse the FfiConverter defaults.
 */
package org.pelrador;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeWallet implements FfiConverter {
    public static final FfiConverterTypeWallet INSTANCE = new FfiConverterTypeWallet();

    private FfiConverterTypeWallet() {
    }

    public long allocationSize_I7RO_PI(Wallet value) {
        j_2.f("value", value);
        // Eight bytes for every Wallet, since only its long handle is serialized.
        return 8L;
    }

    // Untyped entry points reached through the raw FfiConverter interface
    @Override
    public long allocationSize_I7RO_PI(Object value) {
        return allocationSize_I7RO_PI((Wallet) value);
    }

    public Wallet lift(long value) {
        return new Wallet(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public Object lift(Object value) {
        return lift(((Number) value).longValue());
    }

    @Override
    public Wallet liftFromRustBuffer(RustBuffer.ByValue value) {
        // The inherited default is not typed to Wallet, so the result is cast here.
        return (Wallet) FfiConverter.super.liftFromRustBuffer(value);
    }

    @Override
    public Wallet read(ByteBuffer buf) {
        j_2.f("buf", buf);
        return lift(buf.getLong());
    }

    public Long lower(Wallet value) {
        j_2.f("value", value);
        return value.uniffiCloneHandle();
    }

    @Override
    public Object lower(Object value) {
        return lower((Wallet) value);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(Wallet value) {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return lowerIntoRustBuffer((Wallet) value);
    }

    public void write(Wallet value, ByteBuffer buf) {
        j_2.f("value", value);
        j_2.f("buf", buf);
        buf.putLong(lower(value).longValue());
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        write((Wallet) value, buf);
    }
}
