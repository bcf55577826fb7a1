package F1;

/**
 * A Runnable that R8 merged from the app's lambdas: kinds 1 (MeshRuntime.runOnMeshThread), 3
 * (MeshHelpers.runDelayed) and 5 (HandlerScheduler.schedule) all run the action they were given.
 */
public final class F_2 implements Runnable {
    public final W3.a_2 action;
    public final int kind;

    public F_2(W3.a_2 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        action.a();
    }
}
