/*
 * Coroutine body that launches the native Arti proxy and then decides what follows. A result of 0
 * or -1 leads to TorManager.startTor, and any other code publishes FailedState. It clears the
 * starting flag first and returns early whenever Tor is no longer active.
 */
package app.tor;

import com.dalvitor.pyblock.data.tor.ArtiNative;

import java.io.File;

import app.context.Continuation;
import app.coroutines.CoroutineSingletons;
import app.coroutines.impl.SuspendLambda;
import app.flow.StateFlow;
import app.functions.Function2;
import app.lang.Checks;
import app.log.Log2;
import app.scope.CoroutineScope;
import app.types.Unit;

public final class StartTorLambda extends SuspendLambda implements Function2 {
  public final File file;

  public StartTorLambda(File file, Continuation continuation) {
    super(2, continuation);
    this.file = file;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new StartTorLambda(file, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    return ((StartTorLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    a.a_2.throwOnFailure(result);
    TorManager torManager = TorManager.instance;
    File file = this.file;
    int start;
    // The starting flag is cleared before the active check, so it is reset even when nothing is
    // started.
    synchronized (torManager) {
      TorManager.starting = false;
      if (!TorManager.isTorActive()) {
        return Unit.INSTANCE;
      }
      String absolutePath = file.getAbsolutePath();
      Checks.checkExpression("getAbsolutePath(...)", absolutePath);
      start = ArtiNative.start(absolutePath, 39151, TorManager.userPrefix, TorManager.password);
    }
    // The lock is released between the two blocks, so the active state is checked again before
    // acting on the result; e.g. rc 5 sets FailedState, while rc -1 calls startTor.
    synchronized (torManager) {
      Log2.INSTANCE.log("arti start rc " + start, null);
      if (!TorManager.isTorActive()) {
        return Unit.INSTANCE;
      }
      if (start == 0 || start == -1) {
        TorManager.startTor();
      } else {
        StateFlow stateFlow = TorManager.stateFlow;
        FailedState failedState = FailedState.INSTANCE;
        stateFlow.setValue(null, failedState);
      }
      return Unit.INSTANCE;
    }
  }
}
