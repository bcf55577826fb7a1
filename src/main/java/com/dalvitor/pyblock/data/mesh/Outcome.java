/*
 * Two stateless shared instances, CLOSED and PENDING, told apart only by reference.
 */
package com.dalvitor.pyblock.data.mesh;

public final class Outcome extends MeshCodec3 {
   public static final Outcome CLOSED = new Outcome();
   public static final Outcome PENDING = new Outcome();
}
