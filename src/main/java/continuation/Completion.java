package continuation;

/** Stands for kotlin.coroutines.Continuation (M3.c_2 joins all its names). */
public interface Completion<T> extends kotlin.coroutines.Continuation<T> {
}
