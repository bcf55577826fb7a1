/*
 * Callback that draws SettingsDialogs.MessageDialog for the stored Message, passing v0.d_2.b0 of
 * changedFlags with the low bit set. Case 0 and the default branch hold the same call, so variant
 * does not change what is drawn, and the changed argument is only unboxed.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.mesh.Message;

public final class MeshStateContentUpdater implements W3.e {
    public final int changedFlags;
    public final Message meshState;
    public final int variant;

    public MeshStateContentUpdater(Message message, int changedFlags, int variant) {
        this.variant = variant;
        this.meshState = message;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                v0.o_2 composer = (v0.o_2) composerArg;
                ((Integer) changedArg).intValue();
                SettingsDialogs.MessageDialog(this.meshState, composer, v0.d_2.b0(this.changedFlags | 1));
                break;
            default:
                v0.o_2 composer2 = (v0.o_2) composerArg;
                ((Integer) changedArg).intValue();
                SettingsDialogs.MessageDialog(this.meshState, composer2, v0.d_2.b0(this.changedFlags | 1));
                break;
        }
        return I3.B_2.a;
    }
}
