package app.core

/** Stands for kotlin.Lazy (I3.p_2 joins its names). */
interface LazyValue : kotlin.Lazy<Any?>
