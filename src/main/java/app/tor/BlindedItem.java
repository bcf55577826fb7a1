package app.tor;

/**
 * What a Tor client is for. Each purpose gets its own SOCKS user name ("<prefix>-<tag>"), so Arti
 * builds separate circuits for chat relays, media, the neutrino client, probes, uploads, the Gebo
 * pool and the wallet connection.
 */
public enum BlindedItem {
    CHAT("chat"),
    MEDIA("media"),
    NEUTRINO("neutrino"),
    PROBE("probe"),
    UPLOADS("uploads"),
    GEBO("gebo"),
    NORRAVIO("norravio");

    public final String tag;

    BlindedItem(String tag) {
        this.tag = tag;
    }
}
