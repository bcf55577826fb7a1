@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package i4

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.selects.SelectClause1
import java.util.concurrent.CancellationException

/**
 * Stands for kotlinx.coroutines.JobSupport (R8 name), the Job of a coroutine, with the short names
 * the project calls: a isActive, d cancel, X complete.
 */
interface i0_2 : Job {
    fun a(): Boolean = isActive

    fun d(cause: CancellationException?) = cancel(cause)

    /** complete(value) of a CompletableDeferred, complete() of a CompletableJob. */
    @Suppress("UNCHECKED_CAST")
    fun X(value: Any?): Boolean =
        if (this is CompletableDeferred<*>) (this as CompletableDeferred<Any?>).complete(value) else (this as CompletableJob).complete()

    /**
     * A job of the real runtime under the project's names; the kind of job it is decides which of
     * the complete members work.
     */
    @OptIn(InternalCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    class Adapter(private val real: Job) : p0, q0_2, q_2<Any?>, Job by real {
        override fun complete(): Boolean = (real as CompletableJob).complete()

        override fun complete(value: Any?): Boolean = (real as CompletableDeferred<Any?>).complete(value)

        override fun completeExceptionally(exception: Throwable): Boolean =
            if (real is CompletableDeferred<*>) real.completeExceptionally(exception) else (real as CompletableJob).completeExceptionally(exception)

        override suspend fun await(): Any? = (real as Deferred<Any?>).await()

        override fun getCompleted(): Any? = (real as Deferred<Any?>).getCompleted()

        override fun getCompletionExceptionOrNull(): Throwable? = (real as Deferred<Any?>).getCompletionExceptionOrNull()

        override val onAwait: SelectClause1<Any?> get() = (real as Deferred<Any?>).onAwait

        override fun equals(other: Any?): Boolean = other === this || other is Adapter && other.real == real

        override fun hashCode(): Int = real.hashCode()

        override fun toString(): String = real.toString()
    }

    companion object {
        /** JobSupport's parent-handle field, read through its updater's get (the flow context check). */
        @JvmField
        val n: ParentHandleField = ParentHandleField()
    }

    /** The parentHandle field of kotlinx.coroutines.JobSupport (internal to the library). */
    class ParentHandleField {
        @OptIn(InternalCoroutinesApi::class)
        fun get(job: Any?): Any? = (job as? kotlinx.coroutines.JobSupport)?.parentHandle
    }
}
