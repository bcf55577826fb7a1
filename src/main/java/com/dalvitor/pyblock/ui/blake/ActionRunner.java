/*
 * Replays a stored showTitledMessage call. invoke casts the first argument to the composer type,
 * derives the changed bits from mode, forwards title, message, delay and onDone unchanged, and
 * returns Unit.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRunner implements Function2 {
   public final String title;
   public final String message;
   public final long delayMillis;
   public final Function0 onDone;
   public final int mode;

   public ActionRunner(String title, String message, long delayMillis, Function0 onDone, int mode) {
      this.title = title;
      this.message = message;
      this.delayMillis = delayMillis;
      this.onDone = onDone;
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      v0.o_2 composer = (v0.o_2)composerObject;
      ((Integer)changedObject).intValue();
      // mode always gets its lowest bit set before v0.d_2.b0, so mode 0 passes 1 and mode 6 passes
      // 7.
      int changed = v0.d_2.b0(this.mode | 1);
      BlakeTextStyles.showTitledMessage(this.title, this.message, this.delayMillis, this.onDone, composer, changed);
      return Unit.INSTANCE;
   }
}
