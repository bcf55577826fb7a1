package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.mesh.MeshMessage;

/**
 * A mesh chat message's tap (kind 0) or long press (kind 1), as MessageBubble builds them: each
 * puts the message into its own state for the screen that holds it.
 */
public final class MessageAction implements W3.a_2 {
    public final MeshMessage message;
    public final v0.U_2 state;
    public final int kind;

    public MessageAction(MeshMessage message, v0.U_2 state, int kind) {
        this.message = message;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        state.setValue(message);
        return I3.B_2.a;
    }
}
