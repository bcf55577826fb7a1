/*
 * Immutable record of a hash with creation and expiry times in the same long unit. Equality,
 * hashing and the text form all cover the three fields. OpenChannelStore keeps these as map values
 * and writes only the two times to storage.
 */
package app.norravio;

public final class CacheEntry {
    public final long createdAt;
    public final long expiresAt;
    public final String hash;

    public CacheEntry(long createdAt, long expiresAt, String hash) {
        this.hash = hash;
        this.createdAt = createdAt;
        this.expiresAt = expiresAt;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheEntry)) {
            return false;
        }
        CacheEntry cacheEntry = (CacheEntry) obj;
        return X3.j_2.a(this.hash, cacheEntry.hash) && this.createdAt == cacheEntry.createdAt && this.expiresAt == cacheEntry.expiresAt;
    }

    public final int hashCode() {
        int f = A.n_2.f(this.hash.hashCode() * 31, 31, this.createdAt);
        long expires = this.expiresAt;
        // The high 32 bits are folded into the low ones, as Long.hashCode does; for expiresAt
        // 0x100000002 the added term is 1 ^ 2 = 3.
        return f + ((int) (expires ^ (expires >>> 32)));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Entry(hash=");
        sb.append(this.hash);
        sb.append(", at=");
        sb.append(this.createdAt);
        sb.append(", expiresAt=");
        return A.n_2.j(this.expiresAt, ")", sb);
    }
}
