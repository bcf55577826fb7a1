/*
 * Carries one suspended uploadSticker call: its saved session and flag, a state counter, and the
 * last resumed result. Each resume stores that result, sets the sign bit of state and re-enters
 * uploadSticker.
 */
package app.media2;

import app.context.Continuation;
import coroutines.ContinuationImpl;
import app.dm.Credentials;

public final class SuspendStepA extends ContinuationImpl {
  public Credentials session;
  public int state;
  public boolean flagged;
  public Object result;

  public SuspendStepA(Continuation c) {
    super(c);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.state |= Integer.MIN_VALUE;
    return StickerUtils.uploadSticker(null, false, this);
  }
}
