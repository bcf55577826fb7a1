/*
 * Iterator driven by a suspending producer. hasNext resumes the stored continuation until yield
 * stores a value and suspends, or until the producer finishes and resumeWith marks the iterator
 * done. nextStep must hold the producer's body before the first hasNext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sequence

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

/**
 * Stands for kotlin.sequences.SequenceBuilderIterator, the iterator of the sequence builder, whose
 * class the library keeps private: the files build it by hand (nextStep is the builder's body) as the
 * inlined iterator { } does.
 */
class SequenceIterator : SequenceScope<Any?>(), Iterator<Any?>, Continuation<Unit> {
    @JvmField
    var nextStep: Continuation<Unit>? = null
    private var ready = false
    private var done = false
    private var nextValue: Any? = null

    override fun hasNext(): Boolean {
        while (!ready && !done) {
            // While nothing is ready and the producer is not done, nextStep is set. It is cleared
            // before resuming so that yield can store the next continuation.
            val step = nextStep!!
            nextStep = null
            step.resume(Unit)
        }
        return ready
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        // Clearing ready makes the next hasNext resume the producer.
        ready = false
        val value = nextValue
        nextValue = null
        return value
    }

    override suspend fun yield(value: Any?) {
        nextValue = value
        ready = true
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            nextStep = continuation
            COROUTINE_SUSPENDED
        }
    }

    override suspend fun yieldAll(iterator: Iterator<Any?>) {
        while (iterator.hasNext()) yield(iterator.next())
    }

    override fun resumeWith(result: Result<Unit>) {
        // An exception from the producer is rethrown here and comes out of step.resume in hasNext.
        result.getOrThrow()
        done = true
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
