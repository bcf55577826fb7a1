/*
 * Immutable holder for an Electrum block header's six fields: version, previous block hash, merkle
 * root, time, bits and nonce. The constructor sets each field once, and the getters read them.
 */
package org.pelrador;

/** A block header as an Electrum server sends it. */
public final class Header {
    private final int version;
    private final BlockHash prevBlockhash;
    private final TxMerkleNode merkleRoot;
    private final int time;
    private final int bits;
    private final int nonce;

    public Header(int version, BlockHash prevBlockhash, TxMerkleNode merkleRoot, int time, int bits, int nonce, Object $constructor_marker) {
        this.version = version;
        this.prevBlockhash = prevBlockhash;
        this.merkleRoot = merkleRoot;
        this.time = time;
        this.bits = bits;
        this.nonce = nonce;
    }

    public final int getVersion() {
        return version;
    }

    public final BlockHash getPrevBlockhash() {
        return prevBlockhash;
    }

    public final TxMerkleNode getMerkleRoot() {
        return merkleRoot;
    }

    /**
     * time, bits and nonce are Java ints. A value at or above 2^31 keeps its bits but comes back
     * from these getters as a negative number.
     */
    public final int getTime_pVg5ArA() {
        return time;
    }

    public final int getBits_pVg5ArA() {
        return bits;
    }

    public final int getNonce_pVg5ArA() {
        return nonce;
    }
}
