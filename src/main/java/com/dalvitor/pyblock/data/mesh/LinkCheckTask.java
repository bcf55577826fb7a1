/*
 * Tears down a central BLE link through MeshManager.disconnectCentral, with the reason chosen by
 * kind: kind 0 is a connect timeout, kind 1 drops a link replaced by a fresher one from the same
 * peer, and any other kind reacts to changed remote services. PeerLink.flush posts kind 1 to the
 * manager's handler. Every branch first checks that the link it captured is still the one the
 * manager holds, so a task that runs after the link was swapped does nothing.
 */
package com.dalvitor.pyblock.data.mesh;

public final class LinkCheckTask implements Runnable {
    public final int kind;
    public final MeshManager manager;
    public final PeerLink link;

    public LinkCheckTask(MeshManager meshManager, PeerLink peerLink, int i) {
        this.kind = i;
        this.manager = meshManager;
        this.link = peerLink;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MeshManager meshManager = this.manager;
                if (meshManager.centralLink == this.link) {
                    PeerLink peerLink = this.link;
                    if (!peerLink.released) {
                        // The reason names how far setup got: a set characteristic means
                        // subscription was under way, an MTU above the default 23 means services
                        // were being discovered, otherwise setup never passed link layer and MTU;
                        // characteristic null with mtu 185 gives "connect timeout 8 s (step:
                        // discovering services)".
                        meshManager.disconnectCentral(peerLink, "connect timeout 8 s (step: " + (peerLink.characteristic != null ? "subscribing" : peerLink.mtu > 23 ? "discovering services" : "link layer / MTU") + ')');
                        return;
                    }
                    return;
                }
                return;
            case 1:
                MeshManager meshManager2 = this.manager;
                // Identity comparison on the map entry for this device address: if a newer
                // PeerLink has replaced this one, the stale task leaves the newer link alone.
                if (meshManager2.centralLinks.get(this.link.device.getAddress()) == this.link) {
                    meshManager2.disconnectCentral(this.link, "replaced by a fresher link from the same peer");
                    return;
                }
                return;
            default:
                MeshManager meshManager3 = this.manager;
                // Same guard as kind 1, so only the link still registered for the address is
                // dropped.
                if (meshManager3.centralLinks.get(this.link.device.getAddress()) == this.link) {
                    meshManager3.disconnectCentral(this.link, "remote services changed");
                    return;
                }
                return;
        }
    }
}
