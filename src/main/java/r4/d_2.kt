package r4

import kotlinx.coroutines.sync.Mutex

/** Stands for kotlinx.coroutines.sync.MutexKt (R8 name): a is Mutex(), as r4.a_2. */
object d_2 {
    @JvmStatic
    fun a(): a_2 = a_2.Of(Mutex())
}
