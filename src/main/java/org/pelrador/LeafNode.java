package org.pelrador;

/** A leaf of a taproot script tree, with its script and merkle branch when the leaf is known. */
public class LeafNode extends UniffiObject {
    public LeafNode(UniffiWithHandle withHandle, long handle) {
        super(handle, UniffiLib.INSTANCE::uniffi_bdkffi_fn_clone_leafnode, UniffiLib.INSTANCE::uniffi_bdkffi_fn_free_leafnode);
    }
}
