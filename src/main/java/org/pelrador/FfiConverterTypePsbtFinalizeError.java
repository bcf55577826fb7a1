/*
 * Handles the three PsbtFinalizeException variants. Each is written as a 4-byte number from 1 and
 * then two fields: a reason string and an index for InputException, and two unsigned values for
 * the other two. read rebuilds them with constructor arguments evaluated left to right, so the
 * order of fields in write and the order of read calls must match.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes PsbtFinalizeException (errors of finalizing a PSBT): a 4-byte variant number from 1, in the order below, then the variant's fields. */
public final class FfiConverterTypePsbtFinalizeError implements FfiConverterRustBuffer<PsbtFinalizeException> {
    public static final FfiConverterTypePsbtFinalizeError INSTANCE = new FfiConverterTypePsbtFinalizeError();

    private FfiConverterTypePsbtFinalizeError() {
    }

    @Override
    public PsbtFinalizeException read(ByteBuffer buf) {
        switch (buf.getInt()) {
            case 1:
                // The string is consumed before the index because the arguments are evaluated in
                // order. Swapping the two reads would make FfiConverterString parse the index
                // bytes.
                return new PsbtFinalizeException.InputException(FfiConverterString.INSTANCE.read(buf), FfiConverterUInt.INSTANCE.read_OGnWXxg(buf), null);
            case 2:
                // Both fields are unsigned ints, so a swapped order would not fail. It would
                // instead exchange the inTx and inMap counts without any error.
                return new PsbtFinalizeException.WrongInputCount(FfiConverterUInt.INSTANCE.read_OGnWXxg(buf), FfiConverterUInt.INSTANCE.read_OGnWXxg(buf), null);
            case 3:
                // As in case 2, the first value read is psbtInp and the second is requested, the
                // order write puts them in.
                return new PsbtFinalizeException.InputIdxOutofBounds(FfiConverterUInt.INSTANCE.read_OGnWXxg(buf), FfiConverterUInt.INSTANCE.read_OGnWXxg(buf), null);
            default:
                throw new RuntimeException("invalid error enum value, something is very wrong!!");
        }
    }

    @Override
    public long allocationSize_I7RO_PI(PsbtFinalizeException value) {
        // The size is 4 for the number plus both fields. For WrongInputCount that is 4 plus the
        // UInt size of inTx and of inMap.
        long size = 4L;
        if (value instanceof PsbtFinalizeException.InputException) {
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((PsbtFinalizeException.InputException) value).getReason());
            // InputException's index follows its reason string, so both the string size and the
            // UInt size are counted.
            size += FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(((PsbtFinalizeException.InputException) value).getIndex_pVg5ArA());
        } else if (value instanceof PsbtFinalizeException.WrongInputCount) {
            size += FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(((PsbtFinalizeException.WrongInputCount) value).getInTx_pVg5ArA());
            size += FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(((PsbtFinalizeException.WrongInputCount) value).getInMap_pVg5ArA());
        } else if (value instanceof PsbtFinalizeException.InputIdxOutofBounds) {
            size += FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(((PsbtFinalizeException.InputIdxOutofBounds) value).getPsbtInp_pVg5ArA());
            size += FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(((PsbtFinalizeException.InputIdxOutofBounds) value).getRequested_pVg5ArA());
        }
        return size;
    }

    @Override
    public void write(PsbtFinalizeException value, ByteBuffer buf) {
        if (value instanceof PsbtFinalizeException.InputException) {
            buf.putInt(1);
            FfiConverterString.INSTANCE.write(((PsbtFinalizeException.InputException) value).getReason(), buf);
            // The index is written after the reason, the same order case 1 of read takes them back
            // in.
            FfiConverterUInt.INSTANCE.write_qim9Vi0(((PsbtFinalizeException.InputException) value).getIndex_pVg5ArA(), buf);
        } else if (value instanceof PsbtFinalizeException.WrongInputCount) {
            buf.putInt(2);
            FfiConverterUInt.INSTANCE.write_qim9Vi0(((PsbtFinalizeException.WrongInputCount) value).getInTx_pVg5ArA(), buf);
            FfiConverterUInt.INSTANCE.write_qim9Vi0(((PsbtFinalizeException.WrongInputCount) value).getInMap_pVg5ArA(), buf);
        } else if (value instanceof PsbtFinalizeException.InputIdxOutofBounds) {
            buf.putInt(3);
            // psbtInp is written before requested, matching the first and second reads in case 3.
            FfiConverterUInt.INSTANCE.write_qim9Vi0(((PsbtFinalizeException.InputIdxOutofBounds) value).getPsbtInp_pVg5ArA(), buf);
            FfiConverterUInt.INSTANCE.write_qim9Vi0(((PsbtFinalizeException.InputIdxOutofBounds) value).getRequested_pVg5ArA(), buf);
        }
    }
}
