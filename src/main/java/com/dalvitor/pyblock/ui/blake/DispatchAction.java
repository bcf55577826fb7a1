/*
 * Forwards a stored text and delay to one of five renderers picked by kind: 0 renderText, 1
 * renderDialog, 2 renderSubtitle, 3 renderLinkRow, and any other value renderSettingsPrompt. Each
 * branch casts the first argument to the composer type and passes mode, with its lowest bit set,
 * through v0.d_2.b0.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchAction implements Function2 {
   public final int kind;
   public final String text;
   public final long delayMillis;
   public final int mode;

   /**
    * The parameter order (mode, kind, delayMillis, text) differs from the field order, so callers
    * must pass mode first and text last.
    */
   public DispatchAction(int mode, int kind, long delayMillis, String text) {
      this.kind = kind;
      this.text = text;
      this.delayMillis = delayMillis;
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      v0.o_2 composer;
      int changed;
      switch(this.kind) {
      case 0:
         composer = (v0.o_2)composerObject;
         ((Integer)changedObject).intValue();
         changed = v0.d_2.b0(this.mode | 1);
         BlakeTextStyles.renderText(this.text, this.delayMillis, composer, changed);
         return Unit.INSTANCE;
      case 1:
         composer = (v0.o_2)composerObject;
         ((Integer)changedObject).getClass();
         changed = v0.d_2.b0(this.mode | 1);
         SettingsDialogs.renderDialog(this.text, this.delayMillis, composer, changed);
         return Unit.INSTANCE;
      case 2:
         composer = (v0.o_2)composerObject;
         ((Integer)changedObject).intValue();
         changed = v0.d_2.b0(this.mode | 1);
         PenaltyComposables.renderSubtitle(this.text, this.delayMillis, composer, changed);
         return Unit.INSTANCE;
      case 3:
         composer = (v0.o_2)composerObject;
         ((Integer)changedObject).intValue();
         changed = v0.d_2.b0(this.mode | 1);
         PenaltyComposables.renderLinkRow(this.text, this.delayMillis, composer, changed);
         return Unit.INSTANCE;
      default:
         composer = (v0.o_2)composerObject;
         ((Integer)changedObject).intValue();
         changed = v0.d_2.b0(this.mode | 1);
         SettingsDialogs.renderSettingsPrompt(this.text, this.delayMillis, composer, changed);
         return Unit.INSTANCE;
      }
   }
}
