package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 starts StatusLoaderCoroutine with the state. Other kinds flip the Boolean state and start
 * ServiceToggleCoroutine.
 */
public final class ToggleAction implements Function0 {
   public final int kind;
   public final n4.c_2 scope;
   public final v0.U_2 toggleState;

   public ToggleAction(n4.c_2 scope, v0.U_2 toggleState, int kind) {
      this.kind = kind;
      this.scope = scope;
      this.toggleState = toggleState;
   }

   @Override
   public final Object invoke() {
      n4.c_2 scope;
      v0.U_2 state;
      ServiceToggleCoroutine toggleJob;
      StatusLoaderCoroutine loaderJob;
      switch(this.kind) {
      case 0:
         scope = this.scope;
         state = this.toggleState;
         loaderJob = new StatusLoaderCoroutine((androidx.compose.runtime.MutableState) state, null);
         i4.A_2.v(scope, null, null, loaderJob, 3);
         return Unit.INSTANCE;
      default:
         v0.U_2 toggle = this.toggleState;
         // toggleState must hold a non-null Boolean. The job receives the value after the flip.
         toggle.setValue(true ^ (Boolean)toggle.getValue());
         boolean enabled = (Boolean)toggle.getValue();
         toggleJob = new ServiceToggleCoroutine(enabled, null);
         i4.A_2.v(this.scope, null, null, toggleJob, 3);
         return Unit.INSTANCE;
      }
   }
}
