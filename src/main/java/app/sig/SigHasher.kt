package app.sig

import app.dm.IdentityVerifier
import app.dm.NostrEvent
import app.dm.PendingRemovals
import app.dm.Verified
import app.group.GroupException
import app.group.GroupProtocol
import app.group.KeyBundle
import app.group.Roster

/**
 * The group roster's checks against the members' device lists (kind 30078 events, as
 * IdentityVerifier reads them): a roster may list for a member only devices that member's own
 * signed list names, a commit after the first must be signed by an admin device of the roster it
 * follows, and of two competing commits for one epoch the one with the smaller roster hash wins.
 */
object SigHasher {
    /** The devices [key]'s roster entry lists that are also in its stored device list ([devices], hex). */
    @JvmStatic
    fun listDeviceKeys(roster: Roster, key: ByteArray, devices: List<*>): List<ByteArray> {
        val member = (roster.members as List<KeyBundle>).firstOrNull { it.key.contentEquals(key) } ?: return emptyList()
        val listed = devices.map { it as String }.toSet()
        return (member.recipients as List<ByteArray>).filter { GroupProtocol.toHex(it) in listed }
    }

    /**
     * The newest valid device list per identity among [events], as they stood at [at] (the
     * roster's time), after those already [known].
     */
    @JvmStatic
    fun indexEvents(events: List<*>, at: Long, known: Collection<*>): LinkedHashMap<String, Verified> {
        val index = LinkedHashMap<String, Verified>()
        for (v in known) (v as? Verified)?.let { index[it.identity] = it }
        for (e in events) {
            val v = try { IdentityVerifier.parseEvent(e as NostrEvent, at) } catch (x: PendingRemovals) { continue }
            val old = index[v.identity]
            if (old == null || IdentityVerifier.isNewerThan(v, old)) index[v.identity] = v
        }
        return index
    }

    /** Every member's devices in [roster] must be named by that member's device list in [index]. */
    @JvmStatic
    fun verifyRoster(roster: Roster, index: Map<*, *>) {
        for (member in roster.members as List<KeyBundle>) {
            val listed = (index[GroupProtocol.toHex(member.key)] as Verified?)?.devices?.map { it as String }?.toSet()
                ?: throw GroupException("no device list")
            for (device in member.recipients as List<ByteArray>) {
                if (GroupProtocol.toHex(device) !in listed) throw GroupException("device not listed")
            }
        }
    }

    /**
     * [next] must follow [current] (the next epoch, same group), be signed by an admin device of
     * [current] ([signer]), and list only devices the members' lists name.
     */
    @JvmStatic
    fun verifyTransition(current: Roster, next: Roster, signer: ByteArray, index: Map<*, *>) {
        if (next.epoch != current.epoch + 1 || !next.rootHash.contentEquals(current.rootHash)) throw GroupException("transition")
        val admin = GroupProtocol.findMemberForDevice(current, signer)
        if (admin == null || admin.type < 1) throw GroupException("commit not signed by an admin")
        verifyRoster(next, index)
    }

    /**
     * Of two commits on [parent] for one epoch, whether [candidate] (signed by device [signer])
     * replaces [held] (signed by [heldSigner]): the signer with the higher role in [parent] wins,
     * then the smaller device key; the held one stays on a tie.
     */
    @JvmStatic
    fun isSupersededBy(parent: Roster, candidate: Roster, signer: ByteArray, held: Roster, heldSigner: ByteArray): Boolean {
        val rank = GroupProtocol.findMemberForDevice(parent, signer)?.type ?: -1
        val heldRank = GroupProtocol.findMemberForDevice(parent, heldSigner)?.type ?: -1
        if (rank != heldRank) return rank > heldRank
        return GroupProtocol.compareBytes(signer, heldSigner) < 0
    }
}
