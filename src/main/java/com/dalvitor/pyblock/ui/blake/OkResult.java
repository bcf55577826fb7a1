/*
 * A ChannelCloseState that wraps one value and compares by that value.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.jvm.internal.Intrinsics;

public final class OkResult extends ChannelCloseState {
    public final Object value;

    public OkResult(Object value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OkResult)) {
            return false;
        }
        OkResult okResult = (OkResult) other;
        // Intrinsics.areEqual treats two nulls as equal, so Ok(null) equals Ok(null).
        if (!Intrinsics.areEqual(this.value, okResult.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object current = this.value;
        // A null value hashes to 0, which keeps hashCode consistent with the null-aware equals;
        // toString shows it as Ok(v=null).
        if (current == null) {
            return 0;
        }
        return current.hashCode();
    }

    @Override
    public final String toString() {
        return "Ok(v=" + this.value + ")";
    }
}
