/*
 * Serializes ElectrumException variants into a ByteBuffer as a 4-byte tag from 1 to 17, followed
 * for some variants by one string written through FfiConverterString. allocationSize_I7RO_PI,
 * write and read list the same variants in the same order. The tag numbers, and which variants
 * carry a string, must agree across all three methods; a mismatch would make read consume the
 * wrong bytes or return the wrong variant. A subclass missing from the list raises
 * UnmatchedBranchException when sizing or writing, and an unknown tag raises RuntimeException when
 * reading.
 */
package org.pelrador;

import errors.UnmatchedBranchException;

import checks.ParameterChecks;

import java.nio.ByteBuffer;

public final class FfiConverterTypeElectrumError implements FfiConverterRustBuffer<ElectrumException> {
    public static final FfiConverterTypeElectrumError INSTANCE = new FfiConverterTypeElectrumError();

    private FfiConverterTypeElectrumError() {
    }

    @Override
    public long allocationSize_I7RO_PI(ElectrumException error) {
        // Holds the payload size of the matched variant; the 4-byte tag is added once, at the end.
        long whenResult;
        ParameterChecks.checkNotNull("value", error);
        // A variant with a message contributes whatever FfiConverterString reports for that
        // string.
        if (error instanceof ElectrumException.IoException) {
            whenResult = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((ElectrumException.IoException) error).getErrorMessage());
        } else if (error instanceof ElectrumException.Json) {
            whenResult = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((ElectrumException.Json) error).getErrorMessage());
        } else if (error instanceof ElectrumException.Hex) {
            whenResult = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((ElectrumException.Hex) error).getErrorMessage());
        } else if (error instanceof ElectrumException.Protocol) {
            whenResult = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((ElectrumException.Protocol) error).getErrorMessage());
        } else if (error instanceof ElectrumException.Bitcoin) {
            whenResult = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((ElectrumException.Bitcoin) error).getErrorMessage());
        } else if (error instanceof ElectrumException.AlreadySubscribed) {
            // Payload-free variants contribute 0, so AlreadySubscribed sizes to exactly 4 bytes,
            // the tag alone.
            whenResult = 0;
        } else if (error instanceof ElectrumException.NotSubscribed) {
            whenResult = 0;
        } else if (error instanceof ElectrumException.InvalidResponse) {
            whenResult = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((ElectrumException.InvalidResponse) error).getErrorMessage());
        } else if (error instanceof ElectrumException.Message) {
            whenResult = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((ElectrumException.Message) error).getErrorMessage());
        } else if (error instanceof ElectrumException.InvalidDnsNameException) {
            // InvalidDnsNameException carries its domain rather than an error message, and write
            // serializes the same getter, so the two must change together.
            whenResult = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((ElectrumException.InvalidDnsNameException) error).getDomain());
        } else if (error instanceof ElectrumException.MissingDomain) {
            whenResult = 0;
        } else if (error instanceof ElectrumException.AllAttemptsErrored) {
            whenResult = 0;
        } else if (error instanceof ElectrumException.SharedIoException) {
            whenResult = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((ElectrumException.SharedIoException) error).getErrorMessage());
        } else if (error instanceof ElectrumException.CouldntLockReader) {
            whenResult = 0;
        } else if (error instanceof ElectrumException.Mpsc) {
            whenResult = 0;
        } else if (error instanceof ElectrumException.CouldNotCreateConnection) {
            whenResult = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((ElectrumException.CouldNotCreateConnection) error).getErrorMessage());
        } else if (error instanceof ElectrumException.RequestAlreadyConsumed) {
            whenResult = 0;
        } else {
            // Reached only for a subclass not tested above; no size is returned for it.
            throw new UnmatchedBranchException(0);
        }
        // Adds the tag: a Json error whose string FfiConverterString sizes at N bytes totals N +
        // 4.
        return whenResult + 4;
    }

    @Override
    public ElectrumException liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(ElectrumException error) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(error);
    }

    @Override
    public ElectrumException read(ByteBuffer buf) {
        ParameterChecks.checkNotNull("buf", buf);
        // The tag comes first. String-carrying variants then read their string from the position
        // right after it, while payload-free variants such as 6 and 7 consume only the 4 tag
        // bytes.
        switch (buf.getInt()) {
            case 1:
                return new ElectrumException.IoException(FfiConverterString.INSTANCE.read(buf));
            case 2:
                return new ElectrumException.Json(FfiConverterString.INSTANCE.read(buf));
            case 3:
                return new ElectrumException.Hex(FfiConverterString.INSTANCE.read(buf));
            case 4:
                return new ElectrumException.Protocol(FfiConverterString.INSTANCE.read(buf));
            case 5:
                return new ElectrumException.Bitcoin(FfiConverterString.INSTANCE.read(buf));
            case 6:
                return new ElectrumException.AlreadySubscribed();
            case 7:
                return new ElectrumException.NotSubscribed();
            case 8:
                return new ElectrumException.InvalidResponse(FfiConverterString.INSTANCE.read(buf));
            case 9:
                return new ElectrumException.Message(FfiConverterString.INSTANCE.read(buf));
            // Tag 10 fills InvalidDnsNameException with the string that write took from getDomain.
            case 10:
                return new ElectrumException.InvalidDnsNameException(FfiConverterString.INSTANCE.read(buf));
            case 11:
                return new ElectrumException.MissingDomain();
            case 12:
                return new ElectrumException.AllAttemptsErrored();
            case 13:
                return new ElectrumException.SharedIoException(FfiConverterString.INSTANCE.read(buf));
            case 14:
                return new ElectrumException.CouldntLockReader();
            case 15:
                return new ElectrumException.Mpsc();
            case 16:
                return new ElectrumException.CouldNotCreateConnection(FfiConverterString.INSTANCE.read(buf));
            case 17:
                return new ElectrumException.RequestAlreadyConsumed();
            // Any tag outside 1 to 17, for example 0 or 18, ends here without reading further
            // bytes.
            default:
                throw new RuntimeException("invalid error enum value, something is very wrong!!");
        }
    }

    @Override
    public void write(ElectrumException value, ByteBuffer buf) {
        ParameterChecks.checkNotNull("value", value);
        ParameterChecks.checkNotNull("buf", buf);
        // Each branch writes the tag, then the variant's string where it has one, and returns so
        // that no later check runs.
        if (value instanceof ElectrumException.IoException) {
            buf.putInt(1);
            FfiConverterString.INSTANCE.write(((ElectrumException.IoException) value).getErrorMessage(), buf);
            return;
        }
        if (value instanceof ElectrumException.Json) {
            buf.putInt(2);
            FfiConverterString.INSTANCE.write(((ElectrumException.Json) value).getErrorMessage(), buf);
            return;
        }
        if (value instanceof ElectrumException.Hex) {
            buf.putInt(3);
            FfiConverterString.INSTANCE.write(((ElectrumException.Hex) value).getErrorMessage(), buf);
            return;
        }
        if (value instanceof ElectrumException.Protocol) {
            buf.putInt(4);
            FfiConverterString.INSTANCE.write(((ElectrumException.Protocol) value).getErrorMessage(), buf);
            return;
        }
        if (value instanceof ElectrumException.Bitcoin) {
            buf.putInt(5);
            FfiConverterString.INSTANCE.write(((ElectrumException.Bitcoin) value).getErrorMessage(), buf);
            return;
        }
        // No payload follows this tag, matching the zero size reported by allocationSize_I7RO_PI.
        if (value instanceof ElectrumException.AlreadySubscribed) {
            buf.putInt(6);
            return;
        }
        if (value instanceof ElectrumException.NotSubscribed) {
            buf.putInt(7);
            return;
        }
        if (value instanceof ElectrumException.InvalidResponse) {
            buf.putInt(8);
            FfiConverterString.INSTANCE.write(((ElectrumException.InvalidResponse) value).getErrorMessage(), buf);
            return;
        }
        if (value instanceof ElectrumException.Message) {
            buf.putInt(9);
            FfiConverterString.INSTANCE.write(((ElectrumException.Message) value).getErrorMessage(), buf);
            return;
        }
        if (value instanceof ElectrumException.InvalidDnsNameException) {
            buf.putInt(10);
            FfiConverterString.INSTANCE.write(((ElectrumException.InvalidDnsNameException) value).getDomain(), buf);
            return;
        }
        if (value instanceof ElectrumException.MissingDomain) {
            buf.putInt(11);
            return;
        }
        if (value instanceof ElectrumException.AllAttemptsErrored) {
            buf.putInt(12);
            return;
        }
        if (value instanceof ElectrumException.SharedIoException) {
            buf.putInt(13);
            FfiConverterString.INSTANCE.write(((ElectrumException.SharedIoException) value).getErrorMessage(), buf);
            return;
        }
        if (value instanceof ElectrumException.CouldntLockReader) {
            buf.putInt(14);
            return;
        }
        // The last three variants use an if-else chain instead of early returns, with the same
        // effect: exactly one tag is written.
        if (value instanceof ElectrumException.Mpsc) {
            buf.putInt(15);
        } else if (value instanceof ElectrumException.CouldNotCreateConnection) {
            // The string follows tag 16 directly, in the same order read expects for this case.
            buf.putInt(16);
            FfiConverterString.INSTANCE.write(((ElectrumException.CouldNotCreateConnection) value).getErrorMessage(), buf);
        } else {
            // The check comes before putInt, so an unlisted subclass throws without writing
            // anything to the buffer.
            if (!(value instanceof ElectrumException.RequestAlreadyConsumed)) {
                throw new UnmatchedBranchException(0);
            }
            buf.putInt(17);
        }
    }
}
