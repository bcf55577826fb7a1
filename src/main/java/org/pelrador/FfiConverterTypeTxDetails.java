/*
 * Serializes TxDetails into a ByteBuffer as eight fields in a fixed order: txid, sent, received,
 * optional fee, optional fee rate, balance delta, chain position and the transaction. read
 * consumes the fields in this order and write emits them in the same order. allocationSize_I7RO_PI
 * sums the size each field's converter reports. The transaction goes through
 * FfiConverterTypeTransaction, so the buffer holds its Long handle rather than the transaction
 * contents.
 */
package org.pelrador;

import X3.j_2;

import java.nio.ByteBuffer;

public final class FfiConverterTypeTxDetails implements FfiConverterRustBuffer<TxDetails> {
    public static final FfiConverterTypeTxDetails INSTANCE = new FfiConverterTypeTxDetails();

    private FfiConverterTypeTxDetails() {
    }

    public TxDetails read(ByteBuffer buf) {
        j_2.f("buf", buf);
        // Left-to-right argument evaluation moves the buffer through the fields in write's order.
        // The two Amount reads return what write took from getSent and then from getReceived.
        return new TxDetails(FfiConverterTypeTxid.INSTANCE.read(buf), FfiConverterTypeAmount.INSTANCE.read(buf), FfiConverterTypeAmount.INSTANCE.read(buf), FfiConverterOptionalTypeAmount.INSTANCE.read(buf), FfiConverterOptionalTypeFeeRate.INSTANCE.read(buf), FfiConverterLong.INSTANCE.read(buf), FfiConverterTypeChainPosition.INSTANCE.read(buf), FfiConverterTypeTransaction.INSTANCE.read(buf));
    }

    public void write(TxDetails value, ByteBuffer buf) {
        j_2.f("value", value);
        j_2.f("buf", buf);
        FfiConverterTypeTxid.INSTANCE.write(value.getTxid(), buf);
        // Sent and received share one converter, so only their position tells them apart. Keep
        // them in the same order as in read.
        FfiConverterTypeAmount.INSTANCE.write(value.getSent(), buf);
        FfiConverterTypeAmount.INSTANCE.write(value.getReceived(), buf);
        // Fee and fee rate go through the optional converters, so these fields can be absent.
        // Their encoded size depends on whether a value is present.
        FfiConverterOptionalTypeAmount.INSTANCE.write(value.getFee(), buf);
        FfiConverterOptionalTypeFeeRate.INSTANCE.write(value.getFeeRate(), buf);
        FfiConverterLong.INSTANCE.write(value.getBalanceDelta(), buf);
        FfiConverterTypeChainPosition.INSTANCE.write(value.getChainPosition(), buf);
        // Each write calls lower on FfiConverterTypeTransaction, which calls uniffiCloneHandle on
        // the transaction.
        FfiConverterTypeTransaction.INSTANCE.write(value.getTx(), buf);
    }

    public long allocationSize_I7RO_PI(TxDetails value) {
        j_2.f("value", value);
        // The sum follows the same field order and the same converters as write, so the reported
        // size matches the bytes written.
        return FfiConverterTypeTxid.INSTANCE.allocationSize_I7RO_PI(value.getTxid()) + FfiConverterTypeAmount.INSTANCE.allocationSize_I7RO_PI(value.getSent()) + FfiConverterTypeAmount.INSTANCE.allocationSize_I7RO_PI(value.getReceived()) + FfiConverterOptionalTypeAmount.INSTANCE.allocationSize_I7RO_PI(value.getFee()) + FfiConverterOptionalTypeFeeRate.INSTANCE.allocationSize_I7RO_PI(value.getFeeRate()) + FfiConverterLong.INSTANCE.allocationSize_I7RO_PI_2(value.getBalanceDelta()) + FfiConverterTypeChainPosition.INSTANCE.allocationSize_I7RO_PI(value.getChainPosition()) + FfiConverterTypeTransaction.INSTANCE.allocationSize_I7RO_PI(value.getTx());
    }
}
