package app.dm;

import A.n_2;

public final class PeerMeta {
    public final long deletedAt;
    public final long deadAt;
    public final long staleAt;
    public final long resetAt;

    /**
     * Every timestamp starts at 0.
     */
    public PeerMeta() {
        this(0L, 0L, 0L, 0L);
    }

    public PeerMeta(long deletedAt, long deadAt, long staleAt, long resetAt) {
        this.deletedAt = deletedAt;
        this.deadAt = deadAt;
        this.staleAt = staleAt;
        this.resetAt = resetAt;
    }

    /**
     * A set mask bit keeps the source field, and a cleared bit takes the argument. Bits are 1
     * deletedAt, 2 deadAt, 4 staleAt, 8 resetAt. For example, mask 11 replaces only staleAt. Mask
     * 15 copies everything, and mask 0 uses every argument.
     */
    public static PeerMeta copy$default(PeerMeta source, long deletedAt, long deadAt, long staleAt, long resetAt, int mask) {
        if((mask & 1) != 0) {
            deletedAt = source.deletedAt;
        }
        if((mask & 2) != 0) {
            deadAt = source.deadAt;
        }
        if((mask & 4) != 0) {
            staleAt = source.staleAt;
        }
        if((mask & 8) != 0) {
            resetAt = source.resetAt;
        }
        return new PeerMeta(deletedAt, deadAt, staleAt, resetAt);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof PeerMeta)) {
            return false;
        }
        if(this.deletedAt != ((PeerMeta)other).deletedAt) {
            return false;
        }
        if(this.deadAt != ((PeerMeta)other).deadAt) {
            return false;
        }
        if(this.staleAt != ((PeerMeta)other).staleAt) {
            return false;
        }
        return this.resetAt == ((PeerMeta)other).resetAt;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in declaration order with a factor of 31, matching the field order
        // used by equals.
        return Long.hashCode(this.resetAt) + n_2.f(n_2.f(Long.hashCode(this.deletedAt) * 0x1F, 0x1F, this.deadAt), 0x1F, this.staleAt);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PeerMeta(deletedAt=");
        builder.append(this.deletedAt);
        builder.append(", deadAt=");
        builder.append(this.deadAt);
        builder.append(", staleAt=");
        builder.append(this.staleAt);
        builder.append(", resetAt=");
        return n_2.j(this.resetAt, ")", builder);
    }
}
