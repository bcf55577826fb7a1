package B;

/** A read-only shape: the result TaskListener.handleResult receives (CallbackTask kind 6). */
public abstract class TaskResult {
}
