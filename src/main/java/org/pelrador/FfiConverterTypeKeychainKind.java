/*
 * Converts KeychainKind to and from a 4-byte integer equal to the constant's ordinal plus 1. The
 * wire numbers therefore follow the enum's declaration order, and reordering its constants changes
 * them.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes KeychainKind as its ordinal plus 1 in 4 bytes. */
public final class FfiConverterTypeKeychainKind implements FfiConverterRustBuffer<KeychainKind> {
    public static final FfiConverterTypeKeychainKind INSTANCE = new FfiConverterTypeKeychainKind();

    private FfiConverterTypeKeychainKind() {
    }

    @Override
    public KeychainKind read(ByteBuffer buf) {
        try {
            // Undoes write's shift, so a stored 1 gives values()[0]. A 0, a negative number or a
            // number past the last constant indexes outside the array and becomes the
            // RuntimeException below.
            return KeychainKind.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            throw new RuntimeException("invalid enum value, something is very wrong!!", e);
        }
    }

    @Override
    public long allocationSize_I7RO_PI(KeychainKind value) {
        return 4L;
    }

    @Override
    public void write(KeychainKind value, ByteBuffer buf) {
        buf.putInt(value.ordinal() + 1);
    }
}
