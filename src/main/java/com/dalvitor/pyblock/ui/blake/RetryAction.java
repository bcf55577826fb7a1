package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Starts a IxderexSendCoroutine unless one is already marked in progress.
 */
public final class RetryAction implements W3.a_2 {
   public final n4.c_2 scope;
   public final v0.U_2 inProgress;
   public final v0.U_2 errorState;
   public final ScreenDependencies source;
   public final String key;
   public final String label;
   public final long startTime;
   public final long endTime;
   public final String host;
   public final String port;
   public final String path;
   public final String query;
   public final v0.U_2 stateA;
   public final v0.U_2 stateB;
   public final v0.U_2 stateC;
   public final v0.U_2 stateD;
   public final v0.U_2 stateE;

   public RetryAction(n4.c_2 scope, v0.U_2 inProgress, v0.U_2 errorState, ScreenDependencies source, String key, String label, long startTime, long endTime, String host, String port, String path, String query, v0.U_2 stateA, v0.U_2 stateB, v0.U_2 stateC, v0.U_2 stateD, v0.U_2 stateE) {
      this.scope = scope;
      this.inProgress = inProgress;
      this.errorState = errorState;
      this.source = source;
      this.key = key;
      this.label = label;
      this.startTime = startTime;
      this.endTime = endTime;
      this.host = host;
      this.port = port;
      this.path = path;
      this.query = query;
      this.stateA = stateA;
      this.stateB = stateB;
      this.stateC = stateC;
      this.stateD = stateD;
      this.stateE = stateE;
   }

   @Override
   public final Object a() {
      v0.U_2 inProgress = this.inProgress;
      // Setting inProgress before the launch turns repeat taps into no-ops until the flag is
      // reset. The flag is handed to the coroutine along with the other state holders.
      if (!(Boolean)inProgress.getValue()) {
         Boolean busy = true;
         inProgress.setValue(busy);
         v0.U_2 errorState = this.errorState;
         // A stale error from the last attempt is cleared so it cannot show during the new one.
         errorState.setValue(null);
         IxderexSendCoroutine sendJob = new IxderexSendCoroutine(this.source, this.key, this.label, this.startTime, this.endTime, this.host, this.port, this.path, this.query, errorState, this.stateA, this.stateB, this.stateC, this.stateD, this.stateE, inProgress, null);
         i4.A_2.v(this.scope, null, null, sendJob, 3);
      }

      return Unit.INSTANCE;
   }
}
