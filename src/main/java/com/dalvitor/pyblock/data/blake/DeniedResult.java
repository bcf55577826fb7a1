/*
 * BlakeBase variant carrying a single detail string. Equality and hash depend only on detail, and
 * the text form labels it Refuse.
 */
package com.dalvitor.pyblock.data.blake;

public final class DeniedResult extends BlakeBase {
    public final String detail;

    public DeniedResult(String str) {
        super();
        // The argument is handed to X3.j_2.f with its name before assignment; hashCode later
        // dereferences detail, so it must be non-null.
        X3.j_2.f("detail", str);
        this.detail = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeniedResult)) {
            return false;
        }
        if (!X3.j_2.a(this.detail, ((DeniedResult) obj).detail)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.detail.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Refuse(detail=");
        return Y4.a_2.q(sb, this.detail, ")");
    }
}
