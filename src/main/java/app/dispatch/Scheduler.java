package app.dispatch;

/** Stands for kotlinx.coroutines.CoroutineDispatcher, as the type of the dispatchers the files keep. */
public interface Scheduler extends kotlin.coroutines.CoroutineContext {
}
