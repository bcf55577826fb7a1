/*
 * Converts TapTree objects to and from a Long across the FFI boundary. lift wraps a Long in a new
 * TapTree, and lower takes its Long from uniffiCloneHandle. read and write carry that same Long
 * through a ByteBuffer with getLong and putLong.
 */
package org.pelrador;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeTapTree implements FfiConverter<TapTree, Long> {
    /**
     * This is the one shared converter; the private constructor stops anyone else from creating
     * another.
     */
    public static final FfiConverterTypeTapTree INSTANCE = new FfiConverterTypeTapTree();

    private FfiConverterTypeTapTree() {
    }

    public TapTree lift(Long value) {
        return new TapTree(UniffiWithHandle.INSTANCE, value);
    }

    public Long lower(TapTree value) {
        j_2.f("value", value);
        return value.uniffiCloneHandle();
    }

    public TapTree read(ByteBuffer buf) {
        j_2.f("buf", buf);
        // getLong moves the buffer position forward by eight bytes, so the next converter starts
        // reading right after the handle.
        return this.lift(buf.getLong());
    }

    public void write(TapTree value, ByteBuffer buf) {
        j_2.f("value", value);
        j_2.f("buf", buf);
        buf.putLong(this.lower(value));
    }

    // Objects are passed across the FFI as a 64-bit handle.
    public long allocationSize_I7RO_PI(TapTree value) {
        j_2.f("value", value);
        return 8L;
    }
}
