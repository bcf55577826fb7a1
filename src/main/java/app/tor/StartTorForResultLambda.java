/*
 * Coroutine body that starts the native Arti proxy on port 39151 with the file's absolute path and
 * TorManager's credentials, and returns the native result code.
 */
package app.tor;

import com.dalvitor.pyblock.data.tor.ArtiNative;

import java.io.File;

import app.context.Continuation;
import app.coroutines.CoroutineSingletons;
import app.coroutines.impl.SuspendLambda;
import app.functions.Function2;
import app.lang.Checks;
import app.scope.CoroutineScope;
import app.types.Unit;

public final class StartTorForResultLambda extends SuspendLambda implements Function2 {
  public final File file;

  public StartTorForResultLambda(File file, Continuation continuation) {
    super(2, continuation);
    this.file = file;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new StartTorForResultLambda(file, continuation);
  }

  /**
   * Unlike the stop lambdas, this returns the boxed code that invokeSuspend produces.
   */
  @Override
  public final Object invoke(Object scope, Object completion) {
    return ((StartTorForResultLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    a.a_2.throwOnFailure(result);
    TorManager torManager = TorManager.instance;
    File file = this.file;
    // The active check and the native start run under one lock on the TorManager instance, so
    // other code that takes the same lock cannot change the state between them; 0 is returned when
    // Tor is inactive.
    synchronized (torManager) {
      int start = 0;
      if (TorManager.isTorActive()) {
        String absolutePath = file.getAbsolutePath();
        Checks.checkExpression("getAbsolutePath(...)", absolutePath);
        start = ArtiNative.start(absolutePath, 39151, TorManager.userPrefix, TorManager.password);
      }
      return Integer.valueOf(start);
    }
  }
}
