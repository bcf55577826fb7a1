package tasks;

import android.bluetooth.BluetoothGatt;
import com.dalvitor.pyblock.data.mesh.GattPeerQueue;
import com.dalvitor.pyblock.data.mesh.MeshManager;
import com.dalvitor.pyblock.data.mesh.PeerLink;
import java.util.ArrayList;

/**
 * Kind 9, MeshManager.scanTimeoutTask: drops the links that have been silent for 60 s (a central
 * link by its last notification, a server link by its last write), as the radio cannot tell
 * otherwise that a peer walked away.
 */
public final class LinkReaperTask implements Runnable {
    public final int kind;
    public final MeshManager manager;

    public LinkReaperTask(int kind, MeshManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        MeshManager m = this.manager;
        if (!m.running) {
            return;
        }
        long cutoff = System.currentTimeMillis() - 60000L;
        for (Object item : new ArrayList(m.centralLinks.values())) {
            PeerLink link = (PeerLink) item;
            if (link.released && link.lastActivity < cutoff) {
                m.disconnectCentral(link, "silent");
            }
        }
        for (Object item : new ArrayList(m.serverLinks.values())) {
            GattPeerQueue link = (GattPeerQueue) item;
            if (link.ready && link.lastSeen < cutoff) {
                m.removeServerLink(link.device.getAddress());
            }
        }
    }
}
