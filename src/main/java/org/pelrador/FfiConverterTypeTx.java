/*
 * Encodes a Tx record field by field into a ByteBuffer in this order: txid, version, locktime,
 * size, weight, fee and status. read rebuilds the record by consuming the same fields in the same
 * order. allocationSize_I7RO_PI adds up each field converter's size, so all three methods have to
 * change together.
 */
package org.pelrador;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeTx implements FfiConverterRustBuffer<Tx> {
    public static final FfiConverterTypeTx INSTANCE = new FfiConverterTypeTx();

    private FfiConverterTypeTx() {
    }

    public Tx read(ByteBuffer buf) {
        j_2.f("buf", buf);
        // Arguments are evaluated left to right, so each converter consumes bytes in the order
        // write produced them. The three ULong reads return, in order, what write stored from
        // getSize, getWeight and getFee.
        return new Tx(FfiConverterTypeTxid.INSTANCE.read(buf), FfiConverterInt.INSTANCE.read(buf), FfiConverterUInt.INSTANCE.read_OGnWXxg(buf), FfiConverterULong.INSTANCE.read_I7RO_PI(buf), FfiConverterULong.INSTANCE.read_I7RO_PI(buf), FfiConverterULong.INSTANCE.read_I7RO_PI(buf), FfiConverterTypeTxStatus.INSTANCE.read(buf), null);
    }

    public void write(Tx value, ByteBuffer buf) {
        j_2.f("value", value);
        j_2.f("buf", buf);
        // This order must match the argument order in read. Swapping two of the ULong writes would
        // still decode without an error, but read would then assign those values to the wrong
        // fields.
        FfiConverterTypeTxid.INSTANCE.write(value.getTxid(), buf);
        FfiConverterInt.INSTANCE.write(value.getVersion(), buf);
        FfiConverterUInt.INSTANCE.write_qim9Vi0(value.getLocktime_pVg5ArA(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getSize_s_VKNKU(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getWeight_s_VKNKU(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getFee_s_VKNKU(), buf);
        FfiConverterTypeTxStatus.INSTANCE.write(value.getStatus(), buf);
    }

    public long allocationSize_I7RO_PI(Tx value) {
        j_2.f("value", value);
        // The total is the sum of each field's encoded size, taken from the same converters write
        // uses. This way the buffer holds exactly what write puts into it.
        return FfiConverterTypeTxid.INSTANCE.allocationSize_I7RO_PI(value.getTxid()) + FfiConverterInt.INSTANCE.allocationSize_I7RO_PI_2(value.getVersion()) + FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(value.getLocktime_pVg5ArA()) + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getSize_s_VKNKU()) + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getWeight_s_VKNKU()) + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getFee_s_VKNKU()) + FfiConverterTypeTxStatus.INSTANCE.allocationSize_I7RO_PI(value.getStatus());
    }
}
