package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Draw callback for a RobotSpec icon. Kind 0 fills the measured side; any other kind draws with a
 * margin.
 */
public final class CanvasDrawer implements Function1 {
   public final int kind;
   public final RobotSpec icon;

   public CanvasDrawer(RobotSpec icon, int kind) {
      this.kind = kind;
      this.icon = icon;
   }

   @Override
   public final Object invoke(Object scope) {
      switch(this.kind) {
      case 0: {
         Q0.d_2 drawScope = (Q0.d_2)scope;
         X3.j_2.f("$this$Canvas", drawScope);
         float side = N0.f_2.d(drawScope.g());
         RobotsKt.drawRobot(drawScope, this.icon, 0L, side);
         return Unit.INSTANCE;
      }
      default: {
         Q0.d_2 drawScope = (Q0.d_2)scope;
         X3.j_2.f("$this$Canvas", drawScope);
         float side = N0.f_2.d(drawScope.I().B());
         // A 6% inset on each side plus an 88% size keeps the icon centred: side 100 gives offset
         // 6, and the icon spans 6 to 94.
         float inset = side * 0.06F;
         long offset = D.j_2.e(inset, inset);
         RobotsKt.drawRobot(drawScope, this.icon, offset, side * 0.88F);
         return Unit.INSTANCE;
      }
      }
   }
}
