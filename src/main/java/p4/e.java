package p4;

/** Stands for kotlinx.coroutines.scheduling.DefaultScheduler (R8 name), the type of Dispatchers.Default. */
public interface e extends kotlin.coroutines.CoroutineContext {
}
