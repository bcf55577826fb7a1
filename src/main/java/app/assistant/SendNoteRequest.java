/*
 * Wraps one data block string as a value: two requests are equal when their blocks are equal, and
 * the hash is the block's own hash, so the block must be non-null.
 */
package app.assistant;

import X3.Intrinsics;
import Y4.ComposeHelpers;

public final class SendNoteRequest {
    public final String dataBlock;

    public SendNoteRequest(String dataBlock) {
        this.dataBlock = dataBlock;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof SendNoteRequest) && Intrinsics.areEqual(this.dataBlock, ((SendNoteRequest) other).dataBlock);
    }

    @Override
    public final int hashCode() {
        return this.dataBlock.hashCode();
    }

    @Override
    public final String toString() {
        return ComposeHelpers.appendTail(new StringBuilder("SendNoteRequest(dataBlock="), this.dataBlock, ")");
    }
}
