package app.vault;

/**
 * A group action's result callback (UiAction kind 3, the invite answer run through
 * GroupSyncManager.launch): hands the action's result on to the screen's function.
 */
public final class ResultForwarder implements W3.c_2 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 target;

    public ResultForwarder(int kind, kotlin.jvm.functions.Function1 target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object g(Object result) {
        return target.invoke(result);
    }
}
