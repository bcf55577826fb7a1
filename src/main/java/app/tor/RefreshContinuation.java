/*
 * Resumption state for NetworkChangeCollector.handleNetworkChange; retries, result and label are
 * kept here between resumes.
 */
package app.tor;

import app.context.Continuation;
import app.coroutines.impl.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
  public final NetworkChangeCollector owner;
  public int retries;
  public Object result;
  public int label;

  public RefreshContinuation(NetworkChangeCollector networkChangeCollector, Continuation continuation) {
    super(continuation);
    this.owner = networkChangeCollector;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    // Re-enters with a null first argument and this object, after saving result and setting only
    // the sign bit of label.
    return this.owner.handleNetworkChange(null, this);
  }
}
