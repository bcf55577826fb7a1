package app.norravio;

import java.util.List;

public final class NodeStatus {
    public final String alias;
    public final String color;
    public final String pubkey;
    public final String version;
    public final Long blockHeight;
    public final Boolean syncedToChain;
    public final Long onchainConfirmedSat;
    public final Long onchainUnconfirmedSat;
    public final Long onchainReservedSat;
    public final Long lightningSpendableSat;
    public final Long lightningReceivableSat;
    public final Long numPeers;
    public final Long numActiveChannels;
    public final Long numPendingChannels;
    public final Object uris;

    public NodeStatus(String alias, String color, String pubkey, String version, Long blockHeight,
            Boolean syncedToChain, Long onchainConfirmedSat, Long onchainUnconfirmedSat, Long onchainReservedSat,
            Long lightningSpendableSat, Long lightningReceivableSat, Long numPeers, Long numActiveChannels,
            Long numPendingChannels, List uris) {
        this.alias = alias;
        this.color = color;
        this.pubkey = pubkey;
        this.version = version;
        this.blockHeight = blockHeight;
        this.syncedToChain = syncedToChain;
        this.onchainConfirmedSat = onchainConfirmedSat;
        this.onchainUnconfirmedSat = onchainUnconfirmedSat;
        this.onchainReservedSat = onchainReservedSat;
        this.lightningSpendableSat = lightningSpendableSat;
        this.lightningReceivableSat = lightningReceivableSat;
        this.numPeers = numPeers;
        this.numActiveChannels = numActiveChannels;
        this.numPendingChannels = numPendingChannels;
        this.uris = uris;
    }

    public final Long getOnchainConfirmedSat() {
        return this.onchainConfirmedSat;
    }

    public final Long getOnchainReservedSat() {
        return this.onchainReservedSat;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NodeStatus)) {
            return false;
        }
        NodeStatus status = (NodeStatus) other;
        if (!X3.j_2.a(this.alias, status.alias)) {
            return false;
        }
        if (!X3.j_2.a(this.color, status.color)) {
            return false;
        }
        if (!X3.j_2.a(this.pubkey, status.pubkey)) {
            return false;
        }
        if (!X3.j_2.a(this.version, status.version)) {
            return false;
        }
        if (!X3.j_2.a(this.blockHeight, status.blockHeight)) {
            return false;
        }
        if (!X3.j_2.a(this.syncedToChain, status.syncedToChain)) {
            return false;
        }
        if (!X3.j_2.a(this.onchainConfirmedSat, status.onchainConfirmedSat)) {
            return false;
        }
        if (!X3.j_2.a(this.onchainUnconfirmedSat, status.onchainUnconfirmedSat)) {
            return false;
        }
        if (!X3.j_2.a(this.onchainReservedSat, status.onchainReservedSat)) {
            return false;
        }
        if (!X3.j_2.a(this.lightningSpendableSat, status.lightningSpendableSat)) {
            return false;
        }
        if (!X3.j_2.a(this.lightningReceivableSat, status.lightningReceivableSat)) {
            return false;
        }
        if (!X3.j_2.a(this.numPeers, status.numPeers)) {
            return false;
        }
        if (!X3.j_2.a(this.numActiveChannels, status.numActiveChannels)) {
            return false;
        }
        if (!X3.j_2.a(this.numPendingChannels, status.numPendingChannels)) {
            return false;
        }
        return this.uris.equals(status.uris);
    }

    @Override
    public final int hashCode() {
        int result = (alias == null ? 0 : alias.hashCode()) * 31;
        result = (result + (color == null ? 0 : color.hashCode())) * 31;
        result = (result + (pubkey == null ? 0 : pubkey.hashCode())) * 31;
        result = (result + (version == null ? 0 : version.hashCode())) * 31;
        result = (result + (blockHeight == null ? 0 : blockHeight.hashCode())) * 31;
        result = (result + (syncedToChain == null ? 0 : syncedToChain.hashCode())) * 31;
        result = (result + (onchainConfirmedSat == null ? 0 : onchainConfirmedSat.hashCode())) * 31;
        result = (result + (onchainUnconfirmedSat == null ? 0 : onchainUnconfirmedSat.hashCode())) * 31;
        result = (result + (onchainReservedSat == null ? 0 : onchainReservedSat.hashCode())) * 31;
        result = (result + (lightningSpendableSat == null ? 0 : lightningSpendableSat.hashCode())) * 31;
        result = (result + (lightningReceivableSat == null ? 0 : lightningReceivableSat.hashCode())) * 31;
        result = (result + (numPeers == null ? 0 : numPeers.hashCode())) * 31;
        result = (result + (numActiveChannels == null ? 0 : numActiveChannels.hashCode())) * 31;
        result = (result + (numPendingChannels == null ? 0 : numPendingChannels.hashCode())) * 31;
        return uris.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "NorravioNodeStatus(alias=" + alias + ", color=" + color + ", pubkey=" + pubkey + ", version=" + version
                + ", blockHeight=" + blockHeight + ", syncedToChain=" + syncedToChain + ", onchainConfirmedSat="
                + onchainConfirmedSat + ", onchainUnconfirmedSat=" + onchainUnconfirmedSat + ", onchainReservedSat="
                + onchainReservedSat + ", lightningSpendableSat=" + lightningSpendableSat
                + ", lightningReceivableSat=" + lightningReceivableSat + ", numPeers=" + numPeers
                + ", numActiveChannels=" + numActiveChannels + ", numPendingChannels=" + numPendingChannels
                + ", uris=" + uris + ")";
    }
}
