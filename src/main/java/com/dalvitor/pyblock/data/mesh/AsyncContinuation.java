/*
 * Holds a MeshAnnouncer and a set of public slots, and resumes owner.fetchBridgePeers with itself
 * whenever invokeSuspend runs.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.ArrayList;

public final class AsyncContinuation extends O3.c_2 {
   public String draft;
   public String peerNick;
   public A4.J_2 session;
   public ArrayList items;
   public X3.q_2 request;
   public int label;
   public Object result;
   public final MeshAnnouncer owner;

   public AsyncContinuation(MeshAnnouncer owner, O3.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the top bit makes label negative before owner.fetchBridgePeers is re-entered with
      // null arguments and this object.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchBridgePeers(null, null, this);
   }
}
