/*
 * An immutable value holding an id, an amount, an address and the FetchRequest it came from.
 * equals, hashCode and toString all cover all four fields.
 */
package app.vault;


public final class Coin {
    public final String address;
    public final FetchRequest origin;
    public final long value;
    public final String id;

    public Coin(String id, long value, String address, FetchRequest origin) {
        X3.j_2.f("id", id);
        X3.j_2.f("address", address);
        this.id = id;
        this.value = value;
        this.address = address;
        this.origin = origin;
    }

    /**
     * origin is compared with ==, so two coins match only when they refer to the same FetchRequest
     * instance.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Coin)) {
            return false;
        }
        Coin other = (Coin) obj;
        if (!X3.j_2.a(this.id, other.id)) {
            return false;
        }
        if (this.value != other.value) {
            return false;
        }
        if (!X3.j_2.a(this.address, other.address)) {
            return false;
        }
        return this.origin == other.origin;
    }

    public final int hashCode() {
        // The hash of id times 31 is combined with value through A.n_2.f and then with address
        // through A.n_2.h. The hash of origin is added last.
        int hashCodeMix = A.n_2.h(this.address, A.n_2.f(this.id.hashCode() * 31, 31, this.value), 31);
        FetchRequest fetchRequest = this.origin;
        return fetchRequest.hashCode() + hashCodeMix;
    }

    public final String toString() {
        return "Coin(id=" + this.id + ", value=" + this.value + ", address=" + this.address + ", origin=" + this.origin + ")";
    }
}
