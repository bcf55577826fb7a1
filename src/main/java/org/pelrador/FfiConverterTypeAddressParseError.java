/*
 * Turns serialized address-parse errors from the native side into AddressParseException subclasses
 * and back. Read, the size method and write must agree on the variant numbers and on which
 * variants carry a string; only WitnessVersion (3) and WitnessProgram (4) do.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes AddressParseException: a 4-byte variant number from 1, then the variant's fields. */
public final class FfiConverterTypeAddressParseError implements FfiConverterRustBuffer<AddressParseException> {
    public static final FfiConverterTypeAddressParseError INSTANCE = new FfiConverterTypeAddressParseError();

    private FfiConverterTypeAddressParseError() {
    }

    @Override
    public AddressParseException read(ByteBuffer buf) {
        // The first four bytes pick the variant; variants without fields consume nothing more, so
        // a Base58 error (1) is exactly four bytes.
        switch (buf.getInt()) {
            case 1:
                return new AddressParseException.Base58();
            case 2:
                return new AddressParseException.Bech32();
            case 3:
                // The message string follows the variant number, as its own 4-byte length and
                // UTF-8 bytes.
                return new AddressParseException.WitnessVersion(FfiConverterString.INSTANCE.read(buf));
            case 4:
                return new AddressParseException.WitnessProgram(FfiConverterString.INSTANCE.read(buf));
            case 5:
                return new AddressParseException.UnknownHrp();
            case 6:
                return new AddressParseException.LegacyAddressTooLong();
            case 7:
                return new AddressParseException.InvalidBase58PayloadLength();
            case 8:
                return new AddressParseException.InvalidLegacyPrefix();
            case 9:
                return new AddressParseException.NetworkValidation();
            case 10:
                return new AddressParseException.OtherAddressParseErr();
            // A number outside 1 to 10 does not match any variant here, so reading stops with a
            // RuntimeException.
            default:
                throw new RuntimeException("invalid error enum value, something is very wrong!!");
        }
    }

    @Override
    public long allocationSize_I7RO_PI(AddressParseException value) {
        // The variant number always takes 4 bytes; only the two message-carrying variants add
        // their string's size.
        long size = 4L;
        if (value instanceof AddressParseException.WitnessVersion) {
            AddressParseException.WitnessVersion v = (AddressParseException.WitnessVersion) value;
            // FfiConverterString's size is an upper bound of 4 plus 3 per UTF-16 unit, so a
            // WitnessVersion message "ab" reserves 4 + 4 + 6 = 14 bytes, although it writes 10.
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(v.getErrorMessage());
        }
        if (value instanceof AddressParseException.WitnessProgram) {
            AddressParseException.WitnessProgram v = (AddressParseException.WitnessProgram) value;
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(v.getErrorMessage());
        }
        return size;
    }

    @Override
    public void write(AddressParseException value, ByteBuffer buf) {
        // Each branch writes the number that read maps back to this subclass, so a write followed
        // by a read yields the same variant.
        if (value instanceof AddressParseException.Base58) {
            buf.putInt(1);
        }
        else if (value instanceof AddressParseException.Bech32) {
            buf.putInt(2);
        }
        else if (value instanceof AddressParseException.WitnessVersion) {
            buf.putInt(3);
            AddressParseException.WitnessVersion v = (AddressParseException.WitnessVersion) value;
            // The message comes from getErrorMessage and is written after the number, matching the
            // order read expects.
            FfiConverterString.INSTANCE.write(v.getErrorMessage(), buf);
        }
        else if (value instanceof AddressParseException.WitnessProgram) {
            buf.putInt(4);
            AddressParseException.WitnessProgram v = (AddressParseException.WitnessProgram) value;
            FfiConverterString.INSTANCE.write(v.getErrorMessage(), buf);
        }
        else if (value instanceof AddressParseException.UnknownHrp) {
            buf.putInt(5);
        }
        else if (value instanceof AddressParseException.LegacyAddressTooLong) {
            buf.putInt(6);
        }
        else if (value instanceof AddressParseException.InvalidBase58PayloadLength) {
            buf.putInt(7);
        }
        else if (value instanceof AddressParseException.InvalidLegacyPrefix) {
            buf.putInt(8);
        }
        else if (value instanceof AddressParseException.NetworkValidation) {
            buf.putInt(9);
        }
        else if (value instanceof AddressParseException.OtherAddressParseErr) {
            buf.putInt(10);
        }
    }
}
