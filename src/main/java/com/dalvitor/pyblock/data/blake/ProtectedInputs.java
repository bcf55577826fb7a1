/*
 * ProtectionState variant holding an input count, with value equality on that count.
 */
package com.dalvitor.pyblock.data.blake;

public final class ProtectedInputs extends ProtectionState {
    public final int inputs;

    public ProtectedInputs(int inputs) {
        this.inputs = inputs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtectedInputs)) {
            return false;
        }
        if (this.inputs != ((ProtectedInputs) obj).inputs) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so inputs 3 hashes to 3.
        return Integer.hashCode(this.inputs);
    }

    @Override
    public String toString() {
        // The prefix Protected(inputs= and the closing parenthesis are passed along with the
        // count.
        return org.pelrador.a_2.b(new StringBuilder("Protected(inputs="), this.inputs, ")");
    }
}
