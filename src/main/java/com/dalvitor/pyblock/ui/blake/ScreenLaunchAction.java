/*
 * Replays one MeshScreens.GroupItem call. invoke casts the first argument to the composer type and
 * forwards the icon config, name, retry count, both flags, timeout, tag, listener and click
 * callback unchanged, then returns Unit.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenLaunchAction implements Function2 {
   public final U0.e config;
   public final String name;
   public final int retryCount;
   public final boolean flagEnabled;
   public final long timeoutMillis;
   public final boolean flagActive;
   public final String tag;
   public final W3.f_2 listener;
   public final Function0 callback;
   public final int width;
   public final int height;

   public ScreenLaunchAction(U0.e config, String name, int retryCount, boolean flagEnabled, long timeoutMillis, boolean flagActive, String tag, W3.f_2 listener, Function0 callback, int width, int height) {
      this.config = config;
      this.name = name;
      this.retryCount = retryCount;
      this.flagEnabled = flagEnabled;
      this.timeoutMillis = timeoutMillis;
      this.flagActive = flagActive;
      this.tag = tag;
      this.listener = listener;
      this.callback = callback;
      this.width = width;
      this.height = height;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      v0.o_2 composer = (v0.o_2)composerObject;
      ((Integer)changedObject).getClass();
      // The changed bits come from width with its lowest bit set, while height is passed untouched
      // as the final argument.
      int changed = v0.d_2.b0(this.width | 1);
      U0.e icon = this.config;
      Function0 onClick = this.callback;
      int defaults = this.height;
      MeshScreens.GroupItem(icon, this.name, this.retryCount, this.flagEnabled, this.timeoutMillis, this.flagActive, this.tag, this.listener, onClick, composer, changed, defaults);
      return Unit.INSTANCE;
   }
}
