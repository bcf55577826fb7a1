package app.lazy

/** Stands for kotlin.Lazy under another name (I3.p_2 joins its names). */
interface LazyValue : kotlin.Lazy<Any?>
