/*
 * Immutable value of two strings, community and lounge, and the flag own; the constructor takes
 * own first. equals compares all three and calls equals on this object's strings directly, so they
 * must be non-null. hashCode starts from community's hash times 31 and passes lounge to A.n_2.h,
 * and toString hands the own flag to A.n_2.o.
 */
package app.dm;


public final class Rooms {
    public final String community;
    public final String lounge;
    public final boolean own;

    public Rooms(boolean own, String community, String lounge) {
        this.community = community;
        this.lounge = lounge;
        this.own = own;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Rooms)) {
            return false;
        }
        Rooms rooms = (Rooms) obj;
        return this.community.equals(rooms.community) && this.lounge.equals(rooms.lounge) && this.own == rooms.own;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.own) + A.n_2.h(this.lounge, this.community.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Rooms(community=");
        sb.append(this.community);
        sb.append(", lounge=");
        sb.append(this.lounge);
        sb.append(", own=");
        return A.n_2.o(sb, this.own, ")");
    }
}
