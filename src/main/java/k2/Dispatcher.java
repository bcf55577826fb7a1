package k2;

import java.io.Serializable;

/**
 * A read-only shape of the library dispatcher whose posted runnable CallbackTask kind 4 copies: it
 * hands a code and a value on to its target. The project never makes one.
 */
public abstract class Dispatcher {
    public Target target;

    /** What the dispatcher hands values to. */
    public interface Target {
        void emit(int code, Serializable value);
    }
}
