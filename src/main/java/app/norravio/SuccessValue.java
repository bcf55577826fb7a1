/*
 * Success branch of ParsedStatus carrying any value, possibly null; FetchJsonCoroutine stores the
 * non-blank body text here.
 */
package app.norravio;

import intrinsics.Intrinsics;

public final class SuccessValue extends ParsedStatus {
    public final Object value;

    public SuccessValue(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof SuccessValue) && Intrinsics.areEqual(this.value, ((SuccessValue) other).value);
    }

    @Override
    public final int hashCode() {
        // A null value hashes to 0, consistent with equals treating two null values as equal.
        Object obj = this.value;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        return "Ok(value=" + this.value + ")";
    }
}
