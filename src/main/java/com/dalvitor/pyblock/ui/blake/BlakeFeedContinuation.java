/*
 * Holds the resume state for fetchWaviclesStats. invokeSuspend stores the incoming result, sets
 * the sign bit of label and calls fetchWaviclesStats again with this object as its continuation.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BlakeFeedContinuation extends ContinuationImpl {
   public final BlakeFeed owner;
   public Object result;
   public int label;

   public BlakeFeedContinuation(BlakeFeed owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchWaviclesStats(this);
   }
}
