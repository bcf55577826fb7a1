/*
 * Field-less MeshCodec3 message with one shared INSTANCE created at class load.
 */
package com.dalvitor.pyblock.data.mesh;

public final class EmptyMessage extends MeshCodec3 {
    public static final EmptyMessage INSTANCE = new EmptyMessage();
}
