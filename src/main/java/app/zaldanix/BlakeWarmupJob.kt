package app.zaldanix

/**
 * Hands the input to the repository with a warm-up task. The result is not
 * used.
 */
internal class BlakeWarmupJob(
    private val input: String,
) {
    suspend fun run() {
        // Any result from the task is discarded here.
        GeboRepository.runOnScope(input, com.dalvitor.pyblock.ui.blake.SemanticsLambda2(10, true))
    }
}
