/*
 * Resumption state for TorManager.awaitReady: it stores the result and re-enters awaitReady with
 * itself.
 */
package app.tor;

import app.context.Continuation;
import app.coroutines.impl.ContinuationImpl;

public final class PollContinuation extends ContinuationImpl {
  public final TorManager owner;
  public Object result;
  public int label;

  public PollContinuation(TorManager torManager, Continuation continuation) {
    super(continuation);
    this.owner = torManager;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets only the sign bit of label and leaves its low bits alone before awaitReady reads them.
    this.label |= Integer.MIN_VALUE;
    return this.owner.awaitReady(0L, this);
  }
}
