/*
 * Encodes and decodes Satisfaction values for the native buffer through one shared instance. read
 * takes the 4-byte variant number, then reads that variant's fields in constructor order,
 * delegating each field to the converter for its type. allocationSize adds 4 to each field's size
 * so a buffer can be sized before write runs. write puts the number and then the same fields in
 * the same order. All three methods must agree on the variant numbers and the field order, or a
 * value written by one side is misread by the other.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes Satisfaction: a 4-byte variant number from 1 (Partial, PartialComplete, Complete, None), then its fields. */
public final class FfiConverterTypeSatisfaction implements FfiConverterRustBuffer<Satisfaction> {
    public static final FfiConverterTypeSatisfaction INSTANCE = new FfiConverterTypeSatisfaction();

    private FfiConverterTypeSatisfaction() {
    }

    @Override
    public Satisfaction read(ByteBuffer buf) {
        // Java evaluates constructor arguments left to right, so the reads happen in argument
        // order. For Partial and PartialComplete that order is the two 8-byte values, then items,
        // sorted and conditions, which must match the order of the calls in write.
        switch (buf.getInt()) {
            case 1:
                // Partial's conditions map goes through FfiConverterMapUIntSequenceTypeCondition,
                // while PartialComplete's at case 2 goes through
                // FfiConverterMapSequenceUIntSequenceTypeCondition. Apart from that one map
                // converter, the two variants are laid out the same way.
                return new Satisfaction.Partial(FfiConverterULong.INSTANCE.read_I7RO_PI(buf), FfiConverterULong.INSTANCE.read_I7RO_PI(buf), FfiConverterSequenceULong.INSTANCE.read(buf), FfiConverterOptionalBoolean.INSTANCE.read(buf), FfiConverterMapUIntSequenceTypeCondition.INSTANCE.read(buf));
            case 2:
                return new Satisfaction.PartialComplete(FfiConverterULong.INSTANCE.read_I7RO_PI(buf), FfiConverterULong.INSTANCE.read_I7RO_PI(buf), FfiConverterSequenceULong.INSTANCE.read(buf), FfiConverterOptionalBoolean.INSTANCE.read(buf), FfiConverterMapSequenceUIntSequenceTypeCondition.INSTANCE.read(buf));
            case 3:
                return new Satisfaction.Complete(FfiConverterTypeCondition.INSTANCE.read(buf));
            case 4:
                return new Satisfaction.None(FfiConverterString.INSTANCE.read(buf));
            // Any number outside 1 to 4, such as 0 or 5, throws RuntimeException after getInt has
            // already moved the buffer position past those 4 bytes.
            default:
                throw new RuntimeException("invalid enum value, something is very wrong!!");
        }
    }

    @Override
    public long allocationSize_I7RO_PI(Satisfaction value) {
        // The 4 bytes hold the variant number. For example, a Partial totals 4 + 8 + 8, plus
        // whatever the sequence, optional and map converters report for its items, sorted and
        // conditions values. A Complete totals 4 plus the condition converter's size.
        long size = 4L;
        if (value instanceof Satisfaction.Partial) {
            size += FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(((Satisfaction.Partial) value).getN_s_VKNKU());
            size += FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(((Satisfaction.Partial) value).getM_s_VKNKU());
            size += FfiConverterSequenceULong.INSTANCE.allocationSize_I7RO_PI(((Satisfaction.Partial) value).getItems());
            size += FfiConverterOptionalBoolean.INSTANCE.allocationSize_I7RO_PI(((Satisfaction.Partial) value).getSorted());
            size += FfiConverterMapUIntSequenceTypeCondition.INSTANCE.allocationSize_I7RO_PI(((Satisfaction.Partial) value).getConditions());
        } else if (value instanceof Satisfaction.PartialComplete) {
            size += FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(((Satisfaction.PartialComplete) value).getN_s_VKNKU());
            size += FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(((Satisfaction.PartialComplete) value).getM_s_VKNKU());
            size += FfiConverterSequenceULong.INSTANCE.allocationSize_I7RO_PI(((Satisfaction.PartialComplete) value).getItems());
            size += FfiConverterOptionalBoolean.INSTANCE.allocationSize_I7RO_PI(((Satisfaction.PartialComplete) value).getSorted());
            size += FfiConverterMapSequenceUIntSequenceTypeCondition.INSTANCE.allocationSize_I7RO_PI(((Satisfaction.PartialComplete) value).getConditions());
        } else if (value instanceof Satisfaction.Complete) {
            size += FfiConverterTypeCondition.INSTANCE.allocationSize_I7RO_PI(((Satisfaction.Complete) value).getCondition());
        } else if (value instanceof Satisfaction.None) {
            size += FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((Satisfaction.None) value).getMsg());
        }
        return size;
    }

    @Override
    public void write(Satisfaction value, ByteBuffer buf) {
        // Each branch writes the number that read maps back to the same class, then the fields in
        // the order read consumes them. null, or any class not listed, matches no branch, and
        // nothing is written.
        if (value instanceof Satisfaction.Partial) {
            buf.putInt(1);
            FfiConverterULong.INSTANCE.write_4PLdz1A(((Satisfaction.Partial) value).getN_s_VKNKU(), buf);
            FfiConverterULong.INSTANCE.write_4PLdz1A(((Satisfaction.Partial) value).getM_s_VKNKU(), buf);
            FfiConverterSequenceULong.INSTANCE.write(((Satisfaction.Partial) value).getItems(), buf);
            FfiConverterOptionalBoolean.INSTANCE.write(((Satisfaction.Partial) value).getSorted(), buf);
            FfiConverterMapUIntSequenceTypeCondition.INSTANCE.write(((Satisfaction.Partial) value).getConditions(), buf);
        } else if (value instanceof Satisfaction.PartialComplete) {
            buf.putInt(2);
            FfiConverterULong.INSTANCE.write_4PLdz1A(((Satisfaction.PartialComplete) value).getN_s_VKNKU(), buf);
            FfiConverterULong.INSTANCE.write_4PLdz1A(((Satisfaction.PartialComplete) value).getM_s_VKNKU(), buf);
            FfiConverterSequenceULong.INSTANCE.write(((Satisfaction.PartialComplete) value).getItems(), buf);
            FfiConverterOptionalBoolean.INSTANCE.write(((Satisfaction.PartialComplete) value).getSorted(), buf);
            FfiConverterMapSequenceUIntSequenceTypeCondition.INSTANCE.write(((Satisfaction.PartialComplete) value).getConditions(), buf);
        } else if (value instanceof Satisfaction.Complete) {
            buf.putInt(3);
            FfiConverterTypeCondition.INSTANCE.write(((Satisfaction.Complete) value).getCondition(), buf);
        } else if (value instanceof Satisfaction.None) {
            buf.putInt(4);
            FfiConverterString.INSTANCE.write(((Satisfaction.None) value).getMsg(), buf);
        }
    }
}
