package org.pelrador;

/** A set of changes to a wallet's state, as a persister stores it. */
public class ChangeSet extends UniffiObject {
    public ChangeSet(UniffiWithHandle withHandle, long handle) {
        super(handle, UniffiLib.INSTANCE::uniffi_bdkffi_fn_clone_changeset, UniffiLib.INSTANCE::uniffi_bdkffi_fn_free_changeset);
    }

    public ChangeSet(NoHandle noHandle) {
        this(UniffiWithHandle.INSTANCE, 0L);
    }
}
