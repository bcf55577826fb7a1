package I3

/**
 * Stands for kotlin.Lazy (R8 name) and joins its other names; {@link Of} holds a real Lazy
 * (LazyKt.lazy) under all of them.
 */
interface p_2 : kotlin.Lazy<Any?>, h_2, I3.Lazy, app.core.LazyValue, base.LazyValue, core.LazyValue, app.kotlin.LazyValue,
    app.lazy.LazyValue, app.shared.ClientConfig {
    class Of(private val real: kotlin.Lazy<Any?>) : p_2, kotlin.Lazy<Any?> by real {
        override fun toString(): String = real.toString()
    }
}
