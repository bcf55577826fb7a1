package app.media2;

/**
 * Source variant that wraps a single MessageClickLambda as its payload.
 */
public final class InnerAction extends Source {
    public final MessageClickLambda inner;

    public InnerAction(MessageClickLambda messageClickLambda) {
        this.inner = messageClickLambda;
    }
}
