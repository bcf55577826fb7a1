/*
 * Encodes PsbtParseException as number 1 for PsbtEncoding or number 2 for Base64Encoding, each
 * followed by a message string. allocationSize_I7RO_PI and write both test only for PsbtEncoding
 * and treat every other value as Base64Encoding.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes PsbtParseException: a 4-byte variant number from 1, then the message. */
public final class FfiConverterTypePsbtParseError implements FfiConverterRustBuffer<PsbtParseException> {
    public static final FfiConverterTypePsbtParseError INSTANCE = new FfiConverterTypePsbtParseError();

    private FfiConverterTypePsbtParseError() {
    }

    @Override
    public PsbtParseException read(ByteBuffer buf) {
        switch (buf.getInt()) {
            case 1:
                return new PsbtParseException.PsbtEncoding(FfiConverterString.INSTANCE.read(buf));
            case 2:
                return new PsbtParseException.Base64Encoding(FfiConverterString.INSTANCE.read(buf));
            default:
                // Only 1 and 2 are valid; any other number ends decoding here.
                throw new RuntimeException("invalid error enum value, something is very wrong!!");
        }
    }

    @Override
    public long allocationSize_I7RO_PI(PsbtParseException value) {
        // Both variants hold one message, so the size is 4 for the number plus that string's size,
        // whichever variant it is.
        String message = value instanceof PsbtParseException.PsbtEncoding
            ? ((PsbtParseException.PsbtEncoding) value).getErrorMessage()
            : ((PsbtParseException.Base64Encoding) value).getErrorMessage();
        return 4L + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(message);
    }

    @Override
    public void write(PsbtParseException value, ByteBuffer buf) {
        if (value instanceof PsbtParseException.PsbtEncoding) {
            buf.putInt(1);
            FfiConverterString.INSTANCE.write(((PsbtParseException.PsbtEncoding) value).getErrorMessage(), buf);
        } else {
            // The Base64Encoding message follows number 2, where read's case 2 expects it.
            buf.putInt(2);
            FfiConverterString.INSTANCE.write(((PsbtParseException.Base64Encoding) value).getErrorMessage(), buf);
        }
    }
}
