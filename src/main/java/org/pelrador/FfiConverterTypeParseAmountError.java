/*
 * Maps each ParseAmountException subclass to a variant number, once in read's switch and again in
 * write's instanceof chain. Only InvalidCharacter carries data: a string written after the number,
 * which makes it the one case larger than 4 bytes. The two lists must be numbered alike, because a
 * mismatch would rebuild a different error on the other side.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes ParseAmountException (errors of parsing an amount): a 4-byte variant number from 1, in the order below, then the variant's fields. */
public final class FfiConverterTypeParseAmountError implements FfiConverterRustBuffer<ParseAmountException> {
    public static final FfiConverterTypeParseAmountError INSTANCE = new FfiConverterTypeParseAmountError();

    private FfiConverterTypeParseAmountError() {
    }

    @Override
    public ParseAmountException read(ByteBuffer buf) {
        switch (buf.getInt()) {
            case 1:
                return new ParseAmountException.OutOfRange();
            case 2:
                return new ParseAmountException.TooPrecise();
            case 3:
                return new ParseAmountException.MissingDigits();
            case 4:
                return new ParseAmountException.InputTooLarge();
            case 5:
                // Number 5 is followed by the message string, which FfiConverterString consumes
                // from the same place write puts it.
                return new ParseAmountException.InvalidCharacter(FfiConverterString.INSTANCE.read(buf));
            case 6:
                return new ParseAmountException.OtherParseAmountErr();
            default:
                // Numbers outside 1 to 6 name no variant, so read fails instead of guessing.
                throw new RuntimeException("invalid error enum value, something is very wrong!!");
        }
    }

    @Override
    public long allocationSize_I7RO_PI(ParseAmountException value) {
        // Every variant starts with its 4-byte number. OutOfRange, for example, needs exactly 4
        // bytes, and InvalidCharacter needs 4 plus its message's size.
        long size = 4L;
        if (value instanceof ParseAmountException.InvalidCharacter) {
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((ParseAmountException.InvalidCharacter) value).getErrorMessage());
        }
        return size;
    }

    @Override
    public void write(ParseAmountException value, ByteBuffer buf) {
        if (value instanceof ParseAmountException.OutOfRange) {
            buf.putInt(1);
        } else if (value instanceof ParseAmountException.TooPrecise) {
            buf.putInt(2);
        } else if (value instanceof ParseAmountException.MissingDigits) {
            buf.putInt(3);
        } else if (value instanceof ParseAmountException.InputTooLarge) {
            buf.putInt(4);
        } else if (value instanceof ParseAmountException.InvalidCharacter) {
            buf.putInt(5);
            // The message goes right after number 5, where read's case 5 looks for it.
            FfiConverterString.INSTANCE.write(((ParseAmountException.InvalidCharacter) value).getErrorMessage(), buf);
        } else if (value instanceof ParseAmountException.OtherParseAmountErr) {
            buf.putInt(6);
        }
    }
}
