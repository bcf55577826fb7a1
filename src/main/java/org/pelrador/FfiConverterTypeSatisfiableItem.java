/*
 * Encodes and decodes SatisfiableItem values for the native buffer through one shared instance.
 * read maps a 4-byte variant number from 1 to 10 to a subclass and reads its fields.
 * allocationSize counts 4 bytes plus the fields, and write emits the number followed by the
 * fields. The signature variants delegate to the PkOrF converter, the preimage variants to the
 * string converter, and the timelocks to the LockTime and UInt converters. Multisig and Thresh
 * each write a sequence followed by an 8-byte threshold, and Thresh's items go through the Policy
 * sequence converter.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes SatisfiableItem: a 4-byte variant number from 1, in the order of SatisfiableItem's variants, then its fields. */
public final class FfiConverterTypeSatisfiableItem implements FfiConverterRustBuffer<SatisfiableItem> {
    public static final FfiConverterTypeSatisfiableItem INSTANCE = new FfiConverterTypeSatisfiableItem();

    private FfiConverterTypeSatisfiableItem() {
    }

    @Override
    public SatisfiableItem read(ByteBuffer buf) {
        // Numbers 1 and 2 share a field type and differ only in the number, and so do 3 to 6.
        // Swapping two of those numbers in read or write would change the variant without changing
        // any size, so nothing else would show the mistake.
        switch (buf.getInt()) {
            case 1:
                return new SatisfiableItem.EcdsaSignature(FfiConverterTypePkOrF.INSTANCE.read(buf));
            case 2:
                return new SatisfiableItem.SchnorrSignature(FfiConverterTypePkOrF.INSTANCE.read(buf));
            case 3:
                return new SatisfiableItem.Sha256Preimage(FfiConverterString.INSTANCE.read(buf));
            case 4:
                return new SatisfiableItem.Hash256Preimage(FfiConverterString.INSTANCE.read(buf));
            case 5:
                return new SatisfiableItem.Ripemd160Preimage(FfiConverterString.INSTANCE.read(buf));
            case 6:
                return new SatisfiableItem.Hash160Preimage(FfiConverterString.INSTANCE.read(buf));
            case 7:
                // AbsoluteTimelock passes through the LockTime converter, whose values are either
                // a block height or a consensus time. RelativeTimelock at case 8 holds a plain
                // 4-byte unsigned value.
                return new SatisfiableItem.AbsoluteTimelock(FfiConverterTypeLockTime.INSTANCE.read(buf));
            case 8:
                return new SatisfiableItem.RelativeTimelock(FfiConverterUInt.INSTANCE.read_OGnWXxg(buf));
            case 9:
                // Multisig reads the key list before the 8-byte threshold, and write keeps the
                // same order. For example, a 2-of-3 multisig reads the three-key list and then the
                // 8 bytes holding 2.
                return new SatisfiableItem.Multisig(FfiConverterSequenceTypePkOrF.INSTANCE.read(buf), FfiConverterULong.INSTANCE.read_I7RO_PI(buf));
            case 10:
                // Thresh is laid out like Multisig, except that its list holds Policy values
                // rather than keys.
                return new SatisfiableItem.Thresh(FfiConverterSequenceTypePolicy.INSTANCE.read(buf), FfiConverterULong.INSTANCE.read_I7RO_PI(buf));
            // Any number outside 1 to 10 throws RuntimeException.
            default:
                throw new RuntimeException("invalid enum value, something is very wrong!!");
        }
    }

    @Override
    public long allocationSize_I7RO_PI(SatisfiableItem value) {
        // The variant number is counted first. For example, RelativeTimelock totals 4 + 4 = 8
        // bytes, and Multisig totals 4 + the key list's size + 8.
        long size = 4L;
        if (value instanceof SatisfiableItem.EcdsaSignature) {
            size += FfiConverterTypePkOrF.INSTANCE.allocationSize_I7RO_PI(((SatisfiableItem.EcdsaSignature) value).getKey());
        } else if (value instanceof SatisfiableItem.SchnorrSignature) {
            size += FfiConverterTypePkOrF.INSTANCE.allocationSize_I7RO_PI(((SatisfiableItem.SchnorrSignature) value).getKey());
        } else if (value instanceof SatisfiableItem.Sha256Preimage) {
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((SatisfiableItem.Sha256Preimage) value).getHash());
        } else if (value instanceof SatisfiableItem.Hash256Preimage) {
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((SatisfiableItem.Hash256Preimage) value).getHash());
        } else if (value instanceof SatisfiableItem.Ripemd160Preimage) {
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((SatisfiableItem.Ripemd160Preimage) value).getHash());
        } else if (value instanceof SatisfiableItem.Hash160Preimage) {
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((SatisfiableItem.Hash160Preimage) value).getHash());
        } else if (value instanceof SatisfiableItem.AbsoluteTimelock) {
            size += FfiConverterTypeLockTime.INSTANCE.allocationSize_I7RO_PI(((SatisfiableItem.AbsoluteTimelock) value).getValue());
        } else if (value instanceof SatisfiableItem.RelativeTimelock) {
            // The UInt converter always reports 4 bytes, whatever the value.
            size += FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(((SatisfiableItem.RelativeTimelock) value).getValue_pVg5ArA());
        } else if (value instanceof SatisfiableItem.Multisig) {
            size += FfiConverterSequenceTypePkOrF.INSTANCE.allocationSize_I7RO_PI(((SatisfiableItem.Multisig) value).getKeys());
            size += FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(((SatisfiableItem.Multisig) value).getThreshold_s_VKNKU());
        } else if (value instanceof SatisfiableItem.Thresh) {
            size += FfiConverterSequenceTypePolicy.INSTANCE.allocationSize_I7RO_PI(((SatisfiableItem.Thresh) value).getItems());
            size += FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(((SatisfiableItem.Thresh) value).getThreshold_s_VKNKU());
        }
        return size;
    }

    @Override
    public void write(SatisfiableItem value, ByteBuffer buf) {
        // Each branch writes the number that read maps back to the same subclass. null matches no
        // branch, and nothing is written.
        if (value instanceof SatisfiableItem.EcdsaSignature) {
            buf.putInt(1);
            FfiConverterTypePkOrF.INSTANCE.write(((SatisfiableItem.EcdsaSignature) value).getKey(), buf);
        } else if (value instanceof SatisfiableItem.SchnorrSignature) {
            buf.putInt(2);
            FfiConverterTypePkOrF.INSTANCE.write(((SatisfiableItem.SchnorrSignature) value).getKey(), buf);
        } else if (value instanceof SatisfiableItem.Sha256Preimage) {
            buf.putInt(3);
            FfiConverterString.INSTANCE.write(((SatisfiableItem.Sha256Preimage) value).getHash(), buf);
        } else if (value instanceof SatisfiableItem.Hash256Preimage) {
            buf.putInt(4);
            FfiConverterString.INSTANCE.write(((SatisfiableItem.Hash256Preimage) value).getHash(), buf);
        } else if (value instanceof SatisfiableItem.Ripemd160Preimage) {
            buf.putInt(5);
            FfiConverterString.INSTANCE.write(((SatisfiableItem.Ripemd160Preimage) value).getHash(), buf);
        } else if (value instanceof SatisfiableItem.Hash160Preimage) {
            buf.putInt(6);
            FfiConverterString.INSTANCE.write(((SatisfiableItem.Hash160Preimage) value).getHash(), buf);
        } else if (value instanceof SatisfiableItem.AbsoluteTimelock) {
            buf.putInt(7);
            FfiConverterTypeLockTime.INSTANCE.write(((SatisfiableItem.AbsoluteTimelock) value).getValue(), buf);
        } else if (value instanceof SatisfiableItem.RelativeTimelock) {
            buf.putInt(8);
            FfiConverterUInt.INSTANCE.write_qim9Vi0(((SatisfiableItem.RelativeTimelock) value).getValue_pVg5ArA(), buf);
        } else if (value instanceof SatisfiableItem.Multisig) {
            buf.putInt(9);
            FfiConverterSequenceTypePkOrF.INSTANCE.write(((SatisfiableItem.Multisig) value).getKeys(), buf);
            FfiConverterULong.INSTANCE.write_4PLdz1A(((SatisfiableItem.Multisig) value).getThreshold_s_VKNKU(), buf);
        } else if (value instanceof SatisfiableItem.Thresh) {
            // Thresh is number 10, the last number read accepts, and its items are written before
            // the threshold, matching case 10 in read.
            buf.putInt(10);
            FfiConverterSequenceTypePolicy.INSTANCE.write(((SatisfiableItem.Thresh) value).getItems(), buf);
            FfiConverterULong.INSTANCE.write_4PLdz1A(((SatisfiableItem.Thresh) value).getThreshold_s_VKNKU(), buf);
        }
    }
}
