/*
 * Serializes a PreV1WalletKeychain as three fields back to back with no tag: the keychain kind,
 * the last derivation index as an unsigned int, then the checksum string.
 */
package org.pelrador;

import java.nio.ByteBuffer;

public final class FfiConverterTypePreV1WalletKeychain implements FfiConverterRustBuffer<PreV1WalletKeychain> {
    public static final FfiConverterTypePreV1WalletKeychain INSTANCE = new FfiConverterTypePreV1WalletKeychain();


    @Override
    public long allocationSize_I7RO_PI(PreV1WalletKeychain value) {
        // The size is the sum of the three field sizes in write order; the trailing 0L adds
        // nothing.
        return FfiConverterTypeKeychainKind.INSTANCE.allocationSize_I7RO_PI(value.getKeychain()) + 
                FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(value.getLastDerivationIndex_pVg5ArA()) + 
                FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getChecksum()) +
                0L;
    }

    @Override
    public PreV1WalletKeychain liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return (PreV1WalletKeychain)FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(PreV1WalletKeychain value) {
        return (RustBuffer.ByValue)FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public PreV1WalletKeychain read(ByteBuffer buf) {
        // Arguments are read in the same order write puts them, since the fields carry no markers
        // and a swapped order would misread the bytes.
        return new PreV1WalletKeychain(FfiConverterTypeKeychainKind.INSTANCE.read(buf), FfiConverterUInt.INSTANCE.read_OGnWXxg(buf), FfiConverterString.INSTANCE.read(buf), null);
    }

    @Override

    public void write(PreV1WalletKeychain value, ByteBuffer buf) {
        FfiConverterTypeKeychainKind.INSTANCE.write(value.getKeychain(), buf);
        FfiConverterUInt.INSTANCE.write_qim9Vi0(value.getLastDerivationIndex_pVg5ArA(), buf);
        // The checksum goes last, matching the third value read in read.
        FfiConverterString.INSTANCE.write(value.getChecksum(), buf);
    }

    private FfiConverterTypePreV1WalletKeychain() {}
}
