package i4;

/** Stands for kotlinx.coroutines.CancellableContinuationImpl (R8 name): v is isActive. */
public interface k_2 extends kotlinx.coroutines.CancellableContinuation<Object> {
    default boolean v() {
        return isActive();
    }
}
