/*
 * Applies pairing-form updates to four shared states. For kind 0, the argument is a saved
 * GatewayProfile: its id goes into profileId, code and busy are set to null, and error is set to
 * false. Any other kind takes a String: profileId is set to false, code to the result of f4.k_2.Z0
 * on it, and the code, error and busy states are then handed to BlakeComposables.vibrateOnStatus.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.blake.GatewayProfile;

public final class PairingHandler implements W3.c_2 {
    public final int kind;
    public final v0.U_2 profileId;
    public final v0.U_2 code;
    public final v0.U_2 error;
    public final v0.U_2 busy;

    public PairingHandler(v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, int kind) {
        this.kind = kind;
        this.profileId = mutableState;
        this.code = mutableState2;
        this.error = mutableState3;
        this.busy = mutableState4;
    }

    @Override
    public final Object g(Object obj) {
        v0.U_2 mutableState = this.profileId;
        switch (this.kind) {
            case 0: {
                GatewayProfile gatewayProfile = (GatewayProfile) obj;
                X3.j_2.f("saved", gatewayProfile);
                mutableState.setValue(gatewayProfile.getId());
                v0.U_2 mutableState2 = this.code;
                mutableState2.setValue(null);
                Boolean bool = Boolean.FALSE;
                this.error.setValue(bool);
                this.busy.setValue(null);
                break;
            }
            default: {
                String str = (String) obj;
                X3.j_2.f("code", str);
                // In this kind the first state receives a Boolean rather than a profile id, so the
                // type it holds depends on which kind last wrote to it.
                mutableState.setValue(Boolean.FALSE);
                v0.U_2 updatedUpdate = this.code;
                updatedUpdate.setValue(f4.k_2.Z0(str).toString());
                BlakeComposables.vibrateOnStatus((androidx.compose.runtime.MutableState) updatedUpdate, (androidx.compose.runtime.MutableState) this.error, (androidx.compose.runtime.MutableState) this.busy);
                break;
            }
        }
        return I3.B_2.a;
    }
}
