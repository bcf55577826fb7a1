package r4

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.sync.Semaphore

/** Stands for kotlinx.coroutines.sync.MutexImpl under a second R8 name (see a_2). */
interface c_2 : a_2

/** Stands for MutexImpl.CancellableContinuationWithOwner (R8 name): n is the owner the lock was taken for. */
interface b_2 : CancellableContinuation<Unit> {
    val n: Any?
}

/** Stands for kotlinx.coroutines.sync.SemaphoreImpl (R8 name): b is release. */
interface g_2 : Semaphore {
    fun b() = release()
}
