package app.tasks;

/**
 * The outcome callback vault/UiAction kind 4 hands GroupSyncManager when it flips a group's
 * previews (kind 11): it gets null or the refusal's message; the thread's state shows the result.
 */
public final class TaskCallback implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;

    public TaskCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object outcome) {
        return kotlin.Unit.INSTANCE;
    }
}
