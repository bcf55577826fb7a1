package org.pelrador;

/** A node of a block's transaction merkle tree. */
public class TxMerkleNode extends UniffiObject {
    public TxMerkleNode(UniffiWithHandle withHandle, long handle) {
        super(handle, UniffiLib.INSTANCE::uniffi_bdkffi_fn_clone_txmerklenode, UniffiLib.INSTANCE::uniffi_bdkffi_fn_free_txmerklenode);
    }
}
