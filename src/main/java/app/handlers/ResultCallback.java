package app.handlers;

/**
 * The outcome callback vault/UiAction kind 2 hands GroupSyncManager when leaving a group (kind 16):
 * it gets null or the refusal's message; the screen follows the engine's state, so nothing more is done.
 */
public final class ResultCallback implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object outcome) {
        return kotlin.Unit.INSTANCE;
    }
}
