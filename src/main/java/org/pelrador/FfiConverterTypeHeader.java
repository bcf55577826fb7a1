/*
 * Encodes a Header as six fields back to back with no tag: the version as an Int, the previous
 * block hash, the merkle root, then time, bits and nonce as UInts. read rebuilds the Header in
 * this order, allocationSize_I7RO_PI adds up the six field sizes, and write emits them in the same
 * sequence. Reordering any one method without the others shifts every later field.
 */
package org.pelrador;

import java.nio.ByteBuffer;

public final class FfiConverterTypeHeader implements FfiConverterRustBuffer<Header> {
    public static final FfiConverterTypeHeader INSTANCE = new FfiConverterTypeHeader();

    @Override
    public Header read(ByteBuffer buf) {
        return new Header(
            FfiConverterInt.INSTANCE.read(buf),
            FfiConverterTypeBlockHash.INSTANCE.read(buf),
            FfiConverterTypeTxMerkleNode.INSTANCE.read(buf),
            FfiConverterUInt.INSTANCE.read_OGnWXxg(buf),
            FfiConverterUInt.INSTANCE.read_OGnWXxg(buf),
            FfiConverterUInt.INSTANCE.read_OGnWXxg(buf),
            null
        );
    }

    @Override
    public long allocationSize_I7RO_PI(Header value) {
        // The total is the sum of each field converter's own size, since no tag or length prefix
        // is added at this level.
        return (
            FfiConverterInt.INSTANCE.allocationSize_I7RO_PI_2(value.getVersion()) +
            FfiConverterTypeBlockHash.INSTANCE.allocationSize_I7RO_PI(value.getPrevBlockhash()) +
            FfiConverterTypeTxMerkleNode.INSTANCE.allocationSize_I7RO_PI(value.getMerkleRoot()) +
            FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(value.getTime_pVg5ArA()) +
            FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(value.getBits_pVg5ArA()) +
            FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(value.getNonce_pVg5ArA())
        );
    }

    @Override
    public void write(Header value, ByteBuffer buf) {
        // The write order mirrors the order of the constructor arguments in read.
        FfiConverterInt.INSTANCE.write(value.getVersion(), buf);
        FfiConverterTypeBlockHash.INSTANCE.write(value.getPrevBlockhash(), buf);
        FfiConverterTypeTxMerkleNode.INSTANCE.write(value.getMerkleRoot(), buf);
        FfiConverterUInt.INSTANCE.write_qim9Vi0(value.getTime_pVg5ArA(), buf);
        FfiConverterUInt.INSTANCE.write_qim9Vi0(value.getBits_pVg5ArA(), buf);
        FfiConverterUInt.INSTANCE.write_qim9Vi0(value.getNonce_pVg5ArA(), buf);
    }

    private FfiConverterTypeHeader() {}
}
