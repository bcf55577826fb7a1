/*
 * A MeshCodec3 case with no fields, reached through INSTANCE; it has no equals override, so
 * comparisons are by identity.
 */
package com.dalvitor.pyblock.data.mesh;

public final class Idle extends MeshCodec3 {
    public static final Idle INSTANCE = new Idle();
}
