/*
 * Adapts a two-argument call into one call of SettingsDialogs.renderChatPanel. It forwards the
 * stored client, text, options and action together with the supplied composer. The kind 0 branch
 * and the default branch take the same path, so kind selects nothing here.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2 {
   public final int kind;
   public final ChatViewModel client;
   public final String text;
   public final H0.o_2 options;
   public final Function0 action;
   public final int flags;

   public ActionInvoker(ChatViewModel client, String text, H0.o_2 options, Function0 action, int flags, int kind) {
      this.kind = kind;
      this.client = client;
      this.text = text;
      this.options = options;
      this.action = action;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      int flags;
      switch(this.kind) {
      case 0: {
         flags = this.flags;
         v0.o_2 composer = (v0.o_2)composerObject;
         ((Integer)changedObject).intValue();
         // The flags passed on are this.flags with the lowest bit forced on, so 4 becomes 5,
         // before they go through v0.d_2.b0.
         int changed = v0.d_2.b0(flags | 1);
         SettingsDialogs.renderChatPanel(this.client, this.text, this.options, this.action, composer, changed);
         return Unit.INSTANCE;
      }
      default: {
         flags = this.flags;
         v0.o_2 composer = (v0.o_2)composerObject;
         ((Integer)changedObject).intValue();
         flags = v0.d_2.b0(flags | 1);
         SettingsDialogs.renderChatPanel(this.client, this.text, this.options, this.action, composer, flags);
         return Unit.INSTANCE;
      }
      }
   }
}
