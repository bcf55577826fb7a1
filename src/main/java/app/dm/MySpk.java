/*
 * Holds a key pair as secret and public strings, plus a creation time and an optional kem string,
 * with equality over all four fields.
 */
package app.dm;

import A.n_2;
import X3.j_2;
import Y4.a_2;

public final class MySpk {
    public final String secretKey;
    public final String publicKey;
    public final long createdAt;
    public final String kem;

    /**
     * secret and publicKey go through j_2.f under the labels sk and pk, which toString also uses.
     * kem is not checked and may be null, and hashCode counts a null kem as 0.
     */
    public MySpk(String secret, long createdAt, String publicKey, String kem) {
        j_2.f("sk", secret);
        j_2.f("pk", publicKey);
        this.secretKey = secret;
        this.publicKey = publicKey;
        this.createdAt = createdAt;
        this.kem = kem;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof MySpk)) {
            return false;
        }
        if(!j_2.a(this.secretKey, ((MySpk)other).secretKey)) {
            return false;
        }
        if(!j_2.a(this.publicKey, ((MySpk)other).publicKey)) {
            return false;
        }
        if(this.createdAt != ((MySpk)other).createdAt) {
            return false;
        }
        return j_2.a(this.kem, ((MySpk)other).kem);
    }

    @Override
    public final int hashCode() {
        // secretKey is dereferenced directly here. publicKey and createdAt are then folded in with
        // factor 31 before kem is added.
        int hash = n_2.f(n_2.h(this.publicKey, this.secretKey.hashCode() * 0x1F, 0x1F), 0x1F, this.createdAt);
        return hash + (this.kem == null ? 0 : this.kem.hashCode());
    }

    @Override
    public final String toString() {
        return a_2.q(new StringBuilder("MySpk(sk=").append(this.secretKey).append(", pk=").append(this.publicKey)
                .append(", at=").append(this.createdAt).append(", kem="), this.kem, ")");
    }
}
