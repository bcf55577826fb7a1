/*
 * Immutable value record for one derived address: its script type, change and index numbers, the
 * address string and its path string. Equality and hashing cover all five fields, and toString
 * renders them in declaration order.
 */
package app.vault;

import app.checks.Intrinsics;
import app.common.HashMix;
import app.util2.CommonUtils;

public final class SeedAddress {
    public final ScriptType script;
    public final int change;
    public final int index;
    public final String address;
    public final String path;

    /**
     * The three reference fields are null-checked; change and index are stored as given with no
     * range check.
     */
    public SeedAddress(ScriptType script, int change, int index, String address, String path) {
        Intrinsics.checkParameterIsNotNull("script", script);
        Intrinsics.checkParameterIsNotNull("address", address);
        Intrinsics.checkParameterIsNotNull("path", path);
        this.script = script;
        this.change = change;
        this.index = index;
        this.address = address;
        this.path = path;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeedAddress)) {
            return false;
        }
        SeedAddress other = (SeedAddress) obj;
        // script is compared by reference, while the two strings go through Intrinsics.areEqual.
        if (this.script != other.script) {
            return false;
        }
        if (this.change != other.change) {
            return false;
        }
        if (this.index != other.index) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, other.address)) {
            return false;
        }
        return Intrinsics.areEqual(this.path, other.path);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Builds from script outward: script hash times 31, then change, index and address are
        // folded in, and path's hash is added last without a multiplier.
        return this.path.hashCode() + A.n_2.h(this.address, HashMix.mixInt(this.index, HashMix.mixInt(this.change, this.script.hashCode() * 31, 31), 31), 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("SeedAddress(script=");
        sb.append(this.script);
        sb.append(", change=");
        sb.append(this.change);
        sb.append(", index=");
        sb.append(this.index);
        sb.append(", address=");
        sb.append(this.address);
        sb.append(", path=");
        return CommonUtils.appendToString(sb, this.path, ")");
    }
}
