package app.context;

/** Stands for kotlin.coroutines.Continuation (M3.c_2 joins all its names). */
public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}
