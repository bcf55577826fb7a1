/*
 * Carries one nullable Integer status and nothing else; equality, hashing and the text form all
 * depend only on that status, so two instances built from equal statuses behave as the same value.
 */
package com.dalvitor.pyblock.data.mesh;

public final class Earlier extends MeshCodec3 {
    public final Integer status;

    public Earlier(Integer num) {
        this.status = num;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Earlier)) {
            return false;
        }
        if (!X3.j_2.a(this.status, ((Earlier) obj).status)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer num = this.status;
        // A null status hashes to 0 instead of throwing.
        return num == null ? 0 : num.hashCode();
    }

    @Override
    public final String toString() {
        return "Earlier(status=" + this.status + ")";
    }
}
