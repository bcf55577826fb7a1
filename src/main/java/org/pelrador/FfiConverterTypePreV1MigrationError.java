/*
 * Encodes and decodes the four PreV1MigrationException variants as a 4-byte tag plus any string
 * payload, and computes the encoded size beforehand. Tags run 1 SqliteOnly, 2 Sqlite, 3
 * InvalidKeychain, 4 InvalidChecksum. write and read must keep these numbers in step, and the size
 * from allocationSize_I7RO_PI must match the bytes write produces. String fields go through
 * FfiConverterString.
 */
package org.pelrador;

import errors.CryptoException;

import java.nio.ByteBuffer;

public final class FfiConverterTypePreV1MigrationError implements FfiConverterRustBuffer<PreV1MigrationException> {
    /**
     * Single shared instance; the constructor is private.
     */
    public static final FfiConverterTypePreV1MigrationError INSTANCE = new FfiConverterTypePreV1MigrationError();


    @Override
    public long allocationSize_I7RO_PI(PreV1MigrationException value) {
        long sizeForDiscriminator = 4L;
        long size;
        if (value instanceof PreV1MigrationException.SqliteOnly) {
            // SqliteOnly carries no fields, so its encoding is the tag alone: 4 bytes.
            size = sizeForDiscriminator;
        } else if (value instanceof PreV1MigrationException.Sqlite) {
            size = sizeForDiscriminator + (long)FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((PreV1MigrationException.Sqlite) value).getErrorMessage());
        } else if (value instanceof PreV1MigrationException.InvalidKeychain) {
            // InvalidKeychain's payload is its keychain string rather than an error message.
            size = sizeForDiscriminator + (long)FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((PreV1MigrationException.InvalidKeychain) value).getKeychain());
        } else {
            if (!(value instanceof PreV1MigrationException.InvalidChecksum)) {
                // Any other subclass, or null, ends here because it has no tag to write.
                throw (new CryptoException(0));
            }

            size = sizeForDiscriminator + (long)FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((PreV1MigrationException.InvalidChecksum) value).getErrorMessage());
        }

        return size;
    }

    @Override
    public PreV1MigrationException liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return (PreV1MigrationException)FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(PreV1MigrationException value) {
        return (RustBuffer.ByValue)FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public PreV1MigrationException read(ByteBuffer buf) {
        PreV1MigrationException result;
        // Reading the tag advances the buffer past it, so each case reads its string starting at
        // the payload; an unknown tag such as 0 or 5 throws.
        switch (buf.getInt()) {
            case 1:
                result = new PreV1MigrationException.SqliteOnly();
                break;
            case 2:
                result = new PreV1MigrationException.Sqlite(FfiConverterString.INSTANCE.read(buf));
                break;
            case 3:
                result = new PreV1MigrationException.InvalidKeychain(FfiConverterString.INSTANCE.read(buf));
                break;
            case 4:
                result = new PreV1MigrationException.InvalidChecksum(FfiConverterString.INSTANCE.read(buf));
                break;
            default:
                throw (new RuntimeException("invalid error enum value, something is very wrong!!"));
        }

        return result;
    }

    @Override
    public void write(PreV1MigrationException value, ByteBuffer buf) {
        if (value instanceof PreV1MigrationException.SqliteOnly) {
            // No payload follows tag 1, matching the 4-byte size given for SqliteOnly.
            buf.putInt(1);
        } else if (value instanceof PreV1MigrationException.Sqlite) {
            buf.putInt(2);
            FfiConverterString.INSTANCE.write(((PreV1MigrationException.Sqlite) value).getErrorMessage(), buf);
        } else if (value instanceof PreV1MigrationException.InvalidKeychain) {
            buf.putInt(3);
            FfiConverterString.INSTANCE.write(((PreV1MigrationException.InvalidKeychain) value).getKeychain(), buf);
        } else {
            if (!(value instanceof PreV1MigrationException.InvalidChecksum)) {
                // Throwing before putInt keeps an unsupported value from leaving a stray tag in
                // the buffer.
                throw (new CryptoException(0));
            }

            buf.putInt(4);
            FfiConverterString.INSTANCE.write(((PreV1MigrationException.InvalidChecksum) value).getErrorMessage(), buf);
        }

    }

    private FfiConverterTypePreV1MigrationError() {}
}
