package scheduling;

/** Stands for kotlinx.coroutines.CoroutineDispatcher, as the type of the dispatchers the files keep. */
public interface DefaultDispatcher extends kotlin.coroutines.CoroutineContext {
}
