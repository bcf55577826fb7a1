/*
 * Click handler for a request built from a URL, a token, an email, a password, a device name and
 * an app version. When vibrateEnabled is true, it gives a short haptic tick, marks loading and
 * clears the previous error. It then hands an ActionStatusUpdater holding all these values and the
 * three state holders to i4.A_2.v. When vibrateEnabled is false, invoke does nothing at all.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.os.VibrationEffect;
import android.os.Vibrator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VibrateAndStartJob implements Function0 {
   public final boolean vibrateEnabled;
   public final n4.c_2 scope;
   public final v0.U_2 loadingState;
   public final v0.U_2 errorState;
   public final String url;
   public final String token;
   public final String email;
   public final String password;
   public final String deviceName;
   public final String appVersion;
   public final v0.U_2 resultState;

   public VibrateAndStartJob(boolean vibrateEnabled, n4.c_2 scope, v0.U_2 loadingState, v0.U_2 errorState, String url, String token, String email, String password, String deviceName, String appVersion, v0.U_2 resultState) {
      this.vibrateEnabled = vibrateEnabled;
      this.scope = scope;
      this.loadingState = loadingState;
      this.errorState = errorState;
      this.url = url;
      this.token = token;
      this.email = email;
      this.password = password;
      this.deviceName = deviceName;
      this.appVersion = appVersion;
      this.resultState = resultState;
   }

   @Override
   public final Object invoke() {
      if (this.vibrateEnabled) {
         // Short haptic tick, only when haptics are on and the device can vibrate
         if (CoreUtils.enabled) {
            Vibrator vibrator = CoreUtils.vibrator;
            if (vibrator != null) {
               if (!vibrator.hasVibrator()) {
                  vibrator = null;
               }
               if (vibrator != null) {
                  // Any Throwable from vibrate is caught, so a failed vibration never prevents the
                  // loading state and the job from being set up.
                  try {
                     vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                  } catch (Throwable e) {
                     a.a_2.q(e);
                  }
               }
            }
         }
         Boolean loading = true;
         v0.U_2 loadingState = this.loadingState;
         // Loading is set and the error cleared before the updater is built, so both holders
         // already show the new attempt when the updater receives them.
         loadingState.setValue(loading);
         v0.U_2 errorState = this.errorState;
         errorState.setValue(null);
         v0.U_2 resultState = this.resultState;
         ActionStatusUpdater updater = new ActionStatusUpdater(this.url, this.token, this.email, this.password, this.deviceName, this.appVersion, resultState, errorState, loadingState, null);
         i4.A_2.v(this.scope, null, null, updater, 3);
      }
      return Unit.INSTANCE;
   }
}
