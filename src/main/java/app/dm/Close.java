/*
 * A CourierRejection variant carrying the string sub, which is passed to j_2.f before it is
 * stored. Equality compares sub through j_2.a, and hashCode calls sub.hashCode() directly, so sub
 * must be non-null when hashing.
 */
package app.dm;

import X3.j_2;
import Y4.a_2;

public final class Close extends CourierRejection {
    public final String sub;

    public Close(String sub) {
        j_2.f("sub", sub);
        this.sub = sub;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof Close)) {
            return false;
        }
        return j_2.a(this.sub, ((Close)other).sub);
    }

    @Override
    public final int hashCode() {
        return this.sub.hashCode();
    }

    @Override
    public final String toString() {
        return a_2.q(new StringBuilder("Close(sub="), this.sub, ")");
    }
}
