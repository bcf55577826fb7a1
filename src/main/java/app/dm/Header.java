/*
 * Immutable message header holding a dh key, two int counters and four optional key strings, with
 * a JSON form and value equality. Only dh is passed to j_2.f; the other strings may be null.
 * isInitial and isComplete test the same three optional keys, and toJson leaves out every key that
 * is null.
 */
package app.dm;

import A.n_2;
import X3.j_2;
import Y4.a_2;
import h2.c_2;
import x4.z_2;

public final class Header {
    public final String dhKey;
    public final int prevNum;
    public final int msgNum;
    public final String identityKey;
    public final String ephemeralKey;
    public final String signedPreKey;
    public final String kemKey;

    /**
     * Arguments map in order: dh to dhKey, pn to prevNum, n to msgNum, ik to identityKey, ek to
     * ephemeralKey, spk to signedPreKey and kem to kemKey.
     */
    public Header(String dh, int pn, int n, String ik, String ek, String spk, String kem) {
        j_2.f("dh", dh);
        this.dhKey = dh;
        this.prevNum = pn;
        this.msgNum = n;
        this.identityKey = ik;
        this.ephemeralKey = ek;
        this.signedPreKey = spk;
        this.kemKey = kem;
    }

    /** The first message of a session: it carries the sender's identity, ephemeral and the prekey it used. */
    public final boolean isInitial() {
        return this.identityKey != null && this.ephemeralKey != null && this.signedPreKey != null;
    }

    /**
     * The dh, pn and n entries are always written, and each optional key is added only when it is
     * non-null. For example, Header("a", 3, 7, null, null, null, null) yields only dh, pn and n,
     * while a header with ik, ek and spk set also carries those three entries.
     */
    public final String toJson() {
        z_2 builder = new z_2();
        c_2.q(builder, "dh", this.dhKey);
        c_2.p(builder, "pn", this.prevNum);
        c_2.p(builder, "n", this.msgNum);
        String ik = this.identityKey;
        if(ik != null) {
            c_2.q(builder, "ik", ik);
        }
        String ek = this.ephemeralKey;
        if(ek != null) {
            c_2.q(builder, "ek", ek);
        }
        String spk = this.signedPreKey;
        if(spk != null) {
            c_2.q(builder, "spk", spk);
        }
        String kem = this.kemKey;
        if(kem != null) {
            c_2.q(builder, "kem", kem);
        }
        return builder.a().toString();
    }

    /**
     * Runs the same test as isInitial: it is true only when identityKey, ephemeralKey and
     * signedPreKey are all non-null, and kemKey is not consulted.
     */
    public final boolean isComplete() {
        return this.identityKey != null && this.ephemeralKey != null && this.signedPreKey != null;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof Header)) {
            return false;
        }
        if(!j_2.a(this.dhKey, ((Header)other).dhKey)) {
            return false;
        }
        if(this.prevNum != ((Header)other).prevNum) {
            return false;
        }
        if(this.msgNum != ((Header)other).msgNum) {
            return false;
        }
        if(!j_2.a(this.identityKey, ((Header)other).identityKey)) {
            return false;
        }
        if(!j_2.a(this.ephemeralKey, ((Header)other).ephemeralKey)) {
            return false;
        }
        if(!j_2.a(this.signedPreKey, ((Header)other).signedPreKey)) {
            return false;
        }
        return j_2.a(this.kemKey, ((Header)other).kemKey);
    }

    @Override
    public final int hashCode() {
        // Folds dhKey, prevNum and msgNum with factor 31, then adds each optional key in field
        // order, counting a null key as 0. dhKey is dereferenced directly.
        int hash = n_2.e(this.msgNum, n_2.e(this.prevNum, this.dhKey.hashCode() * 0x1F, 0x1F), 0x1F);
        int kemHash = 0;
        int withIk = (hash + (this.identityKey == null ? 0 : this.identityKey.hashCode())) * 0x1F;
        int withEk = (withIk + (this.ephemeralKey == null ? 0 : this.ephemeralKey.hashCode())) * 0x1F;
        int withSpk = (withEk + (this.signedPreKey == null ? 0 : this.signedPreKey.hashCode())) * 0x1F;
        if(this.kemKey != null) {
            kemHash = this.kemKey.hashCode();
        }
        return withSpk + kemHash;
    }

    @Override
    public final String toString() {
        return a_2.q(new StringBuilder("Header(dh=").append(this.dhKey).append(", pn=").append(this.prevNum)
                .append(", n=").append(this.msgNum).append(", ik=").append(this.identityKey).append(", ek=")
                .append(this.ephemeralKey).append(", spk=").append(this.signedPreKey).append(", kem="), this.kemKey, ")");
    }
}
