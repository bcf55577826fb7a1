package com.dalvitor.pyblock.data.mesh;

/**
 * Hands bytes received on a link to {@link MeshManager#handleCentralData}.
 * Both kinds run the same body.
 */
public final class RelayTask implements Runnable {

    public final int kind;

    public final MeshManager manager;
    public final PeerLink target;
    public final byte[] bytes;

    /**
     * kind is stored as given, and no value is rejected. The bytes array is kept by reference, not
     * copied.
     */
    public RelayTask(MeshManager manager, PeerLink target, byte[] bytes, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.target = target;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        // kind has no effect on behaviour.
        switch (kind) {
            case 0 -> MeshManager.handleCentralData(manager, target, bytes);
            default -> MeshManager.handleCentralData(manager, target, bytes);
        }
    }
}
