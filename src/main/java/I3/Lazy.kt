package I3

/** Stands for kotlin.Lazy (I3.p_2 joins its names). */
interface Lazy : kotlin.Lazy<Any?>
