/*
 * Value pair of two notification flags, ring and names. Equality compares both, hashCode is ring's
 * Boolean hash times 31 plus names' hash, and toString reads like Notify(ring=true, names=false).
 */
package app.group;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

public final class Notify {
    public final boolean ring;
    public final boolean names;

    public Notify(boolean ring, boolean names) {
        this.ring = ring;
        this.names = names;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Notify)) {
            return false;
        }
        Notify notify = (Notify) obj;
        return this.ring == notify.ring && this.names == notify.names;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.names) + (Boolean.hashCode(this.ring) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Notify(ring=");
        sb.append(this.ring);
        sb.append(", names=");
        return BlakeHelpers.appendAndClose(sb, this.names, ")");
    }
}
