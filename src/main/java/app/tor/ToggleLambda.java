/*
 * Combines a boolean and a number into a Pair of Boolean and Integer.
 */
package app.tor;

import app.context.Continuation;
import app.coroutines.CoroutineSingletons;
import app.coroutines.impl.SuspendLambda;
import app.functions.ContentFunction3;
import app.types.Pair;
import app.types.Unit;

public final class ToggleLambda extends SuspendLambda implements ContentFunction3 {
  public boolean first;
  public int second;

  public ToggleLambda(int arity, Continuation continuation) {
    super(arity, continuation);
  }

  @Override
  public final Object invoke(Object flag, Object number, Object completion) {
    boolean booleanValue = ((Boolean) flag).booleanValue();
    int intValue = ((Number) number).intValue();
    Continuation continuation = (Continuation) completion;
    // Each call uses a new lambda, so the first and second fields of this instance are not
    // touched.
    ToggleLambda toggleLambda = new ToggleLambda(3, continuation);
    toggleLambda.first = booleanValue;
    toggleLambda.second = intValue;
    return toggleLambda.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    boolean firstValue = first;
    int secondValue = second;
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    a.a_2.throwOnFailure(result);
    return new Pair(Boolean.valueOf(firstValue), Integer.valueOf(secondValue));
  }
}
