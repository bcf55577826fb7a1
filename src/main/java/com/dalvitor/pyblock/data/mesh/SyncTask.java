/*
 * Task bound to a MeshRouter whose a() calls the static MeshHelpers.startMesh and returns I3.B_2.a
 * for every kind.
 */
package com.dalvitor.pyblock.data.mesh;

public final class SyncTask implements W3.a_2 {
    public final int kind;
    public final MeshRouter owner;

    public SyncTask(MeshRouter meshRouter, int i) {
        this.kind = i;
        this.owner = meshRouter;
    }

    @Override
    public final Object a() {
        // All three branches are identical, so kind 0, 1 and any other value behave the same.
        switch (this.kind) {
            case 0: {
                MeshHelpers helpers = this.owner.host;
                MeshHelpers.startMesh();
                return I3.B_2.a;
            }
            case 1: {
                MeshHelpers helpers = this.owner.host;
                MeshHelpers.startMesh();
                return I3.B_2.a;
            }
            default: {
                MeshHelpers helpers = this.owner.host;
                MeshHelpers.startMesh();
                return I3.B_2.a;
            }
        }
    }
}
