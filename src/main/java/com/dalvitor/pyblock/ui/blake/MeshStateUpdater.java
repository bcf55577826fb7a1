package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.mesh.ComposeText;
import com.dalvitor.pyblock.data.mesh.MeshMessage;

import java.util.List;

/**
 * Click action with two variants. Both do nothing when the message is skipped.
 */
public final class MeshStateUpdater implements W3.a_2 {
    public final int variant;
    public final MeshMessage $meshMessage;
    public final v0.U_2 $mentionCache$delegate;

    public MeshStateUpdater(MeshMessage meshMessage, v0.U_2 mutableState, int i) {
        this.variant = i;
        this.$meshMessage = meshMessage;
        this.$mentionCache$delegate = mutableState;
    }

    @Override
    public final Object a() {
        I3.B_2 unit = I3.B_2.a;
        v0.U_2 mutableState = this.$mentionCache$delegate;
        MeshMessage meshMessage = this.$meshMessage;
        switch (this.variant) {
            // Variant 0 stores a String (the text with the mention appended), while other variants
            // store the MeshMessage itself in the same state. The state's value type therefore
            // depends on the variant.
            case 0:
                if (!meshMessage.mine) {
                    List composeEntries = ComposeText.intervalOptions;
                    List screenEntries = MeshScreens.peerColors;
                    mutableState.setValue(ComposeText.appendMention((String) mutableState.getValue(), meshMessage.senderNickname));
                }
                return unit;
            default:
                if (!meshMessage.mine) {
                    List screenEntries = MeshScreens.peerColors;
                    mutableState.setValue(meshMessage);
                }
                return unit;
        }
    }
}
