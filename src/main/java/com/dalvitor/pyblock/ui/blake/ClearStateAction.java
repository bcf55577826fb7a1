/*
 * No-argument callback that clears the owning ChatTermsGate's pendingAction state; kind 0 and
 * every other kind take the same step, so the kind given does not change the result.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ClearStateAction implements W3.a_2 {
    public final int kind;
    public final ChatTermsGate owner;

    public ClearStateAction(ChatTermsGate chatTermsGate, int kind) {
        this.kind = kind;
        this.owner = chatTermsGate;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.owner.pendingAction.setValue(null);
                break;
            default:
                this.owner.pendingAction.setValue(null);
                break;
        }
        return I3.B_2.a;
    }
}
