package Z

/**
 * The target SuspendDispatcher.forward hands a value to: [f] takes it, suspending. Only that one
 * line names this R8 name and no file shows which library class it is, so it is the plainest
 * interface the line implies.
 */
interface Z_2 {
    suspend fun f(value: Any?)
}
