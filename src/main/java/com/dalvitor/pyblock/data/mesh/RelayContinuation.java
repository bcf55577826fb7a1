/*
 * Resumes owner.submitAnnouncement: invokeSuspend stores the result, sets label's top bit so it
 * turns negative, and re-enters that method with three nulls and itself.
 */
package com.dalvitor.pyblock.data.mesh;

public final class RelayContinuation extends O3.c_2 {
   public int label;
   public Object result;
   public final MeshAnnouncer owner;

   public RelayContinuation(MeshAnnouncer owner, O3.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.submitAnnouncement(null, null, null, this);
   }
}
