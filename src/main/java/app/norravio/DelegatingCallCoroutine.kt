package app.norravio

/**
 * Coroutine body that runs the given suspending block.
 */
internal suspend fun delegatingCall(delegate: suspend () -> Unit) {
    // Runs in the caller's coroutine, so exceptions from the block propagate unchanged.
    delegate()
}
