/*
 * Holds one pay action: a key, title and detail text, a long tint value and a W3.a_2 run value. It
 * gives value-based equality, hashing and a readable string form built from all five fields.
 */
package com.dalvitor.pyblock.ui.blake;

import util.DataClassHelpers;

public final class DmPayAction {

    public final String key;
    public final String title;
    public final String detail;
    public final long tint;
    public final W3.a_2 run;

    /**
     * Title, detail and run are passed, each with its parameter name, to X3.j_2.f before any field
     * is set. Key is not passed.
     */
    public DmPayAction(String key, String title, String detail, long tint, W3.a_2 run) {
        super();
        X3.j_2.f("title", title);
        X3.j_2.f("detail", detail);
        X3.j_2.f("run", run);
        this.key = key;
        this.title = title;
        this.detail = detail;
        this.tint = tint;
        this.run = run;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DmPayAction)) {
            return false;
        }
        DmPayAction dmPayAction = (DmPayAction) other;
        // Fields are compared in declaration order, key first, and any mismatch returns false.
        // Tint is compared through O0.v_2.c rather than ==.
        if (!X3.j_2.a(this.key, dmPayAction.key)) {
            return false;
        }
        if (X3.j_2.a(this.title, dmPayAction.title)) {
            if (X3.j_2.a(this.detail, dmPayAction.detail)) {
                return O0.v_2.c(this.tint, dmPayAction.tint)
                        && X3.j_2.a(this.run, dmPayAction.run);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result;
        int result2;
        // Builds the hash by chaining key, title, detail, tint and run in the order equals
        // compares them, with 31 as the multiplier at each step.
        result = BlakeHelpers.hashString(this.key.hashCode() * 31, 31, this.title);
        result2 = BlakeHelpers.hashString(result, 31, this.detail);
        int n = O0.v_2.h;
        int result3 = DataClassHelpers.hashLong(result2, 31, this.tint);
        return result3 + this.run.hashCode();
    }

    @Override
    public final String toString() {
        // Tint is rendered through O0.v_2.i instead of as a raw long. Key is printed under the
        // label id.
        String colorString = O0.v_2.i(this.tint);
        StringBuilder sb = new StringBuilder();
        sb.append("DmPayAction(id=");
        sb.append(this.key);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", detail=");
        sb.append(this.detail);
        sb.append(", tint=");
        sb.append(colorString);
        sb.append(", run=");
        sb.append(this.run);
        sb.append(")");
        return sb.toString();
    }
}
