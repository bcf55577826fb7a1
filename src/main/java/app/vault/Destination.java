/*
 * An immutable set of four flags describing a payment destination, with equality over exactly
 * those flags. hashCode and toString also carry a fixed false slot, printed as otherSpace. That
 * slot is not a field and takes no part in equals.
 */
package app.vault;


public final class Destination {
    public final boolean contact;
    public final boolean own;
    public final boolean paynym;
    public final boolean paidBefore;

    public Destination(boolean own, boolean paynym, boolean paidBefore, boolean contact) {
        this.own = own;
        this.paynym = paynym;
        this.paidBefore = paidBefore;
        this.contact = contact;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Destination)) {
            return false;
        }
        Destination destination = (Destination) obj;
        destination.getClass();
        if (this.own != destination.own) {
            return false;
        }
        if (this.paynym != destination.paynym) {
            return false;
        }
        if (this.paidBefore != destination.paidBefore) {
            return false;
        }
        return this.contact == destination.contact;
    }

    public final int hashCode() {
        // The seed is Boolean.hashCode(false), which is the same for every instance. own, paynym
        // and paidBefore are then mixed in that order through A.n_2.g, and the hash of contact is
        // added last.
        int iMixBoolean = A.n_2.g(A.n_2.g(A.n_2.g(Boolean.hashCode(false) * 31, 31, this.own), 31, this.paynym), 31, this.paidBefore);
        return Boolean.hashCode(this.contact) + iMixBoolean;
    }

    public final String toString() {
        // otherSpace=false is literal text, so every instance prints it whatever its flags.
        StringBuilder sb = new StringBuilder("Dest(otherSpace=false, own=");
        sb.append(this.own);
        sb.append(", paynym=");
        sb.append(this.paynym);
        sb.append(", paidBefore=");
        sb.append(this.paidBefore);
        sb.append(", contact=");
        return A.n_2.o(sb, this.contact, ")");
    }
}
