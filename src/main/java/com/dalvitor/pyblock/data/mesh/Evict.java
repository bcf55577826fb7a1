/*
 * MeshCodec3 subtype carrying a single index, compared and hashed by that index alone, so two
 * Evict values with the same index are equal.
 */
package com.dalvitor.pyblock.data.mesh;

import org.pelrador.a_2;

public final class Evict extends MeshCodec3 {

    public final int index;

    public Evict(int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Evict)) {
            return false;
        }
        return this.index == ((Evict) obj).index;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, because equal indexes hash alike.
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return a_2.b(new StringBuilder("Evict(index="), this.index, ")");
    }
}
