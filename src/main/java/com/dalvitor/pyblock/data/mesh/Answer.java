/*
 * Holds no data: every Answer equals every other Answer, and hashCode and toString always report
 * the same fixed status 2, so instances are interchangeable.
 */
package com.dalvitor.pyblock.data.mesh;

public final class Answer extends MeshCodec3 {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Answer)) {
            return false;
        }
        ((Answer) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(2);
    }

    @Override
    public final String toString() {
        return "Answer(status=2)";
    }
}
