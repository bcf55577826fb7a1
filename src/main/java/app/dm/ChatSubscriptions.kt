package app.dm

import org.json.JSONArray

/**
 * Ends the subscription [id] on every chat socket (CLOSE) and forgets it; with [bump] the chat
 * subscriptions are sent again, so the refresh timers (DailyRefreshTask, delayedRefresh,
 * timedRefresh) ask the relays anew.
 */
fun ChatViewModel.closeSubscription(id: String, bump: Boolean) {
    val sockets = synchronized(relays) { relays.toList() }
    val close = JSONArray().put("CLOSE").put(id).toString()
    for (socket in sockets) (socket as? N4.f_2)?.g(close)
    openSubs.remove(id)
    pendingSubs.remove(id)
    if (bump) subscribeAll(sockets)
}

/** The companion's clock read on an instance (DelayedStartTask), seconds. */
fun ChatViewModel.nowSeconds(): Long = ChatViewModel.nowSeconds()

/** Once the prekey publish's retry time (PublishState.nextAt) is reached: publishes the prekey event when due (pendingEvent). */
fun ChatViewModel.checkPendingEvent() = pendingEvent()
