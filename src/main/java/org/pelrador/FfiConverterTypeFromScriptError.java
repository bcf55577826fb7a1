/*
 * Encodes FromScriptException variants into a byte buffer and decodes them back: an int tag from 1
 * to 4 picks the variant. Only WitnessProgram (2) and WitnessVersion (3) carry an error message
 * string after the tag. read, allocationSize_I7RO_PI and write must agree on tags and field order,
 * so they have to change together.
 */
package org.pelrador;

import I3.f_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeFromScriptError implements FfiConverterRustBuffer<FromScriptException> {
    public static final FfiConverterTypeFromScriptError INSTANCE = new FfiConverterTypeFromScriptError();

    @Override
    public FromScriptException read(ByteBuffer buf) {
        // The tag is consumed first, which leaves the buffer position at the message string for
        // tags 2 and 3.
        switch (buf.getInt()) {
            case 1:
                return new FromScriptException.UnrecognizedScript();

            case 2:
                return new FromScriptException.WitnessProgram(FfiConverterString.INSTANCE.read(buf));

            case 3:
                return new FromScriptException.WitnessVersion(FfiConverterString.INSTANCE.read(buf));

            case 4:
                return new FromScriptException.OtherFromScriptErr();

            // A tag outside 1 to 4 cannot be matched to a variant, so reading fails here instead
            // of guessing one.
            default:
                throw new RuntimeException("invalid error enum value, something is very wrong!!");
        }
    }

    @Override
    public long allocationSize_I7RO_PI(FromScriptException value) {
        if (value instanceof FromScriptException.UnrecognizedScript) {
            return (4L);
        } else if (value instanceof FromScriptException.WitnessProgram) {
            // Example: a WitnessProgram needs 4 tag bytes plus whatever size FfiConverterString
            // reports for its message, while UnrecognizedScript needs only 4.
            return (4L + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((FromScriptException.WitnessProgram) value).getErrorMessage()));
        } else if (value instanceof FromScriptException.WitnessVersion) {
            return (4L + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((FromScriptException.WitnessVersion) value).getErrorMessage()));
        } else if (value instanceof FromScriptException.OtherFromScriptErr) {
            return (4L);
        } else {
            throw new f_2(0);
        }
    }

    @Override
    public void write(FromScriptException value, ByteBuffer buf) {
        // Each branch returns right after writing its bytes, so exactly one tag is written for
        // each value.
        if (value instanceof FromScriptException.UnrecognizedScript) {
            buf.putInt(1);
            return;
        } else if (value instanceof FromScriptException.WitnessProgram) {
            buf.putInt(2);
            FfiConverterString.INSTANCE.write(((FromScriptException.WitnessProgram) value).getErrorMessage(), buf);
            return;
        } else if (value instanceof FromScriptException.WitnessVersion) {
            buf.putInt(3);
            FfiConverterString.INSTANCE.write(((FromScriptException.WitnessVersion) value).getErrorMessage(), buf);
            return;
        } else if (value instanceof FromScriptException.OtherFromScriptErr) {
            buf.putInt(4);
            return;
        } else {
            throw new f_2(0);
        }
    }

    private FfiConverterTypeFromScriptError() {}
}
