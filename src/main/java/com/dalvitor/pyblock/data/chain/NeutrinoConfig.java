/*
 * NeutrinoRestart compares this with the config recorded as running. On a change it sets the
 * mempool watch from relay and starts neutrino with dir, peers and socks.
 */
package com.dalvitor.pyblock.data.chain;

/** The settings neutrino is started with. */
public final class NeutrinoConfig {
    public final String dir;
    public final String peers;
    public final String socks;
    public final boolean relay;

    public NeutrinoConfig(String str, String str2, String str3, boolean z) {
        X3.j_2.f("peers", str2);
        X3.j_2.f("socks", str3);
        this.dir = str;
        this.peers = str2;
        this.socks = str3;
        this.relay = z;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NeutrinoConfig)) return false;
        NeutrinoConfig config = (NeutrinoConfig) obj;
        return X3.j_2.a(this.dir, config.dir) && X3.j_2.a(this.peers, config.peers) && X3.j_2.a(this.socks, config.socks) && this.relay == config.relay;
    }

    public int hashCode() {
        // dir must be non-null here, just like peers and socks, because its hashCode is called
        // directly.
        return Boolean.hashCode(this.relay) + ((this.socks.hashCode() + ((this.peers.hashCode() + (this.dir.hashCode() * 31)) * 31)) * 31);
    }

    public String toString() {
        return "Config(dir=" + this.dir + ", peers=" + this.peers + ", socks=" + this.socks + ", relay=" + this.relay + ")";
    }
}
