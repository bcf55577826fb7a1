package network

/** Whether RefreshStatusJob's refresh (crypto.StatsRefreshCoroutine) is in flight; the refresh sets the flag while it runs. */
object NetworkCoroutine {
    @Volatile
    @JvmField
    var running = false

    @JvmStatic
    fun isRunning(): Boolean = running
}
