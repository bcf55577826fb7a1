package com.dalvitor.pyblock.data.mesh;

/**
 * What outlives each mesh node (MeshRuntime.registry, handed to every MeshRouter2): the listener
 * the node tells what it hears, set once by MainActivity (PeerCallback).
 */
public final class MeshRegistry {
    public volatile MeshRouter2.Listener listener;
}
