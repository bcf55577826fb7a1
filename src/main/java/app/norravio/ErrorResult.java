/*
 * Failure branch of ParsedStatus carrying an arbitrary error object, which may be null;
 * FetchJsonCoroutine puts an LzText message here.
 */
package app.norravio;

import intrinsics.Intrinsics;

public final class ErrorResult extends ParsedStatus {
    public final Object error;

    public ErrorResult(Object obj) {
        this.error = obj;
    }

    public final Object getError() {
        return this.error;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ErrorResult) && Intrinsics.areEqual(this.error, ((ErrorResult) other).error);
    }

    @Override
    public final int hashCode() {
        // A null error hashes to 0, which keeps hashCode consistent with equals, where two null
        // errors compare equal.
        Object obj = this.error;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        return "Err(error=" + this.error + ")";
    }
}
