/*
 * Dispatches a single-argument callback by the index fixed at construction. Indices 0 through 20
 * treat the argument as a Compose semantics receiver and set its content description to the
 * captured string. Indices 21 through 26 and every other index treat it as a GroupEngine and run a
 * group operation keyed by that string. The group branches read and replace the engine's meta,
 * groups and threads, persist through saveMeta, saveGroup or saveThread, and then call
 * notifyChanged. Failures throw GroupException with a short reason before any state is written,
 * except in the leave path, which swallows failures of its leave broadcast.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.encoding.B64
import app.group.GroupEngine
import app.group.GroupException
import app.group.GroupProtocol
import app.group.SessionStore
import com.dalvitor.pyblock.data.groups.GroupRequest
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// One-argument callbacks sharing a class; [index] selects the action, [arg1] is the captured string.

class GroupActionFunction(val arg1: String?, val index: Int) : W3.c_2 {
        // Callers take it as W3.c_2, whose g is the R8 name of invoke.
        override fun g(p1: Any?): Any? = invoke(p1)


        /**
         * Returns Unit for every index. A wrong argument type fails at its cast with
         * ClassCastException, and a null arg1 fails the String cast in every branch except the
         * default one.
         */
        override fun invoke(it: Any?): Any? {
            when (index) {
                // Indices 0 to 7, 10 and 12 to 20 are identical: each only replaces the receiver's
                // content description with arg1.
                0 -> {
                    val m = it as SemanticsPropertyReceiver
                    m.contentDescription = arg1 as String
                    return Unit
                }
                1 -> {
                    val m = it as SemanticsPropertyReceiver
                    m.contentDescription = arg1 as String
                    return Unit
                }
                2 -> {
                    val m = it as SemanticsPropertyReceiver
                    m.contentDescription = arg1 as String
                    return Unit
                }
                3 -> {
                    val m = it as SemanticsPropertyReceiver
                    m.contentDescription = arg1 as String
                    return Unit
                }
                4 -> {
                    val m = it as SemanticsPropertyReceiver
                    m.contentDescription = arg1 as String
                    return Unit
                }
                5 -> {
                    val m = it as SemanticsPropertyReceiver
                    m.contentDescription = arg1 as String
                    return Unit
                }
                6 -> {
                    val m = it as SemanticsPropertyReceiver
                    m.contentDescription = arg1 as String
                    return Unit
                }
                7 -> {
                    val m = it as SemanticsPropertyReceiver
                    m.contentDescription = arg1 as String
                    return Unit
                }
                8 -> {
                    val m = it as SemanticsPropertyReceiver
                    m.contentDescription = arg1 as String
                    n1.t_2.g(m, 0)
                    return Unit
                }
                9 -> {
                    val m = it as SemanticsPropertyReceiver
                    // Unlike indices 8 and 11, which make their extra call after assigning the
                    // description, this branch makes it before.
                    n1.t_2.d(m)
                    m.contentDescription = arg1 as String
                    return Unit
                }
                10 -> {
                    val m = it as SemanticsPropertyReceiver
                    m.contentDescription = arg1 as String
                    return Unit
                }
                11 -> {
                    val m = it as SemanticsPropertyReceiver
                    m.contentDescription = arg1 as String
                    n1.t_2.g(m, 0)
                    return Unit
                }
                12 -> {
                    val m = it as SemanticsPropertyReceiver
                    m.contentDescription = arg1 as String
                    return Unit
                }
                13 -> {
                    val m = it as SemanticsPropertyReceiver
                    m.contentDescription = arg1 as String
                    return Unit
                }
                14 -> {
                    val m = it as SemanticsPropertyReceiver
                    m.contentDescription = arg1 as String
                    return Unit
                }
                15 -> {
                    val m = it as SemanticsPropertyReceiver
                    m.contentDescription = arg1 as String
                    return Unit
                }
                16 -> {
                    val m = it as SemanticsPropertyReceiver
                    m.contentDescription = arg1 as String
                    return Unit
                }
                17 -> {
                    val m = it as SemanticsPropertyReceiver
                    m.contentDescription = arg1 as String
                    return Unit
                }
                18 -> {
                    val m = it as SemanticsPropertyReceiver
                    m.contentDescription = arg1 as String
                    return Unit
                }
                19 -> {
                    val m = it as SemanticsPropertyReceiver
                    m.contentDescription = arg1 as String
                    return Unit
                }
                20 -> {
                    val m = it as SemanticsPropertyReceiver
                    m.contentDescription = arg1 as String
                    return Unit
                }
                // Re-commits the current epoch's member list unchanged. The caller must hold role
                // 1 or higher, and a missing role counts as 0, so a user with no role is rejected
                // as not an admin.
                21 -> {
                    val eng = it as GroupEngine
                    val gid = arg1 as String
                    // A group with no session, or a session with no epoch, fails here before the
                    // role check runs.
                    val e = eng.groups[gid]?.epoch ?: throw GroupException("group")
                    if ((eng.roleOf(gid) ?: 0) < 1) throw GroupException("not an admin")
                    eng.commitMembership(gid, e.meta.members)
                    return Unit
                }
                // Drops the group directly, with none of the role or last-admin checks that index
                // 23 applies.
                22 -> {
                    val eng = it as GroupEngine
                    val gid = arg1 as String
                    eng.removeGroup(gid)
                    return Unit
                }
                // Leaves a group. Others are notified only when the session is open, has an epoch
                // and this device maps to a member. In every case, including a null or closed
                // session, the group is removed locally at the end.
                23 -> {
                    val eng = it as GroupEngine
                    val gid = arg1 as String
                    val session = eng.groups[gid]
                    val e = session?.epoch
                    val myKb = if (e != null) GroupProtocol.findMemberForDevice(e.meta, eng.selfDevice()) else null
                    if (session != null && !session.closed && e != null && myKb != null) {
                        // canLeave is checked before any membership change or send, so a refused
                        // leave throws and the group stays stored.
                        if (!eng.canLeave(gid)) throw GroupException("last admin")
                        val e1 = e.meta
                        // With only this member left there is nobody to notify, so a one-member
                        // group skips every send and goes straight to removal.
                        if (e1.members.size > 1) {
                            // Type 1 or higher marks an admin, matching the role threshold in
                            // index 21. An admin rewrites membership itself, while a plain member
                            // notifies the admins instead.
                            if (myKb.type >= 1) {
                                // Admin applies membership to local state here.
                                val newMembers = (e1.members as List<app.group.KeyBundle>).filter { m -> !m.key.contentEquals(myKb.key) }
                                eng.commitMembership(gid, newMembers)
                            } else {
                                val host = eng.host
                                // The encrypted leave event is built only when syncGroups returns
                                // true. The direct links below are sent either way.
                                if (host.syncGroups()) {
                                    // Any failure while building, sealing, saving or publishing is
                                    // swallowed here, so the leave still goes on to the links and
                                    // the removal.
                                    runCatching {
                                        // The plaintext is a JSON object holding the time in
                                        // seconds, the type leave and version 1, encoded as UTF-8
                                        // before sealing.
                                        val inner = buildJsonObject { put("at", host.currentTimeSeconds()); put("t", "leave"); put("v", 1) }
                                        val payload = inner.toString().toByteArray(Charsets.UTF_8)
                                        // Encryption runs while holding DmStore.lock. The current
                                        // time is read again here rather than reusing the value in
                                        // the payload.
                                        val sealed = synchronized(app.dm.DmStore.lock) { session.encrypt(payload, eng.host.currentTimeSeconds(), eng.retryTask, "l") }
                                        // Events are published only after saveGroup returns true,
                                        // so nothing is sent for a session state that failed to
                                        // persist.
                                        if (eng.saveGroup(gid)) host.publishEvents(sealed.events)
                                    }
                                }
                                // Send a leave link to every admin device
                                for (m in e1.members as List<app.group.KeyBundle>) {
                                    // Non-admin members are skipped. Each admin gets one link per
                                    // recipient entry, so an admin with three entries receives
                                    // three links.
                                    if (m.type < 1) continue
                                    for (dh in m.recipients as List<ByteArray>) {
                                        val url = "pyblock:group?leave=$gid"
                                        // Key and device bytes are hex-encoded for
                                        // sendGroupControl, and its result is not checked here.
                                        host.sendGroupControl(url, GroupProtocol.toHex(m.key), GroupProtocol.toHex(dh), false)
                                    }
                                }
                            }
                        }
                    }
                    eng.removeGroup(gid)
                    return Unit
                }
                // Accepts a stored invite by id. Only an open invite counts, and it must be
                // unexpired; an expiry equal to the current second already counts as expired.
                24 -> {
                    val eng = it as GroupEngine
                    val id = arg1 as String
                    val inv = eng.meta.invites.find { i -> i.id == id && i.state == "open" } ?: throw GroupException("invite")
                    if (inv.expires <= eng.host.currentTimeSeconds()) throw GroupException("expired")
                    // A token that is not valid Base64 fails with token. resolveInvite is then
                    // given the same token inside a t link to obtain its token id.
                    val token = B64.decodeOrNull(inv.token) ?: throw GroupException("token")
                    val tok = eng.resolveInvite("pyblock:group?t=" + inv.token).tokenId ?: throw GroupException("token")
                    val url = GroupProtocol.buildInviteLink(token, "req")
                    // A failed send throws dm before meta is touched, so the invite stays open and
                    // can be accepted again.
                    if (!eng.host.sendGroupControl(url, inv.admin, inv.adminDevice, false)) {
                        throw GroupException("dm")
                    }
                    // Meta is replaced as a whole copy. The invite moves to accepted, and every
                    // earlier request for the same gid is dropped before the new one is appended,
                    // so that gid ends with exactly one request.
                    eng.meta = eng.meta.copy(
                        invites = eng.meta.invites.map { i -> if (i.id == id && i.state == "open") i.copy(state = "accepted") else i },
                        requests = eng.meta.requests.filter { r -> r.gid != inv.gid } + GroupRequest(
                            inv.gid, tok, inv.admin, inv.adminDevice,
                            eng.host.currentTimeSeconds(), inv.name))
                    // Listeners are notified only after meta has been saved.
                    eng.saveMeta(); eng.notifyChanged()
                    return Unit
                }
                // Declining changes nothing when no open invite has this id, so a repeated or
                // stale decline neither saves nor notifies.
                25 -> {
                    val eng = it as GroupEngine
                    val id = arg1 as String
                    if (eng.meta.invites.any { i -> i.id == id && i.state == "open" }) {
                        eng.meta = eng.meta.copy(invites = eng.meta.invites.map { i ->
                            if (i.id == id && i.state == "open") i.copy(state = "declined") else i })
                        eng.saveMeta(); eng.notifyChanged()
                    }
                    return Unit
                }
                // Requests to join from a raw invite link, with no stored invite to mark. Any
                // resolve state other than ok throws with the reason, or with the state itself
                // when no reason is given.
                26 -> {
                    val eng = it as GroupEngine
                    val raw = arg1 as String
                    val preview = eng.resolveInvite(raw)
                    if (preview.state != "ok") throw GroupException(preview.reason ?: preview.state)
                    val tok = B64.decodeOrNull(preview.token) ?: throw GroupException("token")
                    val url = GroupProtocol.buildInviteLink(tok, "req")
                    if (!eng.host.sendGroupControl(url, preview.admin, preview.adminDevice, false)) {
                        throw GroupException("dm")
                    }
                    // Uses the same replace-then-append as index 24, with the token id taken from
                    // the preview.
                    eng.meta = eng.meta.copy(requests = eng.meta.requests.filter { r -> r.gid != preview.gid } + GroupRequest(
                        preview.gid, preview.tokenId, preview.admin, preview.adminDevice,
                        eng.host.currentTimeSeconds(), preview.name))
                    eng.saveMeta(); eng.notifyChanged()
                    return Unit
                }
                else -> {
                    // The default branch opens a thread. A null arg1 sets openGid to null and
                    // skips the unread reset.
                    val gid = arg1
                    val eng = it as GroupEngine
                    eng.openGid = gid
                    gid?.let { id ->
                        eng.threads[id]?.let { w ->
                            if (w.unread != 0) { eng.threads[id] = w.copy(unread = 0); eng.saveThread(id); eng.notifyChanged() }
                        }
                    }
                    return Unit
                }
            }
        }
    }
