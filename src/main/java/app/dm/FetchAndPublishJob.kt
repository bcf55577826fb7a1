/*
 * Builds and signs this device's DM key event, then stores it as the own event and queues it for
 * sending. BackupPublishJob runs it on its view model.
 */
package app.dm

internal suspend fun ChatViewModel.fetchAndPublishJob() {
    val secretKey = try {
        ChatOps.loadKey(requireApp())
    } catch (t: Throwable) {
        null
    } ?: return
    val now = ChatViewModel.nowSeconds()
    val myEv = try {
        val tags = NostrEvents.buildDmKeyTags(now, ownPubkey, secretKey)
        ChatOps.signEvent(
            requireApp(),
            30078,
            "",
            tags,
            now,
            interactive = false
        )
    } catch (t: Throwable) {
        null
    } ?: return
    // A null parse ends the job before the event is saved or queued, as does a missing key or a
    // signing error.
    NostrEvents.parseDmKeyEvent(myEv, now) ?: return
    ChatOps.saveOwnEvent(requireApp(), myEv)
    enqueueEvent(myEv)
}

/** The job RelayListener starts when the stored DM key event is missing or ends within 30 days: [fetchAndPublishJob]. */
class BackupPublishJob(private val owner: ChatViewModel, completion: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) = owner.fetchAndPublishJob()
}
