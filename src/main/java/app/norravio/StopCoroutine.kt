/*
 * Delegates entirely to ChannelService.refreshAll, suspending until that call completes.
 */
package app.norravio

internal suspend fun stop() {
    ChannelService.refreshAll()
}
