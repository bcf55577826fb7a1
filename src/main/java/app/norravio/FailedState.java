/*
 * ActionBundle failure state carrying an LzText message; equality, hash and the "Failed(...)" text
 * form follow that message alone.
 */
package app.norravio;

import intrinsics.Intrinsics;

public final class FailedState extends ActionBundle {
    public final LzText message;

    public FailedState(LzText lzText) {
        this.message = lzText;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FailedState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, ((FailedState) other).message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // message must be non-null here, since it is dereferenced directly, although equals would
        // accept a null message.
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "Failed(message=" + this.message + ")";
    }
}
