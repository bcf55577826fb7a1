/*
 * Exposes a single shared instance of a MeshCodec3 subclass that adds no members.
 */
package com.dalvitor.pyblock.data.mesh;

public final class MeshHelpers2 extends MeshCodec3 {
    public static final MeshHelpers2 INSTANCE = new MeshHelpers2();
}
