package dispatch;

/** Stands for kotlinx.coroutines.CoroutineDispatcher, as the context a coroutine runs in. */
public interface CoroutineDispatcher extends kotlin.coroutines.CoroutineContext {
}
