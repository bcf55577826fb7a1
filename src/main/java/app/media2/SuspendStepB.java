/*
 * Carries one suspended uploadVideo call across resumptions: two session references, a key, the
 * encoded media, an attempt count, a state counter and the last result. Each resume sets the sign
 * bit of state and re-enters uploadVideo with this object.
 */
package app.media2;

import app.context.Continuation;
import coroutines.ContinuationImpl;
import app.dm.Credentials;

public final class SuspendStepB extends ContinuationImpl {
  public Credentials session;
  public Credentials sessionRef;
  public String key;
  public EncodedMedia media;
  public int attempt;
  public int state;
  public Object result;

  public SuspendStepB(Continuation c) {
    super(c);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.state |= Integer.MIN_VALUE;
    return StickerUtils.uploadVideo(null, this);
  }
}
