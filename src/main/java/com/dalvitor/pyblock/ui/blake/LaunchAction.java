/*
 * Click handler that, depending on kind, wraps the stored action and state in one of several
 * coroutine objects and hands it with the stored scope to i4.A_2.v. Kinds 0, 1 and 3 and any other
 * value pass both action and state to SetLoadingCoroutine, LoadingFlagCoroutine, LoadingFlagSetter
 * or BusyFlagCoroutine. Kind 2 acts only while state reads false, adds a short vibration and
 * passes just the action to AwaitAction.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.os.VibrationEffect;
import android.os.Vibrator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LaunchAction implements Function0 {
   public final int kind;
   public final n4.c_2 scope;
   public final Function1 action;
   public final v0.U_2 state;

   public LaunchAction(n4.c_2 scope, Function1 action, v0.U_2 state, int kind) {
      this.kind = kind;
      this.scope = scope;
      this.action = action;
      this.state = state;
   }

   /**
    * This constructor always selects kind 2 and takes state before action, the reverse of the
    * four-argument constructor.
    */
   public LaunchAction(n4.c_2 scope, v0.U_2 state, Function1 action) {
      this.kind = 2;
      this.scope = scope;
      this.state = state;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      Function1 action;
      v0.U_2 state;
      n4.c_2 scope;
      switch(this.kind) {
      case 0:
         scope = this.scope;
         action = this.action;
         state = this.state;
         SetLoadingCoroutine setLoading = new SetLoadingCoroutine(action, state, null);
         i4.A_2.v(scope, null, null, setLoading, 3);
         return Unit.INSTANCE;
      case 1:
         scope = this.scope;
         action = this.action;
         state = this.state;
         LoadingFlagCoroutine loadingFlag = new LoadingFlagCoroutine(action, state, null);
         i4.A_2.v(scope, null, null, loadingFlag, 3);
         return Unit.INSTANCE;
      case 2:
         if (!(Boolean)this.state.getValue()) {
            // Short haptic tick, only when haptics are on and the device can vibrate
            if (CoreUtils.enabled) {
               Vibrator vibrator = CoreUtils.vibrator;
               if (vibrator != null) {
                  // A vibrator that reports no vibration hardware is treated like a missing one
                  // and skipped.
                  if (!vibrator.hasVibrator()) {
                     vibrator = null;
                  }
                  if (vibrator != null) {
                     // Any Throwable from vibrate is caught, so a failed vibration never stops the
                     // AwaitAction from being handed on.
                     try {
                        vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                     } catch (Throwable e) {
                        a.a_2.q(e);
                     }
                  }
               }
            }
            // state serves only as the guard in this branch; AwaitAction receives the action
            // alone.
            action = this.action;
            AwaitAction awaitAction = new AwaitAction(action, null);
            i4.A_2.v(this.scope, null, null, awaitAction, 3);
         }

         return Unit.INSTANCE;
      case 3:
         scope = this.scope;
         action = this.action;
         state = this.state;
         LoadingFlagSetter flagSetter = new LoadingFlagSetter(action, state, null);
         i4.A_2.v(scope, null, null, flagSetter, 3);
         return Unit.INSTANCE;
      default:
         scope = this.scope;
         action = this.action;
         state = this.state;
         BusyFlagCoroutine busyFlag = new BusyFlagCoroutine(action, state, null);
         i4.A_2.v(scope, null, null, busyFlag, 3);
         return Unit.INSTANCE;
      }
   }
}
