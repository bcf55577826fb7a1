package M3;

import kotlin.coroutines.CoroutineContext;

/** Stands for kotlin.coroutines.CoroutineContext.Key (R8 name). */
public interface g_2<E extends CoroutineContext.Element> extends CoroutineContext.Key<E> {
}
