package M3;

import kotlin.coroutines.CoroutineContext;

/** Stands for kotlin.coroutines.CoroutineContext.Element (R8 name), its key under the project's name. */
public interface f_2 extends h_2, CoroutineContext.Element {
    @Override
    g_2 getKey();
}
