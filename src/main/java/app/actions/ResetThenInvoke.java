/*
 * Wraps a callback so that each call first resets a UI state and then passes the argument on
 * unchanged. Mode 1 expects a Set and clears the state to null; other modes expect a String and
 * set it to false.
 */
package app.actions;

import java.util.Set;

public final class ResetThenInvoke implements W3.c_2 {
   public final int mode;
   public final W3.c_2 target;
   public final v0.U_2 flagState;

   @Override
   public final Object g(Object arg) {
      switch (mode) {
         case 0: {
            String gid = (String) arg;
            X3.j_2.f("gid", gid);
            flagState.setValue(Boolean.FALSE);
            target.g(gid);
            return I3.B_2.a;
         }
         case 1: {
            Set keys = (Set) arg;
            X3.j_2.f("keys", keys);
            // The set case clears to null rather than false, unlike the two string cases.
            flagState.setValue(null);
            target.g(keys);
            return I3.B_2.a;
         }
         default: {
            String id = (String) arg;
            X3.j_2.f("id", id);
            flagState.setValue(Boolean.FALSE);
            target.g(id);
            return I3.B_2.a;
         }
      }
   }

   public ResetThenInvoke(W3.c_2 target, v0.U_2 flagState, int mode) {
      this.mode = mode;
      this.target = target;
      this.flagState = flagState;
   }

}
