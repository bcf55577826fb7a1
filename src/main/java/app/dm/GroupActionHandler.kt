/*
 * A single Function1 whose work is chosen by kind, with key and value read differently by each
 * branch. Kinds 0 and 2 are match predicates over queue and mesh outbox entries, and kind 1 folds
 * one peer's mesh acknowledgement into a transaction outbox entry. Kinds 3 and 4 fill in Compose
 * accessibility semantics. The remaining kinds act on a GroupEngine, with key as the group id:
 * remove a member, delete a message, revoke an invite token, promote a member, or set the group
 * picture. Each engine branch checks its preconditions and throws GroupException before it changes
 * any state.
 */
package app.dm

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import app.group.GroupEngine
import app.group.GroupException
import app.group.KeyBundle
import app.group.SessionStore
import app.group.GroupProtocol
import app.group.Roster
import com.dalvitor.pyblock.data.blake.TxOutbox
import com.dalvitor.pyblock.data.blake.TxState
import com.dalvitor.pyblock.data.mesh.MeshOutbox
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * A small action picked by [kind] that works on the given argument with the
 * captured [key] and [value]. A group role of 1 or higher counts as admin.
 */
class GroupActionHandler(
    val key: String,
    val value: String?,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The argument is cast without a check to the type each branch expects, so a wrong argument
     * fails with ClassCastException. Any kind other than 0 to 8 falls through to the picture
     * branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val per = p1 as QueueEntry
                // A match on either id is enough; both do not have to agree.
                per.rumorId == key || per.wrapId == value
            }
            1 -> {
                val entry = p1 as TxOutbox.Entry
                // Entries that are no longer pending come back unchanged, so late acks are
                // ignored. On the pending path value must be non-null.
                if (!entry.pending) entry else {
                    // A newer ack from the same peer replaces that peer's earlier status.
                    val acks = entry.meshAcks + (key to value!!)
                    // Any peer counts, not just this one: with acks {a: "failed", b: "queued"} the
                    // entry moves to HANDED_TO_MESH.
                    val confirmed = acks.values.any { it == "queued" || it == "broadcast" }
                    // A "broadcast" ack always takes ackPeer, while a "queued" ack only claims it
                    // when no peer holds it yet. Other statuses keep the current ackPeer.
                    entry.copy(
                        state = if (confirmed) TxState.HANDED_TO_MESH else entry.state,
                        meshAcks = acks,
                        ackPeer = if (value == "broadcast" || (value == "queued" && entry.ackPeer == null)) key else entry.ackPeer,
                    )
                }
            }
            2 -> {
                val row = p1 as MeshOutbox.Entry
                // Both the id and the peer must match, so the same id queued for two peers is told
                // apart.
                row.id == key && row.peer == value
            }
            3 -> {
                val node = p1 as SemanticsPropertyReceiver
                node.role = Role.Button
                // Key and value are joined as "key, value"; a null value is printed as the text
                // null.
                node.contentDescription = "$key, $value"
                Unit
            }
            4 -> {
                val node = p1 as SemanticsPropertyReceiver
                node.contentDescription = key
                node.role = Role.Switch
                node.stateDescription = value!!
                Unit
            }
            5 -> {
                val engine = p1 as GroupEngine
                // An admin removes a member and notifies each of the member's devices.
                val s = engine.groups[key]
                val epoch = s?.epoch
                // The group must exist, be open and have an epoch, and the caller must be an
                // admin.
                if (s == null || s.closed || epoch == null || (engine.roleOf(key) ?: 0) < 1) {
                    throw GroupException("not an admin")
                }
                val target = value
                // The target is found by comparing the hex form of each member key with value.
                val subject = (epoch.meta.members as List<KeyBundle>).firstOrNull {
                    GroupProtocol.toHex(it.key) == target
                } ?: throw GroupException("member")
                // Removing the host's own session key is refused as if the member were unknown.
                if (subject.key.contentEquals(
                        engine.host.sessionStore.key
                    )
                ) {
                    throw GroupException("member")
                }
                val next = (epoch.meta.members as List<KeyBundle>).filterNot {
                    it.key.contentEquals(subject.key)
                }
                engine.commitMembership(key, next)
                val notify = (subject.recipients as List<ByteArray>).map { GroupProtocol.toHex(it) }
                // The change is recorded with the removed member's recipients in hex, before any
                // notice is sent.
                engine.recordChange(key, value, notify, false)
                for (recipient in subject.recipients as List<ByteArray>) {
                    // One control message goes to each recipient of the removed member. Here
                    // s.epoch is read again after commitMembership rather than the epoch captured
                    // above.
                    engine.host.sendGroupControl(
                        "pyblock:group?removed=$key.${s.epoch!!.meta.epoch}",
                        value, GroupProtocol.toHex(recipient), false,
                    )
                }
                Unit
            }
            6 -> {
                val engine = p1 as GroupEngine
                val line = engine.findLine(key, value)
                    ?: throw GroupException("message")
                // A line that is already deleted is skipped without error.
                if (line.deleted == null) {
                    // Only the line's author or an admin may delete it.
                    val allowed = line.from == engine.selfIdentity() ||
                        (engine.roleOf(key) ?: 0) >= 1
                    if (!allowed) throw GroupException("not allowed")
                    // The deletion travels as an ordinary group message whose JSON refers to the
                    // line by value.
                    engine.sendMessage(key, buildJsonObject {
                        put("at", engine.host.currentTimeSeconds())
                        put("ref", value); put("t", "del"); put("v", 1)
                    }.toString())
                }
                Unit
            }
            7 -> {
                val engine = p1 as GroupEngine
                // Only a token issued for this group may be changed.
                val token = engine.meta.book.tokens[value]
                if (token == null || token.gid != key) throw GroupException("unknown")
                var book = engine.meta.book
                val current = book.tokens[value]
                if (current != null) {
                    val revoked = current.copy(revoked = true, going = emptyList())
                    // The tokens are copied into a fresh LinkedHashMap, which keeps their order
                    // and leaves the old book's map untouched.
                    val tokens = LinkedHashMap(book.tokens)
                    tokens[value!!] = revoked
                    book = book.copy(tokens = tokens)
                }
                // The new meta is stored before it is saved and listeners are notified.
                engine.meta = engine.meta.copy(book = book)
                engine.saveMeta()
                engine.notifyChanged()
                Unit
            }
            8 -> {
                val engine = p1 as GroupEngine
                val s = engine.groups[key]
                val epoch = s?.epoch ?: throw GroupException("not an admin")
                if ((engine.roleOf(key) ?: 0) < 1) {
                    throw GroupException("not an admin")
                }
                var found = false
                // Only a member of type 0 is raised to type 1. A member who is already type 1 is
                // not found, so the call throws "member".
                val promoted = (epoch.meta.members as List<KeyBundle>).map { bundle ->
                    if (GroupProtocol.toHex(bundle.key) != value || bundle.type != 0) bundle
                    else {
                        found = true
                        KeyBundle(bundle.key, 1, bundle.recipients)
                    }
                }
                if (!found) throw GroupException("member")
                engine.commitMembership(key, promoted)
                Unit
            }
            else -> {
                val engine = p1 as GroupEngine
                // Only admins of an open group set the picture.
                val s = engine.groups[key] ?: throw GroupException("group")
                val epoch = s.epoch ?: throw GroupException("group")
                if (s.closed || (engine.roleOf(key) ?: 0) < 1) {
                    throw GroupException("not an admin")
                }
                // A null value clears the picture; a non-null value must parse as a picture link.
                if (value != null && GroupProtocol.parsePictureLink(value) == null) {
                    throw GroupException("picture")
                }
                // No commit happens when the picture is unchanged. Otherwise the Roster is rebuilt
                // with every field copied and value as the new picture.
                if (value != epoch.meta.picture) {
                    engine.commitMembership(
                        key, epoch.meta.members,
                        update = { Roster(it.rootHash, it.epoch, it.prevHash, it.createdAt, it.flags, it.updatedAt, it.expiresAt, it.name, it.signature, it.members, value) },
                    )
                }
                Unit
            }
        }
    }
}
