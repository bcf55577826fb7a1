package continuations;

/** Stands for kotlin.coroutines.Continuation (M3.c_2 joins all its names). */
public interface ResumeHandle<T> extends kotlin.coroutines.Continuation<T> {
}
