package app.shared

/** Stands for kotlin.Lazy under the name TimeoutPolicy uses (I3.p_2 joins its names). */
interface ClientConfig : kotlin.Lazy<Any?>
