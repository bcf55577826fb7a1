/*
 * Converts RequestBuilderException values to and from the native byte buffer through one shared
 * instance. read decodes a 4-byte variant number, allocationSize reports the bytes that write will
 * use, and write emits that number.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes RequestBuilderException (errors of building a sync request): a 4-byte variant number from 1, in the order below, then the variant's fields. */
public final class FfiConverterTypeRequestBuilderError implements FfiConverterRustBuffer<RequestBuilderException> {
    public static final FfiConverterTypeRequestBuilderError INSTANCE = new FfiConverterTypeRequestBuilderError();

    private FfiConverterTypeRequestBuilderError() {
    }

    @Override
    public RequestBuilderException read(ByteBuffer buf) {
        // The only number handled is 1, RequestAlreadyConsumed, which has no fields, so nothing
        // after the 4 bytes is read. Any other number throws RuntimeException.
        switch (buf.getInt()) {
            case 1:
                return new RequestBuilderException.RequestAlreadyConsumed();
            default:
                throw new RuntimeException("invalid error enum value, something is very wrong!!");
        }
    }

    @Override
    public long allocationSize_I7RO_PI(RequestBuilderException value) {
        // Only the 4-byte variant number is counted, because the one variant carries no fields.
        long size = 4L;
        return size;
    }

    @Override
    public void write(RequestBuilderException value, ByteBuffer buf) {
        if (value instanceof RequestBuilderException.RequestAlreadyConsumed) {
            buf.putInt(1);
        }
    }
}
