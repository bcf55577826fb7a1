/*
 * Resume hook for DeviceAuth.resolveCredentials: it stores the resumed result, sets the sign bit
 * of label and re-enters resolveCredentials with false and itself. I$0, L$0 and L$1 are slots that
 * this class does not set.
 */
package app.account;

import android.content.SharedPreferences;

import app.coroutines.Continuation;

public final class LoadLocaleContinuation extends Continuation {
   public int I$0;
   public Object result;
   public int label;
   public SharedPreferences L$0;
   public String L$1;
   public final DeviceAuth this$0;

   public LoadLocaleContinuation(DeviceAuth owner, Continuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.resolveCredentials(false, this);
   }
}
