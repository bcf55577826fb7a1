/*
 * Encodes DescriptorException values as a 4-byte int tag numbered 1 to 13. The eight variants that
 * carry text follow the tag with a string written by FfiConverterString. allocationSize_I7RO_PI,
 * write and read each cover the same thirteen subtypes, and the tag numbers and payload choice
 * must match across all three. For instance, Key is tag 5 with its error message after it, while
 * MultiPath is tag 4 alone. The RustBuffer-facing methods only forward to the
 * FfiConverterRustBuffer defaults, and INSTANCE is the single instance.
 */
package org.pelrador;

import I3.f_2;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeDescriptorError implements FfiConverterRustBuffer<DescriptorException> {
    public static final FfiConverterTypeDescriptorError INSTANCE = new FfiConverterTypeDescriptorError();

    @Override
    public long allocationSize_I7RO_PI(DescriptorException value) {
        j_2.f("value", value);
        if (value instanceof DescriptorException.InvalidHdKeyPath) {
            return 4L;
        }
        if (value instanceof DescriptorException.InvalidDescriptorChecksum) {
            return 4L;
        }
        if (value instanceof DescriptorException.HardenedDerivationXpub) {
            return 4L;
        }
        if (value instanceof DescriptorException.MultiPath) {
            return 4L;
        }
        if (value instanceof DescriptorException.Key) {
            return 4L
                + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((DescriptorException.Key) value).getErrorMessage());
        }
        if (value instanceof DescriptorException.Policy) {
            return 4L
                + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((DescriptorException.Policy) value).getErrorMessage());
        }
        if (value instanceof DescriptorException.InvalidDescriptorCharacter) {
            // This variant's payload is the getChar string, not an error message. write uses the
            // same getter, so the size stays accurate.
            return 4L
                + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((DescriptorException.InvalidDescriptorCharacter) value).getChar());
        }
        if (value instanceof DescriptorException.Bip32) {
            return 4L
                + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((DescriptorException.Bip32) value).getErrorMessage());
        }
        if (value instanceof DescriptorException.Base58) {
            return 4L
                + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((DescriptorException.Base58) value).getErrorMessage());
        }
        if (value instanceof DescriptorException.Pk) {
            return 4L
                + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((DescriptorException.Pk) value).getErrorMessage());
        }
        if (value instanceof DescriptorException.Miniscript) {
            return 4L
                + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((DescriptorException.Miniscript) value).getErrorMessage());
        }
        if (value instanceof DescriptorException.Hex) {
            return 4L
                + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((DescriptorException.Hex) value).getErrorMessage());
        }
        if (value instanceof DescriptorException.ExternalAndInternalAreTheSame) {
            return 4L;
        }
        // Reached only by a subtype that none of the thirteen checks above matched.
        throw new f_2(0);
    }

    @Override
    public DescriptorException liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(DescriptorException value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public DescriptorException read(ByteBuffer buf) {
        j_2.f("buf", buf);
        // The tag is consumed first. Cases with a payload then read exactly one string, matching
        // what write puts after that tag.
        switch (buf.getInt()) {
            case 1:
                return new DescriptorException.InvalidHdKeyPath();
            case 2:
                return new DescriptorException.InvalidDescriptorChecksum();
            case 3:
                return new DescriptorException.HardenedDerivationXpub();
            case 4:
                return new DescriptorException.MultiPath();
            case 5:
                // Tags 5 to 12 each carry one string, read immediately after the tag.
                return new DescriptorException.Key(FfiConverterString.INSTANCE.read(buf));
            case 6:
                return new DescriptorException.Policy(FfiConverterString.INSTANCE.read(buf));
            case 7:
                return new DescriptorException.InvalidDescriptorCharacter(FfiConverterString.INSTANCE.read(buf));
            case 8:
                return new DescriptorException.Bip32(FfiConverterString.INSTANCE.read(buf));
            case 9:
                return new DescriptorException.Base58(FfiConverterString.INSTANCE.read(buf));
            case 10:
                return new DescriptorException.Pk(FfiConverterString.INSTANCE.read(buf));
            case 11:
                return new DescriptorException.Miniscript(FfiConverterString.INSTANCE.read(buf));
            case 12:
                return new DescriptorException.Hex(FfiConverterString.INSTANCE.read(buf));
            // Tag 13 is the last variant and, like tags 1 to 4, has no payload.
            case 13:
                return new DescriptorException.ExternalAndInternalAreTheSame();
            // Tag 0, 14 or any other unlisted value ends here with only the tag read.
            default:
                throw new RuntimeException("invalid error enum value, something is very wrong!!");
        }
    }

    @Override
    public void write(DescriptorException value, ByteBuffer buf) {
        j_2.f("value", value);
        j_2.f("buf", buf);
        // The first case returns early and the rest run through one if-else chain. Either way,
        // exactly one tag goes into the buffer per value.
        if (value instanceof DescriptorException.InvalidHdKeyPath) {
            buf.putInt(1);
            return;
        }
        if (value instanceof DescriptorException.InvalidDescriptorChecksum) {
            buf.putInt(2);
        } else if (value instanceof DescriptorException.HardenedDerivationXpub) {
            buf.putInt(3);
        } else if (value instanceof DescriptorException.MultiPath) {
            buf.putInt(4);
        } else if (value instanceof DescriptorException.Key) {
            buf.putInt(5);
            FfiConverterString.INSTANCE.write(((DescriptorException.Key) value).getErrorMessage(), buf);
        } else if (value instanceof DescriptorException.Policy) {
            buf.putInt(6);
            FfiConverterString.INSTANCE.write(((DescriptorException.Policy) value).getErrorMessage(), buf);
        } else if (value instanceof DescriptorException.InvalidDescriptorCharacter) {
            buf.putInt(7);
            // Written from getChar, mirroring allocationSize_I7RO_PI and the tag 7 case in read.
            FfiConverterString.INSTANCE.write(((DescriptorException.InvalidDescriptorCharacter) value).getChar(), buf);
        } else if (value instanceof DescriptorException.Bip32) {
            buf.putInt(8);
            FfiConverterString.INSTANCE.write(((DescriptorException.Bip32) value).getErrorMessage(), buf);
        } else if (value instanceof DescriptorException.Base58) {
            buf.putInt(9);
            FfiConverterString.INSTANCE.write(((DescriptorException.Base58) value).getErrorMessage(), buf);
        } else if (value instanceof DescriptorException.Pk) {
            buf.putInt(10);
            FfiConverterString.INSTANCE.write(((DescriptorException.Pk) value).getErrorMessage(), buf);
        } else if (value instanceof DescriptorException.Miniscript) {
            buf.putInt(11);
            FfiConverterString.INSTANCE.write(((DescriptorException.Miniscript) value).getErrorMessage(), buf);
        } else if (value instanceof DescriptorException.Hex) {
            buf.putInt(12);
            FfiConverterString.INSTANCE.write(((DescriptorException.Hex) value).getErrorMessage(), buf);
        } else {
            // The last variant is checked explicitly, so an unknown subtype throws before anything
            // is written instead of being encoded as tag 13.
            if (!(value instanceof DescriptorException.ExternalAndInternalAreTheSame)) {
                throw new f_2(0);
            }
            buf.putInt(13);
        }
    }

    @Override
    public DescriptorException lift(RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.lift(rbuf);
    }

    @Override
    public RustBuffer.ByValue lower(DescriptorException value) {
        return FfiConverterRustBuffer.super.lower(value);
    }

    private FfiConverterTypeDescriptorError() {
    }
}
