/*
 * Resume state for lookupPenaltyStatus. invokeSuspend saves the incoming value, sets the sign bit
 * of label and re-enters lookupPenaltyStatus with a null first argument and this continuation.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PenaltyStatusContinuation extends ContinuationImpl {
   public final PenaltyStatusRepository owner;
   public Object value;
   public String result;
   public int label;

   public PenaltyStatusContinuation(PenaltyStatusRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.value = value;
      this.label |= Integer.MIN_VALUE;
      return this.owner.lookupPenaltyStatus(null, this);
   }
}
