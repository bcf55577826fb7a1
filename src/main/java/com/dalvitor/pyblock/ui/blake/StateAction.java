/*
 * Replays a render call for a GeboSession.State with its action callback: kind 0 calls
 * renderStateSection and any other kind calls renderStateDetail. Both branches cast the first
 * argument to the composer type and pass flags, with its lowest bit set, through v0.d_2.b0.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.gebo.GeboSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateAction implements Function2 {
   public final int kind;
   public final GeboSession.State state;
   public final Function0 action;
   public final int flags;

   public StateAction(GeboSession.State state, Function0 action, int flags, int kind) {
      this.kind = kind;
      this.state = state;
      this.action = action;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      v0.o_2 composer;
      int changed;
      switch(this.kind) {
      case 0:
         composer = (v0.o_2)composerObject;
         ((Integer)changedObject).intValue();
         changed = v0.d_2.b0(this.flags | 1);
         BlakeTextStyles.renderStateSection(this.state, this.action, composer, changed);
         return Unit.INSTANCE;
      default:
         composer = (v0.o_2)composerObject;
         ((Integer)changedObject).intValue();
         changed = v0.d_2.b0(this.flags | 1);
         BlakeTextStyles.renderStateDetail(this.state, this.action, composer, changed);
         return Unit.INSTANCE;
      }
   }
}
