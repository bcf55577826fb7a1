/*
 * A ForkVerdict variant that carries one block height. Equality and hashing depend only on that
 * height, so two instances built with the same height are interchangeable as map keys or in
 * comparisons.
 */
package com.dalvitor.pyblock.data.chain;

public final class Disagrees extends ForkVerdict {
    public final int height;

    public Disagrees(int height) {
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Disagrees)) {
            return false;
        }
        Disagrees otherDisagrees = (Disagrees) other;
        return height == otherDisagrees.height;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(height);
    }

    @Override
    public final String toString() {
        return org.pelrador.a_2.b(new StringBuilder("Disagrees(height="), height, ")");
    }
}
