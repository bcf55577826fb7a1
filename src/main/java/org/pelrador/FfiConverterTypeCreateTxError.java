/*
 * Maps each CreateTxException subclass to a 4-byte variant number followed by that variant's
 * fields, which are strings through FfiConverterString or values through FfiConverterULong. read
 * switches on the number to build the subclass, and write walks an instanceof chain to emit the
 * number and fields. allocationSize_I7RO_PI adds the field sizes to the 4-byte number so the
 * buffer can be sized before write. The numbering and field order must stay in step across the
 * three methods, because a mismatch shifts every later byte in the buffer.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes CreateTxException: a 4-byte variant number from 1, then the variant's fields. */
public final class FfiConverterTypeCreateTxError implements FfiConverterRustBuffer<CreateTxException> {
    public static final FfiConverterTypeCreateTxError INSTANCE = new FfiConverterTypeCreateTxError();

    private FfiConverterTypeCreateTxError() {
    }

    @Override
    public CreateTxException read(ByteBuffer buf) {
        // The number is read first and is consumed even for variants without fields. The matching
        // case then reads exactly the fields write emitted for that number.
        switch (buf.getInt()) {
            case 1:
                return new CreateTxException.Descriptor(FfiConverterString.INSTANCE.read(buf));
            case 2:
                // Policy carries a single error-message string, decoded the same way as Descriptor
                // above.
                return new CreateTxException.Policy(FfiConverterString.INSTANCE.read(buf));
            case 3:
                // SpendingPolicyRequired carries one string, the one write takes from getKind.
                return new CreateTxException.SpendingPolicyRequired(FfiConverterString.INSTANCE.read(buf));
            case 4:
                // Variants 4, 5, 10, 12, 15, 21 and 22 carry no fields, so nothing follows their
                // number in the buffer.
                return new CreateTxException.Version0();
            case 5:
                return new CreateTxException.Version1Csv();
            case 6:
                // Two strings, requested then required. Arguments are evaluated left to right, so
                // the first string in the buffer becomes the requested value.
                return new CreateTxException.LockTime(FfiConverterString.INSTANCE.read(buf), FfiConverterString.INSTANCE.read(buf));
            case 7:
                // The sequence string comes first, then the csv string, matching the order write
                // uses for variant 7.
                return new CreateTxException.RbfSequenceCsv(FfiConverterString.INSTANCE.read(buf), FfiConverterString.INSTANCE.read(buf));
            case 8:
                // FeeTooLow and FeeRateTooLow each carry one string, the required value, as
                // written by write for numbers 8 and 9.
                return new CreateTxException.FeeTooLow(FfiConverterString.INSTANCE.read(buf));
            case 9:
                return new CreateTxException.FeeRateTooLow(FfiConverterString.INSTANCE.read(buf));
            case 10:
                return new CreateTxException.NoUtxosSelected();
            case 11:
                // The index is read through FfiConverterULong, and allocationSize_I7RO_PI counts
                // this field as a fixed 8 bytes.
                return new CreateTxException.OutputBelowDustLimit(FfiConverterULong.INSTANCE.read_I7RO_PI(buf));
            case 12:
                return new CreateTxException.ChangePolicyDescriptor();
            case 13:
                return new CreateTxException.CoinSelection(FfiConverterString.INSTANCE.read(buf));
            case 14:
                // Needed comes first and available second; reversing the order on either side
                // would swap the two amounts without raising any error.
                return new CreateTxException.InsufficientFunds(FfiConverterULong.INSTANCE.read_I7RO_PI(buf), FfiConverterULong.INSTANCE.read_I7RO_PI(buf));
            case 15:
                return new CreateTxException.NoRecipients();
            case 16:
                // Variants 16 to 20 each carry a single string. Numbers 17 to 19 hold a key or an
                // outpoint rather than an error message.
                return new CreateTxException.Psbt(FfiConverterString.INSTANCE.read(buf));
            case 17:
                return new CreateTxException.MissingKeyOrigin(FfiConverterString.INSTANCE.read(buf));
            case 18:
                return new CreateTxException.UnknownUtxo(FfiConverterString.INSTANCE.read(buf));
            case 19:
                return new CreateTxException.MissingNonWitnessUtxo(FfiConverterString.INSTANCE.read(buf));
            case 20:
                return new CreateTxException.MiniscriptPsbt(FfiConverterString.INSTANCE.read(buf));
            case 21:
                return new CreateTxException.PushBytesError();
            case 22:
                return new CreateTxException.LockTimeConversionError();
            default:
                // Numbers outside 1 to 22, such as 0 or 23, end here, so an unknown number never
                // becomes a default exception.
                throw new RuntimeException("invalid error enum value, something is very wrong!!");
        }
    }

    @Override
    public long allocationSize_I7RO_PI(CreateTxException value) {
        // Every variant pays for the 4-byte number. The checks below add only field sizes, and
        // variants without fields pass through all of them.
        long size = 4L;
        // These are separate ifs, not an else chain; each one tests a single subclass and adds
        // that subclass's fields, using the same getters write uses.
        if (value instanceof CreateTxException.Descriptor) {
            CreateTxException.Descriptor v = (CreateTxException.Descriptor) value;
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(v.getErrorMessage());
        }
        if (value instanceof CreateTxException.Policy) {
            CreateTxException.Policy v = (CreateTxException.Policy) value;
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(v.getErrorMessage());
        }
        if (value instanceof CreateTxException.SpendingPolicyRequired) {
            CreateTxException.SpendingPolicyRequired v = (CreateTxException.SpendingPolicyRequired) value;
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(v.getKind());
        }
        // LockTime has two strings, so both sizes are added, in the same order write emits them.
        if (value instanceof CreateTxException.LockTime) {
            CreateTxException.LockTime v = (CreateTxException.LockTime) value;
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(v.getRequested());
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(v.getRequired());
        }
        if (value instanceof CreateTxException.RbfSequenceCsv) {
            CreateTxException.RbfSequenceCsv v = (CreateTxException.RbfSequenceCsv) value;
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(v.getSequence());
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(v.getCsv());
        }
        if (value instanceof CreateTxException.FeeTooLow) {
            CreateTxException.FeeTooLow v = (CreateTxException.FeeTooLow) value;
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(v.getRequired());
        }
        if (value instanceof CreateTxException.FeeRateTooLow) {
            CreateTxException.FeeRateTooLow v = (CreateTxException.FeeRateTooLow) value;
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(v.getRequired());
        }
        if (value instanceof CreateTxException.OutputBelowDustLimit) {
            CreateTxException.OutputBelowDustLimit v = (CreateTxException.OutputBelowDustLimit) value;
            // A fixed 8 bytes for the index rather than a call to FfiConverterULong, so this
            // variant totals 4 + 8 = 12 bytes.
            size += 8L;
        }
        if (value instanceof CreateTxException.CoinSelection) {
            CreateTxException.CoinSelection v = (CreateTxException.CoinSelection) value;
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(v.getErrorMessage());
        }
        if (value instanceof CreateTxException.InsufficientFunds) {
            CreateTxException.InsufficientFunds v = (CreateTxException.InsufficientFunds) value;
            // Two fields at 8 bytes each, so an InsufficientFunds value takes 4 + 8 + 8 = 20
            // bytes.
            size += 8L;
            size += 8L;
        }
        if (value instanceof CreateTxException.Psbt) {
            CreateTxException.Psbt v = (CreateTxException.Psbt) value;
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(v.getErrorMessage());
        }
        // MissingKeyOrigin, UnknownUtxo and MissingNonWitnessUtxo each add one string, taken from
        // the same getter write uses.
        if (value instanceof CreateTxException.MissingKeyOrigin) {
            CreateTxException.MissingKeyOrigin v = (CreateTxException.MissingKeyOrigin) value;
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(v.getKey());
        }
        if (value instanceof CreateTxException.UnknownUtxo) {
            CreateTxException.UnknownUtxo v = (CreateTxException.UnknownUtxo) value;
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(v.getOutpoint());
        }
        if (value instanceof CreateTxException.MissingNonWitnessUtxo) {
            CreateTxException.MissingNonWitnessUtxo v = (CreateTxException.MissingNonWitnessUtxo) value;
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(v.getOutpoint());
        }
        if (value instanceof CreateTxException.MiniscriptPsbt) {
            CreateTxException.MiniscriptPsbt v = (CreateTxException.MiniscriptPsbt) value;
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(v.getErrorMessage());
        }
        // Example: a LockTime whose two strings take a and b bytes under FfiConverterString yields
        // 4 + a + b.
        return size;
    }

    @Override
    public void write(CreateTxException value, ByteBuffer buf) {
        // write is an else-if chain in the same order as the read cases. It puts the number before
        // any field so that read can dispatch on it.
        if (value instanceof CreateTxException.Descriptor) {
            buf.putInt(1);
            CreateTxException.Descriptor v = (CreateTxException.Descriptor) value;
            // The message is the variant's only field, so nothing else follows it.
            FfiConverterString.INSTANCE.write(v.getErrorMessage(), buf);
        }
        else if (value instanceof CreateTxException.Policy) {
            buf.putInt(2);
            CreateTxException.Policy v = (CreateTxException.Policy) value;
            FfiConverterString.INSTANCE.write(v.getErrorMessage(), buf);
        }
        else if (value instanceof CreateTxException.SpendingPolicyRequired) {
            buf.putInt(3);
            CreateTxException.SpendingPolicyRequired v = (CreateTxException.SpendingPolicyRequired) value;
            FfiConverterString.INSTANCE.write(v.getKind(), buf);
        }
        else if (value instanceof CreateTxException.Version0) {
            // Variants without fields write just their number, which matches the 4 bytes
            // allocationSize_I7RO_PI reports for them.
            buf.putInt(4);
        }
        else if (value instanceof CreateTxException.Version1Csv) {
            buf.putInt(5);
        }
        else if (value instanceof CreateTxException.LockTime) {
            buf.putInt(6);
            CreateTxException.LockTime v = (CreateTxException.LockTime) value;
            // Requested is written before required, the order read expects for number 6.
            FfiConverterString.INSTANCE.write(v.getRequested(), buf);
            FfiConverterString.INSTANCE.write(v.getRequired(), buf);
        }
        else if (value instanceof CreateTxException.RbfSequenceCsv) {
            buf.putInt(7);
            CreateTxException.RbfSequenceCsv v = (CreateTxException.RbfSequenceCsv) value;
            FfiConverterString.INSTANCE.write(v.getSequence(), buf);
            // The csv string ends variant 7; whatever follows it in the buffer belongs to the next
            // value.
            FfiConverterString.INSTANCE.write(v.getCsv(), buf);
        }
        else if (value instanceof CreateTxException.FeeTooLow) {
            buf.putInt(8);
            CreateTxException.FeeTooLow v = (CreateTxException.FeeTooLow) value;
            FfiConverterString.INSTANCE.write(v.getRequired(), buf);
        }
        else if (value instanceof CreateTxException.FeeRateTooLow) {
            buf.putInt(9);
            CreateTxException.FeeRateTooLow v = (CreateTxException.FeeRateTooLow) value;
            FfiConverterString.INSTANCE.write(v.getRequired(), buf);
        }
        else if (value instanceof CreateTxException.NoUtxosSelected) {
            buf.putInt(10);
        }
        else if (value instanceof CreateTxException.OutputBelowDustLimit) {
            buf.putInt(11);
            CreateTxException.OutputBelowDustLimit v = (CreateTxException.OutputBelowDustLimit) value;
            // The index is written with the same converter that read uses for number 11.
            FfiConverterULong.INSTANCE.write_4PLdz1A(v.getIndex_s_VKNKU(), buf);
        }
        else if (value instanceof CreateTxException.ChangePolicyDescriptor) {
            buf.putInt(12);
        }
        else if (value instanceof CreateTxException.CoinSelection) {
            buf.putInt(13);
            CreateTxException.CoinSelection v = (CreateTxException.CoinSelection) value;
            FfiConverterString.INSTANCE.write(v.getErrorMessage(), buf);
        }
        else if (value instanceof CreateTxException.InsufficientFunds) {
            buf.putInt(14);
            CreateTxException.InsufficientFunds v = (CreateTxException.InsufficientFunds) value;
            // Needed is written before available, so read's case 14 gets both values back in their
            // places.
            FfiConverterULong.INSTANCE.write_4PLdz1A(v.getNeeded_s_VKNKU(), buf);
            FfiConverterULong.INSTANCE.write_4PLdz1A(v.getAvailable_s_VKNKU(), buf);
        }
        else if (value instanceof CreateTxException.NoRecipients) {
            buf.putInt(15);
        }
        else if (value instanceof CreateTxException.Psbt) {
            buf.putInt(16);
            CreateTxException.Psbt v = (CreateTxException.Psbt) value;
            FfiConverterString.INSTANCE.write(v.getErrorMessage(), buf);
        }
        else if (value instanceof CreateTxException.MissingKeyOrigin) {
            buf.putInt(17);
            CreateTxException.MissingKeyOrigin v = (CreateTxException.MissingKeyOrigin) value;
            FfiConverterString.INSTANCE.write(v.getKey(), buf);
        }
        else if (value instanceof CreateTxException.UnknownUtxo) {
            buf.putInt(18);
            CreateTxException.UnknownUtxo v = (CreateTxException.UnknownUtxo) value;
            FfiConverterString.INSTANCE.write(v.getOutpoint(), buf);
        }
        else if (value instanceof CreateTxException.MissingNonWitnessUtxo) {
            buf.putInt(19);
            CreateTxException.MissingNonWitnessUtxo v = (CreateTxException.MissingNonWitnessUtxo) value;
            FfiConverterString.INSTANCE.write(v.getOutpoint(), buf);
        }
        else if (value instanceof CreateTxException.MiniscriptPsbt) {
            buf.putInt(20);
            CreateTxException.MiniscriptPsbt v = (CreateTxException.MiniscriptPsbt) value;
            FfiConverterString.INSTANCE.write(v.getErrorMessage(), buf);
        }
        else if (value instanceof CreateTxException.PushBytesError) {
            buf.putInt(21);
        }
        else if (value instanceof CreateTxException.LockTimeConversionError) {
            // 22 is the highest number read accepts; a new variant needs a new number in all three
            // methods.
            buf.putInt(22);
        }
    }
}
