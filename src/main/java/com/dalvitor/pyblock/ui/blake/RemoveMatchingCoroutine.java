/*
 * Coroutine body that checks whether the DmMessage selected in state still has a counterpart in
 * items, and sets state to null when it does not. It never suspends: invoke creates a fresh copy
 * holding the same list and state, runs it once with Unit and returns Unit.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.DmMessage;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RemoveMatchingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final v0.U_2 state;
   public final ArrayList items;

   public RemoveMatchingCoroutine(Continuation completion, ArrayList items, v0.U_2 state) {
      super(2, completion);
      this.state = state;
      this.items = items;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return (Continuation)(new RemoveMatchingCoroutine(completion, this.items, this.state));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      RemoveMatchingCoroutine coroutine = (RemoveMatchingCoroutine)this.create((i4.y_2)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      a.a_2.c0(result);
      v0.U_2 state = this.state;
      DmMessage selected = (DmMessage)state.getValue();
      // With nothing selected there is nothing to check, and state is left as it is.
      if (selected != null) {
         ArrayList items = this.items;
         // Clear the selection when no item with its id is left in the list
         search: {
            // An empty list skips the scan and falls through to the clearing step. For example,
            // ids [a, b] with c selected exhaust the iterator and also clear the selection, while
            // b selected returns early and keeps it.
            if (!items.isEmpty()) {
               Iterator iterator = items.iterator();

               do {
                  if (!iterator.hasNext()) {
                     break search;
                  }
               } while(!X3.j_2.a(((DmMessage)iterator.next()).id, selected.id));

               return Unit.INSTANCE;
            }
         }

         state.setValue(null);
      }

      return Unit.INSTANCE;
   }
}
