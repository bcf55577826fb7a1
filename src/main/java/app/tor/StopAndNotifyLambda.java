/*
 * Coroutine body that stops the native Arti proxy and decrements TorManager.restartCount under its
 * lock. It then starts again through startIfEnabled while Tor is active, or publishes
 * StoppedState.
 */
package app.tor;

import com.dalvitor.pyblock.data.tor.ArtiNative;

import app.context.Continuation;
import app.coroutines.CoroutineSingletons;
import app.coroutines.impl.SuspendLambda;
import app.flow.StateFlow;
import app.functions.Function2;
import app.scope.CoroutineScope;
import app.types.Unit;

public final class StopAndNotifyLambda extends SuspendLambda implements Function2 {

  public StopAndNotifyLambda(int arity, Continuation continuation) {
    super(arity, continuation);
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new StopAndNotifyLambda(2, continuation);
  }

  /**
   * Runs the body immediately and always returns Unit.
   */
  @Override
  public final Object invoke(Object scope, Object completion) {
    StopAndNotifyLambda stopAndNotifyLambda = (StopAndNotifyLambda) create((CoroutineScope) scope, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    stopAndNotifyLambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    a.a_2.throwOnFailure(result);
    ArtiNative.stop();
    TorManager torManager = TorManager.instance;
    // Locking the TorManager instance keeps the decrement from racing other code that changes
    // restartCount under the same lock.
    synchronized (torManager) {
      TorManager.restartCount--;
    }
    // This check runs outside the lock, after the decrement block has released it.
    if (TorManager.isTorActive()) {
      torManager.startIfEnabled();
    } else {
      StateFlow stateFlow = TorManager.stateFlow;
      StoppedState stoppedState = StoppedState.INSTANCE;
      stateFlow.setValue(null, stoppedState);
    }
    return Unit.INSTANCE;
  }
}
