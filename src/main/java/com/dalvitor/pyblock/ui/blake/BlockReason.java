package com.dalvitor.pyblock.ui.blake;

public final class BlockReason {
    public final String reason;
    /** The reason, as the unlock prompt titles it (KeyGenSpecHelper). */
    public final String title;
    public final kotlinx.coroutines.CompletableDeferred<Boolean> source;
    public final boolean dismissable;
    public final boolean persistent;

    // Bits of defaults mark the flags left at their default value.
    public BlockReason(String reason, kotlinx.coroutines.CompletableDeferred<Boolean> source, boolean dismissable, boolean persistent, int defaults) {
        X3.j_2.f("reason", reason);
        // Bit value 4 forces dismissable to false and bit value 8 forces persistent to false,
        // whatever was passed.
        boolean dismissableValue = (defaults & 4) != 0 ? false : dismissable;
        boolean persistentValue = (defaults & 8) != 0 ? false : persistent;
        this.reason = reason;
        this.title = reason;
        this.source = source;
        this.dismissable = dismissableValue;
        this.persistent = persistentValue;
    }
}
