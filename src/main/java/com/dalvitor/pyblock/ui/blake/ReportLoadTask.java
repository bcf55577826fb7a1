/*
 * Updates a text state holder from a mesh message when invoked. Kind 0 appends a mention built
 * from the sender's nickname to the current text through ComposeText.appendMention, and any other
 * kind replaces the text with the message content.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.List;

public final class ReportLoadTask implements functions.ActionCallback {
    public final int kind;
    public final com.dalvitor.pyblock.data.mesh.MeshMessage repository;
    public final runtime.MutableState stateHolder;

    public ReportLoadTask(com.dalvitor.pyblock.data.mesh.MeshMessage meshMessage, runtime.MutableState mutableState, int i) {
        this.kind = i;
        this.repository = meshMessage;
        this.stateHolder = mutableState;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        lang.Unit unit = lang.Unit.INSTANCE;
        runtime.MutableState state = this.stateHolder;
        com.dalvitor.pyblock.data.mesh.MeshMessage message = this.repository;
        switch (this.kind) {
            case 0: {
                List tokens = com.dalvitor.pyblock.data.mesh.ComposeText.intervalOptions;
                state.setValue(com.dalvitor.pyblock.data.mesh.ComposeText.appendMention((String) state.getValue(), message.senderNickname));
                return unit;
            }
            default:
                // The content overwrites whatever text was there, so any earlier input in the
                // state is discarded.
                state.setValue(message.content);
                return unit;
        }
    }
}
