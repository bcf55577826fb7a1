/*
 * Compares a SOCKS probe with TorManager's ready flag and acts on any mismatch. When Tor is not
 * ready it starts Tor, whether or not the proxy answered. When Tor is ready but the proxy is
 * silent, it logs and stops Tor. When the proxy answers and Tor is ready, it does nothing.
 */
package app.tor;

import app.context.Continuation;
import app.coroutines.CoroutineSingletons;
import app.coroutines.impl.SuspendLambda;
import app.functions.Function2;
import app.log.Log2;
import app.scope.CoroutineScope;
import app.types.Unit;

public final class RestartLambda extends SuspendLambda implements Function2 {

  public RestartLambda(int arity, Continuation continuation) {
    super(arity, continuation);
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new RestartLambda(2, continuation);
  }

  /**
   * Runs the body at once and always returns Unit, discarding whatever invokeSuspend returns.
   */
  @Override
  public final Object invoke(Object scope, Object completion) {
    RestartLambda restartLambda = (RestartLambda) create((CoroutineScope) scope, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    restartLambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    a.a_2.throwOnFailure(result);
    TorManager torManager = TorManager.instance;
    boolean proxyAnswers = TorManager.probeSocks();
    if (proxyAnswers && !TorManager.isReady()) {
      synchronized (torManager) {
        TorManager.startTor();
      }
    } else if (proxyAnswers || !TorManager.isReady()) {
      if (!proxyAnswers) {
        synchronized (torManager) {
          TorManager.startTor();
        }
      }
    } else {
      Log2.INSTANCE.log("restart: ready but the proxy doesn't answer", null);
      torManager.stopTor(true);
    }
    return Unit.INSTANCE;
  }
}
