/*
 * Immutable set of four long values kept per peer. A no-argument constructor gives all zeros, and
 * a masked copy helper replaces chosen fields.
 */
package app.dm;

import A.n_2;

public final class PeerMeta {
    public final long deletedAt;
    public final long resetAt;
    public final long resetPrekeyAt;
    public final long resetRequestAt;

    /**
     * Every field starts at 0, which equals the result of copy with mask 0 and all-zero arguments.
     */
    public PeerMeta() {
        this(0L, 0L, 0L, 0L);
    }

    /**
     * Arguments are stored unchanged and in field order. No range is checked, so negative or zero
     * values are kept as given.
     */
    public PeerMeta(long deletedAt, long resetAt, long resetPrekeyAt, long resetRequestAt) {
        this.deletedAt = deletedAt;
        this.resetAt = resetAt;
        this.resetPrekeyAt = resetPrekeyAt;
        this.resetRequestAt = resetRequestAt;
    }

    /**
     * A set mask bit keeps the source field, and a cleared bit takes the argument. Bits are 1
     * deletedAt, 2 resetAt, 4 resetPrekeyAt, 8 resetRequestAt. For example, mask 11 replaces only resetPrekeyAt. Mask
     * 15 copies everything, and mask 0 uses every argument.
     */
    public static PeerMeta copy(PeerMeta source, long deletedAt, long resetAt, long resetPrekeyAt, long resetRequestAt, int mask) {
        // Each bit is tested on its own, so any combination works, and bits above 8 are ignored.
        // For example, mask 5 keeps deletedAt and resetPrekeyAt from source and takes resetAt and
        // resetRequestAt from the arguments.
        if((mask & 1) != 0) {
            deletedAt = source.deletedAt;
        }
        if((mask & 2) != 0) {
            resetAt = source.resetAt;
        }
        if((mask & 4) != 0) {
            resetPrekeyAt = source.resetPrekeyAt;
        }
        if((mask & 8) != 0) {
            resetRequestAt = source.resetRequestAt;
        }
        return new PeerMeta(deletedAt, resetAt, resetPrekeyAt, resetRequestAt);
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
        if(this.resetAt != ((PeerMeta)other).resetAt) {
            return false;
        }
        if(this.resetPrekeyAt != ((PeerMeta)other).resetPrekeyAt) {
            return false;
        }
        return this.resetRequestAt == ((PeerMeta)other).resetRequestAt;
    }

    @Override
    public final int hashCode() {
        // Combines deletedAt, resetAt and resetPrekeyAt with factor 31 through n_2.f, then adds
        // resetRequestAt's hash last. This covers the same four fields that equals compares.
        return Long.hashCode(this.resetRequestAt) + n_2.f(n_2.f(Long.hashCode(this.deletedAt) * 0x1F, 0x1F, this.resetAt), 0x1F, this.resetPrekeyAt);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PeerMeta(deletedAt=");
        builder.append(this.deletedAt);
        builder.append(", resetAt=");
        builder.append(this.resetAt);
        builder.append(", resetPrekeyAt=");
        builder.append(this.resetPrekeyAt);
        builder.append(", resetRequestAt=");
        return n_2.j(this.resetRequestAt, ")", builder);
    }
}
