/*
 * Replays a stored renderScreenContent call with three strings plus a tag, a RequestContext, an
 * action callback and options. Every kind, from 0 through the default branch, makes the same call
 * with the same arguments, so kind changes nothing about the result. width feeds the changed bits,
 * and height travels unchanged as the last argument.
 */
package com.dalvitor.pyblock.ui.blake;

import app.assistant.RequestContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenAction implements Function2 {
   public final int kind;
   public final String title;
   public final String subtitle;
   public final String body;
   public final String tag;
   public final RequestContext session;
   public final Function1 action;
   public final H0.o_2 options;
   public final int width;
   public final int height;

   /**
    * Parameter order matches the field order apart from kind, which comes last.
    */
   public ScreenAction(String title, String subtitle, String body, String tag, RequestContext session, Function1 action, H0.o_2 options, int width, int height, int kind) {
      this.kind = kind;
      this.title = title;
      this.subtitle = subtitle;
      this.body = body;
      this.tag = tag;
      this.session = session;
      this.action = action;
      this.options = options;
      this.width = width;
      this.height = height;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      v0.o_2 composer;
      int changed;
      switch(this.kind) {
      case 0:
         composer = (v0.o_2)composerObject;
         ((Integer)changedObject).intValue();
         // width gets its lowest bit set before v0.d_2.b0, so width 0 passes 1 and width 8 passes
         // 9.
         changed = v0.d_2.b0(this.width | 1);
         // height is handed over as given, after the composer and the changed bits.
         SettingsDialogs.renderScreenContent(this.title, this.subtitle, this.body, this.tag, this.session, this.action, this.options, composer, changed, this.height);
         return Unit.INSTANCE;
      case 1:
         composer = (v0.o_2)composerObject;
         ((Integer)changedObject).intValue();
         changed = v0.d_2.b0(this.width | 1);
         SettingsDialogs.renderScreenContent(this.title, this.subtitle, this.body, this.tag, this.session, this.action, this.options, composer, changed, this.height);
         return Unit.INSTANCE;
      case 2:
         composer = (v0.o_2)composerObject;
         ((Integer)changedObject).intValue();
         changed = v0.d_2.b0(this.width | 1);
         SettingsDialogs.renderScreenContent(this.title, this.subtitle, this.body, this.tag, this.session, this.action, this.options, composer, changed, this.height);
         return Unit.INSTANCE;
      case 3:
         composer = (v0.o_2)composerObject;
         ((Integer)changedObject).intValue();
         changed = v0.d_2.b0(this.width | 1);
         SettingsDialogs.renderScreenContent(this.title, this.subtitle, this.body, this.tag, this.session, this.action, this.options, composer, changed, this.height);
         return Unit.INSTANCE;
      default:
         composer = (v0.o_2)composerObject;
         ((Integer)changedObject).intValue();
         changed = v0.d_2.b0(this.width | 1);
         SettingsDialogs.renderScreenContent(this.title, this.subtitle, this.body, this.tag, this.session, this.action, this.options, composer, changed, this.height);
         return Unit.INSTANCE;
      }
   }
}
