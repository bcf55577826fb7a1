package s0

/**
 * The holder SuspendDispatcher.forward reads: a value in field [a]. Only that one line names this
 * R8 name and no file shows which library class it is, so it is the plainest holder the line implies.
 */
open class o_2(@JvmField var a: Any?)
