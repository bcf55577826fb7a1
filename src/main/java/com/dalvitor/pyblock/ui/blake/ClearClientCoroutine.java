/*
 * Coroutine body that checks the captured state: when it holds a non-null string, the body resets
 * the shared ReceiveLocals.receiveLocal holder to null if that holder has a value. It runs
 * straight through without suspending, so invoke builds a fresh copy with create, runs it once
 * with Unit and returns Unit.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.ChatViewModel;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearClientCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ChatViewModel client;
   public final v0.c0_2 state;

   public ClearClientCoroutine(ChatViewModel client, v0.c0_2 state, Continuation completion) {
      super(2, completion);
      this.client = client;
      this.state = state;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      v0.c0_2 state = this.state;
      // create copies client and state into a new instance and ignores the value argument.
      return (Continuation)(new ClearClientCoroutine(this.client, state, completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      ClearClientCoroutine coroutine = (ClearClientCoroutine)this.create((i4.y_2)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      a.a_2.c0(result);
      Set runes = BlakeMessageContent.ignoredRunes;
      String current = (String)this.state.getValue();
      if (current != null) {
         v0.c0_2 receiveLocal = ReceiveLocals.receiveLocal;
         X3.j_2.f("client", this.client);
         receiveLocal = ReceiveLocals.receiveLocal;
         current = (String)receiveLocal.getValue();
         // Only a non-null receiveLocal is written, so an already empty holder gets no extra
         // setValue call.
         if (current != null) {
            current = null;
            receiveLocal.setValue(current);
         }
      }

      return Unit.INSTANCE;
   }
}
