package app.norravio;

public final class NorravioNodeException extends Exception {
    public final LzText result;
    public final boolean retryable;

    public NorravioNodeException(LzText lzText, boolean retryable) {
        super("norravio node action failed");
        this.result = lzText;
        this.retryable = retryable;
    }
}
