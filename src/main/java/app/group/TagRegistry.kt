package app.group

/** The group relay subscription's route tags, as far as a group leaving them is concerned. */
object TagRegistry {
    /**
     * Stops listening on the route tags of the group [gid], now closed: the subscription is
     * pointed again at the open groups' tags (GroupEngine.maintain).
     */
    @JvmStatic
    fun remove(gid: String) {
        GroupSyncManager.groupState?.takeIf { it.groups[gid]?.closed != false }?.maintain(false)
    }
}

/** The roster's group id (hex), the key TagRegistry takes. */
val Roster.tag: String get() = GroupProtocol.toHex(rootHash)
