/*
 * Serializes the three-variant PkOrF type to and from a byte buffer as a 4-byte tag followed by
 * the variant's single string, and sizes that encoding ahead of time. The string part of each step
 * goes through FfiConverterString, so the size from allocationSize_I7RO_PI must agree with what
 * write emits. read and write must use the same tag numbers: 1 Pubkey, 2 XOnlyPubkey, 3
 * Fingerprint.
 */
package org.pelrador;

import errors.CryptoException;

import java.nio.ByteBuffer;

public final class FfiConverterTypePkOrF implements FfiConverterRustBuffer<PkOrF> {
    /**
     * Shared stateless instance; the private constructor keeps it the only one.
     */
    public static final FfiConverterTypePkOrF INSTANCE = new FfiConverterTypePkOrF();


    @Override
    public long allocationSize_I7RO_PI(PkOrF value) {
        // Every variant starts with a 4-byte int tag, so a Pubkey whose string needs n bytes takes
        // 4 + n.
        long sizeForDiscriminator = 4L;
        if (!(value instanceof PkOrF.Pubkey)) {
            if (value instanceof PkOrF.XOnlyPubkey) {
                return sizeForDiscriminator + (long)FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((PkOrF.XOnlyPubkey) value).getValue());
            } else if (value instanceof PkOrF.Fingerprint) {
                return sizeForDiscriminator + (long)FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((PkOrF.Fingerprint) value).getValue());
            } else {
                // Reached for any other subclass and for null, since null fails every instanceof
                // test.
                throw (new CryptoException(0));
            }
        } else {
            return sizeForDiscriminator + (long)FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((PkOrF.Pubkey) value).getValue());
        }
    }

    @Override
    public PkOrF liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return (PkOrF)FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(PkOrF value) {
        return (RustBuffer.ByValue)FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public PkOrF read(ByteBuffer buf) {
        // The tag is consumed first, leaving the buffer at the string payload that the chosen case
        // reads.
        switch (buf.getInt()) {
            case 1:
                return (PkOrF)(new PkOrF.Pubkey(FfiConverterString.INSTANCE.read(buf)));
            case 2:
                return (PkOrF)(new PkOrF.XOnlyPubkey(FfiConverterString.INSTANCE.read(buf)));
            case 3:
                return (PkOrF)(new PkOrF.Fingerprint(FfiConverterString.INSTANCE.read(buf)));
            default:
                throw (new RuntimeException("invalid enum value, something is very wrong!!"));
        }
    }

    @Override
    public void write(PkOrF value, ByteBuffer buf) {
        if (!(value instanceof PkOrF.Pubkey)) {
            if (value instanceof PkOrF.XOnlyPubkey) {
                buf.putInt(2);
                FfiConverterString.INSTANCE.write(((PkOrF.XOnlyPubkey) value).getValue(), buf);
            } else if (value instanceof PkOrF.Fingerprint) {
                buf.putInt(3);
                FfiConverterString.INSTANCE.write(((PkOrF.Fingerprint) value).getValue(), buf);
            } else {
                // Throwing before putInt keeps an unsupported value from leaving a stray tag in
                // the buffer.
                throw (new CryptoException(0));
            }
        } else {
            buf.putInt(1);
            FfiConverterString.INSTANCE.write(((PkOrF.Pubkey) value).getValue(), buf);
        }
    }

    private FfiConverterTypePkOrF() {}
}
