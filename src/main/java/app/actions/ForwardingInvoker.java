/*
 * Holds every argument of GroupLineRenderer.renderGroupLine and replays that call when invoked
 * with a composer and an Integer. The flags value is passed with bit 1 set, and both flags and
 * count go through v0.d_2.b0 before reaching the renderer.
 */
package app.actions;

import app.dm.ChatViewModel;

import com.dalvitor.pyblock.data.groups.GroupLine;

import java.util.List;

public final class ForwardingInvoker implements W3.e {
   /**
    * Stored, but every branch of f makes the same call, so the value of mode does not change what
    * is rendered.
    */
   public final int mode;
   public final ChatViewModel owner;
   public final String name;
   public final GroupLine line;
   public final List items;
   public final String label;
   public final boolean flagOne;
   public final boolean flagTwo;
   public final boolean flagThree;
   public final W3.c_2 callbackOne;
   public final W3.c_2 callbackTwo;
   public final W3.c_2 callbackThree;
   public final W3.c_2 callbackFour;
   public final W3.c_2 callbackFive;
   public final int flags;
   public final int count;

   @Override
   public final Object f(Object rawComposer, Object extra) {
      int mode = this.mode;
      v0.o_2 composer = (v0.o_2) rawComposer;
      switch (mode) {
         case 0: {
            ((Integer) extra).intValue();
            GroupLineRenderer.renderGroupLine(owner, name, line, items, label, flagOne, flagTwo, flagThree, callbackOne, callbackTwo, callbackThree, callbackFour, callbackFive, composer, v0.d_2.b0(flags | 1), v0.d_2.b0(count));
            return I3.B_2.a;
         }
         default: {
            ((Integer) extra).intValue();
            GroupLineRenderer.renderGroupLine(owner, name, line, items, label, flagOne, flagTwo, flagThree, callbackOne, callbackTwo, callbackThree, callbackFour, callbackFive, composer, v0.d_2.b0(flags | 1), v0.d_2.b0(count));
            return I3.B_2.a;
         }
      }
   }

   public ForwardingInvoker(ChatViewModel owner, String name, GroupLine line, List items, String label, boolean flagOne, boolean flagTwo, boolean flagThree, W3.c_2 callbackOne, W3.c_2 callbackTwo, W3.c_2 callbackThree, W3.c_2 callbackFour, W3.c_2 callbackFive, int flags, int count, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.name = name;
      this.line = line;
      this.items = items;
      this.label = label;
      this.flagOne = flagOne;
      this.flagTwo = flagTwo;
      this.flagThree = flagThree;
      this.callbackOne = callbackOne;
      this.callbackTwo = callbackTwo;
      this.callbackThree = callbackThree;
      this.callbackFour = callbackFour;
      this.callbackFive = callbackFive;
      this.flags = flags;
      this.count = count;
   }

}
