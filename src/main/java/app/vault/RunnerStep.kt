/*
 * Delegates to SeedStore.discoverUsedAddresses with the stored name, path, limit and callback,
 * returning its result.
 */
package app.vault

class RunnerStep(
    private val name: String,
    private val path: String,
    private val limit: Int,
    private val options: UiCallback
) {
    suspend operator fun invoke(): Any? {
        return SeedStore.discoverUsedAddresses(name, path, limit, options)
    }
}
