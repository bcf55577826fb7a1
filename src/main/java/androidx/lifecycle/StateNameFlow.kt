package androidx.lifecycle

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A registry's state flow seen with each state under its project name ({@link o_2}); read-only. */
class StateNameFlow(private val real: MutableStateFlow<Any?>) : MutableStateFlow<Any?> {
    override var value: Any?
        get() = o_2.of(real.value as Lifecycle.State)
        set(_) = throw UnsupportedOperationException("read-only")

    override val replayCache: List<Any?> get() = listOf(value)
    override val subscriptionCount: StateFlow<Int> get() = real.subscriptionCount

    override suspend fun collect(collector: FlowCollector<Any?>): Nothing =
        real.collect { collector.emit(o_2.of(it as Lifecycle.State)) }

    override fun compareAndSet(expect: Any?, update: Any?): Boolean = throw UnsupportedOperationException("read-only")
    override suspend fun emit(value: Any?) = throw UnsupportedOperationException("read-only")
    override fun tryEmit(value: Any?): Boolean = false
    override fun resetReplayCache() = throw UnsupportedOperationException("read-only")
}
