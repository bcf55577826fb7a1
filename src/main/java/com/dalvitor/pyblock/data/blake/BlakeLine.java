/*
 * Immutable value pairing an integer result with a list of arguments. It defines field-based
 * equality, a matching hash and a readable string form.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.List;

public final class BlakeLine {
    public final int res;
    public final List args;

    /**
     * Delegates to the two-argument constructor with a preset list for args.
     */
    public BlakeLine(int res) {
        this(res, J3.u_2.b);
    }

    public BlakeLine(int res, List args) {
        X3.j_2.f("args", args);
        this.res = res;
        this.args = args;
    }

    /**
     * Compares res first and then args, and stops at the first mismatch.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BlakeLine)) {
            return false;
        }
        BlakeLine that = (BlakeLine) other;
        if (this.res != that.res) {
            return false;
        }
        if (!X3.j_2.a(this.args, that.args)) {
            return false;
        }
        return true;
    }

    /**
     * Multiplies the hash of res by 31 and adds the list's hash. For example, res 2 with an args
     * hash of 5 gives 67.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.res) * 31;
        return this.args.hashCode() + result;
    }

    public String toString() {
        return "Line(res=" + this.res + ", args=" + this.args + ")";
    }
}
