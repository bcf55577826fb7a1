package com.dalvitor.pyblock.data.mesh

/**
 * The mesh route table's pieces that MeshRuntime.tick works with (the table itself is
 * MeshCourier.hopTable): a request for a route to a peer, the expiry test of one hop entry, the
 * re-announce clock and the re-routing task.
 */

/** A wanted route to [dest]; [route] is the next hop once one is known. */
class RouteRequest(@JvmField val dest: String) {
    @JvmField var route: String? = null
}

/** True for a hop entry (next hop to expiry in seconds) whose expiry has passed at [now]; [direct] tells whether the destination is linked. */
class RouteExpiry(private val now: Long, private val direct: Boolean) : (Any?) -> Boolean {
    override fun invoke(entry: Any?): Boolean = ((entry as Map.Entry<*, *>).value as Long) <= now
}

/** When a peer's routes are announced again: at most once per interval (seconds, fixed on first use). */
object RouteClock {
    @JvmField val lazyState: I3.p_2 = I3.p_2.Of(lazy { 60L })

    @JvmStatic
    fun isDue(lastAnnounce: Long?): Boolean =
        lastAnnounce == null || MeshRuntime.routing.now() - lastAnnounce >= lazyState.value as Long
}

/** Kind 2: drops next hops that are out of reach and retries the requests left without a route. */
internal class RoutingTask(private val router: MeshCourier, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 2) synchronized(router) { router.reroute() }
    }
}
