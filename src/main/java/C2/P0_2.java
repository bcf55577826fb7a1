package C2;

import java.util.Map;

/**
 * R8 merge of one-argument functions holding two values, told apart by kind. 13: a height's block
 * time from the headers being checked (the map), else from the lookup function (ChainSync hands it
 * to ChainClock.expectedBits). 12: the invite sink MeshSessionHandle hands inviteMember. 26: MediaPlayerContent's seek
 * strip, drawn on the canvas (arg) at the position (first) of the duration (second).
 */
public final class P0_2 implements W3.c_2 {
    public final Object first;
    public final int kind;
    public final Object second;

    public P0_2(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final Object g(Object arg) {
        if (this.kind == 12) {
            // 12: MeshSessionHandle's invite sink: the invite payload (arg) goes to the responder's
            // Nostr key (second) as a pyblock:meshgroup link through the publisher (first).
            String link = "pyblock:meshgroup?d=" + java.util.Base64.getUrlEncoder().withoutPadding().encodeToString((byte[]) arg);
            return ((app.dm.MeshPublisher) this.first).sendMessage(link, (String) this.second);
        }
        if (this.kind == 11) {
            // 11: the invite sink of ActionCoroutine's mesh invite (app.actions, BoundCallback
            // there): the invite payload (arg) goes to the nearby peer (second) over the mesh, as
            // MeshSessionHandle.relayToMember sends group packets; false when the mesh is off.
            android.os.Handler handler = com.dalvitor.pyblock.data.mesh.MeshRuntime.handler;
            if (com.dalvitor.pyblock.data.mesh.MeshRuntime.meshNode == null || handler == null) {
                return Boolean.FALSE;
            }
            String address = ((com.dalvitor.pyblock.data.mesh.MeshPeer) this.second).peerId;
            byte[] packet = (byte[]) arg;
            return handler.post(() -> new com.dalvitor.pyblock.data.mesh.DispatchTask(address, packet, 0).a());
        }
        if (this.kind == 26) {
            com.dalvitor.pyblock.ui.blake.VideoPlaybackKt.drawSeekStrip((androidx.compose.ui.graphics.drawscope.DrawScope) arg,
                ((v0.a0_2) this.first).h(), ((v0.a0_2) this.second).h());
            return I3.B_2.a;
        }
        if (this.kind == 13) {
            Object time = ((Map) this.first).get(arg);
            return time != null ? time : ((kotlin.jvm.functions.Function1) this.second).invoke(arg);
        }
        throw new IllegalArgumentException("C2.P0_2 kind " + this.kind);
    }
}
