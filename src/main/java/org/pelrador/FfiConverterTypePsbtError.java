/*
 * Turns PsbtException subclasses into a 4-byte variant number and back. The numbers are fixed by
 * read's switch and write's instanceof chain, which list the 33 variants in the same order.
 * Thirteen variants carry one field after the number: a string in twelve cases and an unsigned
 * integer for NonStandardSighashType. The other twenty write only the number.
 * allocationSize_I7RO_PI adds exactly those fields, so for each variant the size, the written
 * bytes and what read consumes agree.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes PsbtException (errors of PSBT calls): a 4-byte variant number from 1, in the order below, then the variant's fields. */
public final class FfiConverterTypePsbtError implements FfiConverterRustBuffer<PsbtException> {
    public static final FfiConverterTypePsbtError INSTANCE = new FfiConverterTypePsbtError();

    private FfiConverterTypePsbtError() {
    }

    @Override
    public PsbtException read(ByteBuffer buf) {
        // The first 4 bytes choose the variant, and that variant's field, if it has one, is read
        // straight after with nothing in between.
        switch (buf.getInt()) {
            case 1:
                return new PsbtException.InvalidMagic();
            case 2:
                return new PsbtException.MissingUtxo();
            case 3:
                return new PsbtException.InvalidSeparator();
            case 4:
                return new PsbtException.PsbtUtxoOutOfBounds();
            case 5:
                // Case 5 reads the key string that write puts after number 5 for InvalidKey.
                return new PsbtException.InvalidKey(FfiConverterString.INSTANCE.read(buf));
            case 6:
                return new PsbtException.InvalidProprietaryKey();
            case 7:
                // DuplicateKey has the same layout as InvalidKey, a key string, but keeps its own
                // number 7, so the two stay apart when decoded.
                return new PsbtException.DuplicateKey(FfiConverterString.INSTANCE.read(buf));
            case 8:
                return new PsbtException.UnsignedTxHasScriptSigs();
            case 9:
                return new PsbtException.UnsignedTxHasScriptWitnesses();
            case 10:
                return new PsbtException.MustHaveUnsignedTx();
            case 11:
                return new PsbtException.NoMorePairs();
            case 12:
                return new PsbtException.UnexpectedUnsignedTx();
            case 13:
                // This is the only variant with a numeric field. The sighash comes from
                // FfiConverterUInt rather than FfiConverterString, so its bytes differ from the
                // string cases.
                return new PsbtException.NonStandardSighashType(FfiConverterUInt.INSTANCE.read_OGnWXxg(buf), null);
            case 14:
                return new PsbtException.InvalidHash(FfiConverterString.INSTANCE.read(buf));
            case 15:
                return new PsbtException.InvalidPreimageHashPair();
            case 16:
                // The string read here is the one write takes from getXpub for
                // CombineInconsistentKeySources.
                return new PsbtException.CombineInconsistentKeySources(FfiConverterString.INSTANCE.read(buf));
            case 17:
                return new PsbtException.ConsensusEncoding(FfiConverterString.INSTANCE.read(buf));
            case 18:
                return new PsbtException.NegativeFee();
            case 19:
                return new PsbtException.FeeOverflow();
            case 20:
                return new PsbtException.InvalidPublicKey(FfiConverterString.INSTANCE.read(buf));
            case 21:
                // Number 21 carries the text that write takes from getSecp256k1Error.
                return new PsbtException.InvalidSecp256k1PublicKey(FfiConverterString.INSTANCE.read(buf));
            case 22:
                return new PsbtException.InvalidXOnlyPublicKey();
            case 23:
                return new PsbtException.InvalidEcdsaSignature(FfiConverterString.INSTANCE.read(buf));
            case 24:
                return new PsbtException.InvalidTaprootSignature(FfiConverterString.INSTANCE.read(buf));
            case 25:
                return new PsbtException.InvalidControlBlock();
            case 26:
                return new PsbtException.InvalidLeafVersion();
            case 27:
                // Taproot has no field, like XPubKey at 29, so nothing is read after its number.
                return new PsbtException.Taproot();
            case 28:
                return new PsbtException.TapTree(FfiConverterString.INSTANCE.read(buf));
            case 29:
                return new PsbtException.XPubKey();
            case 30:
                return new PsbtException.Version(FfiConverterString.INSTANCE.read(buf));
            case 31:
                return new PsbtException.PartialDataConsumption();
            case 32:
                // Number 32's string is the Io message; the next number, 33, is the highest one
                // write produces.
                return new PsbtException.Io(FfiConverterString.INSTANCE.read(buf));
            case 33:
                return new PsbtException.OtherPsbtErr();
            default:
                // Zero, negative numbers and anything above 33 end up here, so a foreign or
                // corrupted buffer stops decoding instead of building the wrong error.
                throw new RuntimeException("invalid error enum value, something is very wrong!!");
        }
    }

    @Override
    public long allocationSize_I7RO_PI(PsbtException value) {
        // Every variant costs 4 bytes for its number, and the branches below add the one field
        // that some variants carry.
        long size = 4L;
        if (value instanceof PsbtException.InvalidKey) {
            // InvalidKey's size counts its key string, which write appends after number 5.
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((PsbtException.InvalidKey) value).getKey());
        } else if (value instanceof PsbtException.DuplicateKey) {
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((PsbtException.DuplicateKey) value).getKey());
        } else if (value instanceof PsbtException.NonStandardSighashType) {
            // For NonStandardSighashType the size comes from the UInt converter, the same
            // converter write uses for the sighash.
            size += FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(((PsbtException.NonStandardSighashType) value).getSighash_pVg5ArA());
        } else if (value instanceof PsbtException.InvalidHash) {
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((PsbtException.InvalidHash) value).getHash());
        } else if (value instanceof PsbtException.CombineInconsistentKeySources) {
            // The field measured here, getXpub, is the one write appends after number 16.
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((PsbtException.CombineInconsistentKeySources) value).getXpub());
        } else if (value instanceof PsbtException.ConsensusEncoding) {
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((PsbtException.ConsensusEncoding) value).getEncodingError());
        } else if (value instanceof PsbtException.InvalidPublicKey) {
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((PsbtException.InvalidPublicKey) value).getErrorMessage());
        } else if (value instanceof PsbtException.InvalidSecp256k1PublicKey) {
            // InvalidSecp256k1PublicKey's measured field is its secp256k1 error text, the same
            // text written after number 21.
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((PsbtException.InvalidSecp256k1PublicKey) value).getSecp256k1Error());
        } else if (value instanceof PsbtException.InvalidEcdsaSignature) {
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((PsbtException.InvalidEcdsaSignature) value).getErrorMessage());
        } else if (value instanceof PsbtException.InvalidTaprootSignature) {
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((PsbtException.InvalidTaprootSignature) value).getErrorMessage());
        } else if (value instanceof PsbtException.TapTree) {
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((PsbtException.TapTree) value).getErrorMessage());
        } else if (value instanceof PsbtException.Version) {
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((PsbtException.Version) value).getErrorMessage());
        } else if (value instanceof PsbtException.Io) {
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((PsbtException.Io) value).getErrorMessage());
        }
        // Variants with no field, such as InvalidMagic or OtherPsbtErr, skip every branch and stay
        // at 4.
        return size;
    }

    @Override
    public void write(PsbtException value, ByteBuffer buf) {
        // Each branch writes its variant's number first, then the field if there is one. These
        // numbers must match read's cases.
        if (value instanceof PsbtException.InvalidMagic) {
            buf.putInt(1);
        } else if (value instanceof PsbtException.MissingUtxo) {
            buf.putInt(2);
        } else if (value instanceof PsbtException.InvalidSeparator) {
            buf.putInt(3);
        } else if (value instanceof PsbtException.PsbtUtxoOutOfBounds) {
            buf.putInt(4);
        } else if (value instanceof PsbtException.InvalidKey) {
            buf.putInt(5);
            // The key string goes straight after the number, where read's case 5 looks for it.
            FfiConverterString.INSTANCE.write(((PsbtException.InvalidKey) value).getKey(), buf);
        } else if (value instanceof PsbtException.InvalidProprietaryKey) {
            buf.putInt(6);
        } else if (value instanceof PsbtException.DuplicateKey) {
            buf.putInt(7);
            // Same layout as InvalidKey, but with number 7.
            FfiConverterString.INSTANCE.write(((PsbtException.DuplicateKey) value).getKey(), buf);
        } else if (value instanceof PsbtException.UnsignedTxHasScriptSigs) {
            buf.putInt(8);
        } else if (value instanceof PsbtException.UnsignedTxHasScriptWitnesses) {
            buf.putInt(9);
        } else if (value instanceof PsbtException.MustHaveUnsignedTx) {
            buf.putInt(10);
        } else if (value instanceof PsbtException.NoMorePairs) {
            buf.putInt(11);
        } else if (value instanceof PsbtException.UnexpectedUnsignedTx) {
            buf.putInt(12);
        } else if (value instanceof PsbtException.NonStandardSighashType) {
            buf.putInt(13);
            // The sighash is written with the UInt converter so that read's case 13 can take it
            // back with read_OGnWXxg.
            FfiConverterUInt.INSTANCE.write_qim9Vi0(((PsbtException.NonStandardSighashType) value).getSighash_pVg5ArA(), buf);
        } else if (value instanceof PsbtException.InvalidHash) {
            buf.putInt(14);
            FfiConverterString.INSTANCE.write(((PsbtException.InvalidHash) value).getHash(), buf);
        } else if (value instanceof PsbtException.InvalidPreimageHashPair) {
            buf.putInt(15);
        } else if (value instanceof PsbtException.CombineInconsistentKeySources) {
            buf.putInt(16);
            // For number 16 the xpub string is the only field written.
            FfiConverterString.INSTANCE.write(((PsbtException.CombineInconsistentKeySources) value).getXpub(), buf);
        } else if (value instanceof PsbtException.ConsensusEncoding) {
            buf.putInt(17);
            FfiConverterString.INSTANCE.write(((PsbtException.ConsensusEncoding) value).getEncodingError(), buf);
        } else if (value instanceof PsbtException.NegativeFee) {
            buf.putInt(18);
        } else if (value instanceof PsbtException.FeeOverflow) {
            buf.putInt(19);
        } else if (value instanceof PsbtException.InvalidPublicKey) {
            buf.putInt(20);
            FfiConverterString.INSTANCE.write(((PsbtException.InvalidPublicKey) value).getErrorMessage(), buf);
        } else if (value instanceof PsbtException.InvalidSecp256k1PublicKey) {
            buf.putInt(21);
            // The secp256k1 error text follows number 21, which is what read's case 21 expects.
            FfiConverterString.INSTANCE.write(((PsbtException.InvalidSecp256k1PublicKey) value).getSecp256k1Error(), buf);
        } else if (value instanceof PsbtException.InvalidXOnlyPublicKey) {
            buf.putInt(22);
        } else if (value instanceof PsbtException.InvalidEcdsaSignature) {
            buf.putInt(23);
            FfiConverterString.INSTANCE.write(((PsbtException.InvalidEcdsaSignature) value).getErrorMessage(), buf);
        } else if (value instanceof PsbtException.InvalidTaprootSignature) {
            buf.putInt(24);
            FfiConverterString.INSTANCE.write(((PsbtException.InvalidTaprootSignature) value).getErrorMessage(), buf);
        } else if (value instanceof PsbtException.InvalidControlBlock) {
            buf.putInt(25);
        } else if (value instanceof PsbtException.InvalidLeafVersion) {
            buf.putInt(26);
        } else if (value instanceof PsbtException.Taproot) {
            buf.putInt(27);
        } else if (value instanceof PsbtException.TapTree) {
            buf.putInt(28);
            // TapTree writes its message after 28, while the Taproot branch above, which has no
            // field, writes only 27.
            FfiConverterString.INSTANCE.write(((PsbtException.TapTree) value).getErrorMessage(), buf);
        } else if (value instanceof PsbtException.XPubKey) {
            buf.putInt(29);
        } else if (value instanceof PsbtException.Version) {
            buf.putInt(30);
            FfiConverterString.INSTANCE.write(((PsbtException.Version) value).getErrorMessage(), buf);
        } else if (value instanceof PsbtException.PartialDataConsumption) {
            buf.putInt(31);
        } else if (value instanceof PsbtException.Io) {
            buf.putInt(32);
            // Io's message follows 32; OtherPsbtErr below, with number 33, has no field.
            FfiConverterString.INSTANCE.write(((PsbtException.Io) value).getErrorMessage(), buf);
        } else if (value instanceof PsbtException.OtherPsbtErr) {
            buf.putInt(33);
        }
    }
}
