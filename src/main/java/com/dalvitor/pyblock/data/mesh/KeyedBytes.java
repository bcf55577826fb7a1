/*
 * MeshCodec3 variant holding an integer id together with the byte array it was given.
 */
package com.dalvitor.pyblock.data.mesh;

public final class KeyedBytes extends MeshCodec3 {
    public final byte[] bytes;
    public final int id;

    public KeyedBytes(int i, byte[] bArr) {
        this.id = i;
        this.bytes = bArr;
    }
}
