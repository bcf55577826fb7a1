package com.dalvitor.pyblock.data.mesh;

/**
 * What the groups-debug toggle (ui/blake/SettingsToggleAction kind 13) posts on the mesh thread
 * after the mode changed: kind 0 announces the node again, so peers see its new flags (the
 * groups bit MeshActionRunner kind 15 puts in the announce).
 */
public final class MeshRelayTask implements Runnable {
    public final int kind;

    public MeshRelayTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        MeshRouter2 node = MeshRuntime.meshNode;
        if (node != null) {
            node.announceSelf();
        }
    }
}
