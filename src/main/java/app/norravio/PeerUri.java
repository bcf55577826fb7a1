/*
 * Peer address made of a public key, a host and an optional port. hostPort gives the host alone
 * when the port is null; otherwise it joins host and port through Y4.a_2.m with ":". Equality and
 * hashing cover all three fields.
 */
package app.norravio;

import com.dalvitor.pyblock.ui.blake.HashMix;

public final class PeerUri {
    public final String host;
    public final Integer port;
    public final String pubkey;

    public PeerUri(String pubkey, Integer port, String host) {
        this.pubkey = pubkey;
        this.host = host;
        this.port = port;
    }

    public final String hostPort() {
        String str = this.host;
        Number number = this.port;
        if (number == null) {
            return str;
        }
        return Y4.a_2.m(number.intValue(), str, ":");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeerUri)) {
            return false;
        }
        PeerUri peerUri = (PeerUri) obj;
        return X3.j_2.a(this.pubkey, peerUri.pubkey) && X3.j_2.a(this.host, peerUri.host) && X3.j_2.a(this.port, peerUri.port);
    }

    public final int hashCode() {
        int hashMix = HashMix.hashMix(this.pubkey.hashCode() * 31, 31, this.host);
        Integer num = this.port;
        // A null port adds 0, while pubkey is dereferenced directly, so this hash needs a non-null
        // key.
        return hashMix + (num == null ? 0 : num.hashCode());
    }

    public final String toString() {
        return "NorravioPeerURI(pubkey=" + this.pubkey + ", host=" + this.host + ", port=" + this.port + ")";
    }
}
