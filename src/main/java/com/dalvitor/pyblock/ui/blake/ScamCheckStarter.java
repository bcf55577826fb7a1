/*
 * Coroutine body that records PhraseKind.SCAM_CHECK features through ScamGuard.INSTANCE and
 * finishes at once without suspending. invoke builds a fresh instance with create, runs it once
 * with Unit and returns Unit.
 */
package com.dalvitor.pyblock.ui.blake;

import app.assistant.PhraseKind;
import app.assistant.ScamGuard;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ScamCheckStarter extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Built with arity 2 and no completion; invoke still works because it runs the copy from
    * create, which carries the caller's completion.
    */
   public ScamCheckStarter() {
      super(2, null);
   }

   public ScamCheckStarter(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return (Continuation)(new ScamCheckStarter(2, completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      ScamCheckStarter starter = (ScamCheckStarter)this.create((i4.y_2)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      starter.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      a.a_2.c0(result);
      ScamGuard.INSTANCE.recordFeatures(PhraseKind.SCAM_CHECK);
      return Unit.INSTANCE;
   }
}
