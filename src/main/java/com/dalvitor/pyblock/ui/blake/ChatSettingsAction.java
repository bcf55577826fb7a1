/*
 * Runs one of two chat-settings changes when invoked, with the branch fixed by the mode given at
 * construction. Mode 0 writes J3.u_2.b into the state and hands the same object to the session's
 * saveSigil. Any other mode flips a Boolean state, passes the new value to TorManager, and
 * restarts the session's syncing.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.ChatViewModel;
import app.dm.RelayPool;
import app.tor.TorManager;

public final class ChatSettingsAction implements W3.a_2 {
    public final int mode;
    public final ChatViewModel session;
    public final v0.U_2 state;

    public ChatSettingsAction(ChatViewModel session, v0.U_2 state, int mode) {
        this.mode = mode;
        this.session = session;
        this.state = state;
    }

    @Override
    public final Object a() {
        // Mode 0 stores the value in the state before saving it, so the shown value and the saved
        // one are the same object; every nonzero mode takes the default branch.
        switch (this.mode) {
            case 0:
                J3.u_2 emptyList = J3.u_2.b;
                this.state.setValue(emptyList);
                this.session.saveSigil(emptyList);
                return I3.B_2.a;
            default:
                v0.U_2 mutableState = this.state;
                // The Boolean is flipped and then read back, so Tor receives the new value; a null
                // state value would throw on unboxing.
                mutableState.setValue(!(Boolean) mutableState.getValue());
                TorManager.instance.setEnabled((Boolean) mutableState.getValue());
                ChatViewModel chatViewModel = this.session;
                // Reset, drop every relay connection, then start sync and publish DM relays in
                // this order, so syncing restarts only after the Tor setting changed.
                chatViewModel.reset();
                RelayPool.disconnectAll();
                chatViewModel.startSync();
                chatViewModel.publishDmRelays();
                return I3.B_2.a;
        }
    }
}
