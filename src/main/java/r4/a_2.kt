package r4

import kotlinx.coroutines.sync.Mutex

/**
 * Stands for kotlinx.coroutines.sync.MutexImpl (R8 name), a Mutex: d is lock, f unlock. {@link Of}
 * holds a real mutex under this name.
 */
interface a_2 : Mutex {
    suspend fun d(owner: Any?) = lock(owner)

    fun f(owner: Any?) = unlock(owner)

    class Of(private val real: Mutex) : a_2, Mutex by real {
        override fun toString(): String = real.toString()
    }
}
