/*
 * Resume hook for SubscriptionManager.refresh: it saves the resumed result, sets the sign bit of
 * label, then calls refresh again with itself as the continuation.
 */
package app.account;

import app.coroutines.Continuation;

public final class EmitContinuation extends Continuation {
   public int label;
   public Object result;
   public final SubscriptionManager this$0;

   public EmitContinuation(SubscriptionManager owner, Continuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.refresh(this);
   }
}
