/*
 * Binds one pending address request to a no-argument callback that, when invoked, dismisses that
 * request through the shared MeshRelay singleton.
 */
package com.dalvitor.pyblock.ui.blake;

public final class MeshCleanupAction implements W3.a_2 {
    public final int mode;
    public final com.dalvitor.pyblock.data.mesh.PendingAddressRequest request;

    public MeshCleanupAction(com.dalvitor.pyblock.data.mesh.PendingAddressRequest request, int mode) {
        this.mode = mode;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so the mode value does not change the outcome: each
        // call passes the stored request to dismissAddressRequest.
        switch (this.mode) {
            case 0:
                com.dalvitor.pyblock.data.mesh.MeshRelay meshRelay = com.dalvitor.pyblock.data.mesh.MeshRelay.INSTANCE;
                meshRelay.dismissAddressRequest(this.request);
                return lang.UnitValue.INSTANCE;
            default:
                com.dalvitor.pyblock.data.mesh.MeshRelay meshRelay2 = com.dalvitor.pyblock.data.mesh.MeshRelay.INSTANCE;
                meshRelay2.dismissAddressRequest(this.request);
                return lang.UnitValue.INSTANCE;
        }
    }

    // Callers take it as W3.a_2, whose a is the R8 name of invoke.
    @Override
    public final Object a() {
        return invoke();
    }
}
