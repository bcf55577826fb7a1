/*
 * Copies the id of the record's session into idState when invoked. Kind 0 stores the id wrapped in
 * a new CollabSession, while kinds 1 and 2 and any other value store the raw id string. Observers
 * of a kind-0 holder therefore see a CollabSession, not a String.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ixderex.Record;

public final class SetIdAction implements Function0 {
   public final int kind;
   public final Record session;
   public final v0.U_2 idState;

   public SetIdAction(Record session, v0.U_2 idState, int kind) {
      this.kind = kind;
      this.session = session;
      this.idState = idState;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         CollabSession collabSession = new CollabSession(this.session.session.getId());
         this.idState.setValue(collabSession);
         return Unit.INSTANCE;
      case 1:
         String firstId = this.session.session.getId();
         this.idState.setValue(firstId);
         return Unit.INSTANCE;
      case 2:
         String secondId = this.session.session.getId();
         this.idState.setValue(secondId);
         return Unit.INSTANCE;
      default:
         String id = this.session.session.getId();
         this.idState.setValue(id);
         return Unit.INSTANCE;
      }
   }
}
