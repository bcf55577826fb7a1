package B;

/**
 * A read-only shape of the library listener whose posted runnables CallbackTask kinds 5 and 6 copy
 * (an envelope or a result delivered with its code). The project never makes one.
 */
public interface TaskListener {
    void handleEnvelope(int code, A.Envelope envelope);

    void handleResult(int code, TaskResult result);
}
