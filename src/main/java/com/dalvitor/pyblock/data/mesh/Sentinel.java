/*
 * Provides two shared marker instances, PENDING and COMPLETED.
 */
package com.dalvitor.pyblock.data.mesh;

public final class Sentinel extends MeshCodec3 {
    public static final Sentinel PENDING = new Sentinel();
    public static final Sentinel COMPLETED = new Sentinel();
}
