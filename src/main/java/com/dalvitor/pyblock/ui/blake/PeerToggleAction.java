package com.dalvitor.pyblock.ui.blake;

/** A mesh peer row's tap (app.actions.PeerPanel's reach list, kinds 0 and 1 here): the peer's id goes to the toggle callback. */
public final class PeerToggleAction implements W3.a_2 {
    public final W3.c_2 onToggle;
    public final com.dalvitor.pyblock.data.mesh.PeerInfo peer;
    public final int kind;

    public PeerToggleAction(W3.c_2 onToggle, com.dalvitor.pyblock.data.mesh.PeerInfo peer, int kind) {
        this.onToggle = onToggle;
        this.peer = peer;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        this.onToggle.g(this.peer.peerId);
        return I3.B_2.a;
    }
}
