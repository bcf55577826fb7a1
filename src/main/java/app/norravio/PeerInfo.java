/*
 * Immutable description of one peer: key, alias, address, direction, Tor use, ping and a list
 * index. Every field but index may be null, and displayName picks the best label from them. equals
 * and hashCode cover all seven fields, index included, so two otherwise equal peers at different
 * positions differ.
 */
package app.norravio;

public final class PeerInfo {
    public final String address;
    public final String alias;
    public final Boolean inbound;
    public final int index;
    public final Long pingMs;
    public final String pubkey;
    public final Boolean viaTor;

    public PeerInfo(String pubkey, String alias, String address, Boolean inbound, Boolean viaTor, Long pingMs, int index) {
        this.pubkey = pubkey;
        this.alias = alias;
        this.address = address;
        this.inbound = inbound;
        this.viaTor = viaTor;
        this.pingMs = pingMs;
        this.index = index;
    }

    public final String getAlias() {
        return this.alias;
    }

    /**
     * Falls back from a non-empty alias to the public key, then to an em dash; an empty alias
     * counts as missing.
     */
    public final String displayName() {
        String str = this.alias;
        if (str != null && str.length() > 0) {
            return str;
        }
        String key = this.pubkey;
        if (key != null) {
            // Long keys are shortened to their first 8 and last 6 characters
            if (key.length() > 8 + 6 + 1) {
                return A.n_2.m(f4.k_2.X0(8, key), "\u2026", f4.k_2.Y0(6, key));
            }
            return key;
        }
        return "\u2014";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeerInfo)) {
            return false;
        }
        PeerInfo peerInfo = (PeerInfo) obj;
        return X3.j_2.a(this.pubkey, peerInfo.pubkey) && X3.j_2.a(this.alias, peerInfo.alias) && X3.j_2.a(this.address, peerInfo.address) && X3.j_2.a(this.inbound, peerInfo.inbound) && X3.j_2.a(this.viaTor, peerInfo.viaTor) && X3.j_2.a(this.pingMs, peerInfo.pingMs) && this.index == peerInfo.index;
    }

    public final int hashCode() {
        String key = this.pubkey;
        // Null fields hash as 0; each step multiplies the running value by 31 before adding the
        // next field, in constructor-argument order.
        int hashCode = (key == null ? 0 : key.hashCode()) * 31;
        String name = this.alias;
        int hashCode2 = (hashCode + (name == null ? 0 : name.hashCode())) * 31;
        String addr = this.address;
        int hashCode3 = (hashCode2 + (addr == null ? 0 : addr.hashCode())) * 31;
        Boolean in = this.inbound;
        int hashCode4 = (hashCode3 + (in == null ? 0 : in.hashCode())) * 31;
        Boolean tor = this.viaTor;
        int hashCode5 = (hashCode4 + (tor == null ? 0 : tor.hashCode())) * 31;
        Long ping = this.pingMs;
        // index is added last without a further multiply.
        return Integer.hashCode(this.index) + ((hashCode5 + (ping != null ? ping.hashCode() : 0)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("NorravioPeer(pubkey=");
        sb.append(this.pubkey);
        sb.append(", alias=");
        sb.append(this.alias);
        sb.append(", address=");
        sb.append(this.address);
        sb.append(", inbound=");
        sb.append(this.inbound);
        sb.append(", viaTor=");
        sb.append(this.viaTor);
        sb.append(", pingMs=");
        sb.append(this.pingMs);
        sb.append(", index=");
        return org.pelrador.a_2.b(sb, this.index, ")");
    }
}
