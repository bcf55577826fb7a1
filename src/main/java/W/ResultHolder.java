package W;

/**
 * A read-only shape of ActivityResultContract.SynchronousResult (activity 1.9.3): the result a
 * contract gives without launching. Only CallbackTask's copied runnable reads one.
 */
public abstract class ResultHolder {
    public Object value;
}
