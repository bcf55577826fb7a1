/*
 * Serializes AddressInfo as its index, address and keychain, each through its own converter:
 * FfiConverterUInt for the index, FfiConverterTypeAddress for the address, which writes an 8-byte
 * handle, and FfiConverterTypeKeychainKind for the keychain.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes AddressInfo: its fields in this order. */
public final class FfiConverterTypeAddressInfo implements FfiConverterRustBuffer<AddressInfo> {
    public static final FfiConverterTypeAddressInfo INSTANCE = new FfiConverterTypeAddressInfo();

    private FfiConverterTypeAddressInfo() {
    }

    @Override
    public AddressInfo read(ByteBuffer buf) {
        // Java evaluates constructor arguments left to right, so the buffer is read in the same
        // order write uses; reordering these arguments would misread the stream.
        return new AddressInfo(FfiConverterUInt.INSTANCE.read_OGnWXxg(buf), FfiConverterTypeAddress.INSTANCE.read(buf), FfiConverterTypeKeychainKind.INSTANCE.read(buf));
    }

    @Override
    public long allocationSize_I7RO_PI(AddressInfo value) {
        return FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(value.getIndex_pVg5ArA())
            + FfiConverterTypeAddress.INSTANCE.allocationSize_I7RO_PI(value.getAddress())
            + FfiConverterTypeKeychainKind.INSTANCE.allocationSize_I7RO_PI(value.getKeychain());
    }

    @Override
    public void write(AddressInfo value, ByteBuffer buf) {
        FfiConverterUInt.INSTANCE.write_qim9Vi0(value.getIndex_pVg5ArA(), buf);
        FfiConverterTypeAddress.INSTANCE.write(value.getAddress(), buf);
        FfiConverterTypeKeychainKind.INSTANCE.write(value.getKeychain(), buf);
    }
}
