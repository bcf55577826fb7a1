/*
 * Serializes a Condition as an optional csv value through FfiConverterOptionalUInt followed by an
 * optional LockTime, and reads them back in that order. Each half's size comes from its optional
 * converter, so the total depends on which parts are present.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes Condition: its fields in this order. */
public final class FfiConverterTypeCondition implements FfiConverterRustBuffer<Condition> {
    public static final FfiConverterTypeCondition INSTANCE = new FfiConverterTypeCondition();

    private FfiConverterTypeCondition() {
    }

    @Override
    public Condition read(ByteBuffer buf) {
        // Left-to-right argument evaluation reads csv first.
        return new Condition(FfiConverterOptionalUInt.INSTANCE.read(buf), FfiConverterOptionalTypeLockTime.INSTANCE.read(buf));
    }

    @Override
    public long allocationSize_I7RO_PI(Condition value) {
        return FfiConverterOptionalUInt.INSTANCE.allocationSize_I7RO_PI(value.getCsv())
            + FfiConverterOptionalTypeLockTime.INSTANCE.allocationSize_I7RO_PI(value.getTimelock());
    }

    @Override
    public void write(Condition value, ByteBuffer buf) {
        FfiConverterOptionalUInt.INSTANCE.write(value.getCsv(), buf);
        FfiConverterOptionalTypeLockTime.INSTANCE.write(value.getTimelock(), buf);
    }
}
