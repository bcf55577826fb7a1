/*
 * Wraps a byte array as a MeshCodec3 subtype, stored as given without copying.
 */
package com.dalvitor.pyblock.data.mesh;

public final class RelayList extends MeshCodec3 {
   public final byte[] bytes;

   public RelayList(byte[] bytes) {
      this.bytes = bytes;
   }
}
