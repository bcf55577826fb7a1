/*
 * Parses one group control link made of a fixed prefix, a key, '=' and a value, and acts on it
 * against the GroupEngine passed in when the handler is invoked as a function. After shared checks
 * on size, shape and sender, a when on the key picks one branch: welcomes, invites, join requests
 * through booking tokens, epoch help requests, leave notices or removal notices. Each branch
 * changes the engine's in-memory maps or meta first, then persists through saveGroup, saveMeta or
 * saveThread, and only then calls notifyChanged. Most rejections return silently, though the req
 * branch can still save updated request times.
 */
package app.group

import android.content.Context
import app.book.BookEditor
import app.encoding.B64
import app.dm.IdentityVerifier
import com.dalvitor.pyblock.data.groups.BookEntry
import com.dalvitor.pyblock.data.groups.GroupInvite
import com.dalvitor.pyblock.data.groups.GroupThread

/** Handles a `pyblock:group?key=value` control link received from [sender] on [device]. */
class GroupLinkHandler(
    val link: String,
    val device: String,
    val sender: String,
    val binaryPayload: Boolean,
) : (GroupEngine) -> Unit {
    /**
     * The constructor values are copied into locals that the branches read. Each early return ends
     * all handling of this one link.
     */
    override fun invoke(engine: GroupEngine) {
        val link = link
        val device = device
        val sender = sender
        val binaryPayload = binaryPayload
                // Only links starting with exactly this prefix are handled; anything else is
                // ignored without error.
                if (!link.startsWith("pyblock:group?")) return
                // The cap is measured in UTF-8 bytes, not characters, so 300 two-byte characters
                // already reach it.
                if (link.toByteArray(Charsets.UTF_8).size > 600) return
                val rest = link.substringAfter("pyblock:group?")
                // Only the first '=' splits key from value, so 'w=ab=c' gives key 'w' and value
                // 'ab=c'. A link with no '=' is dropped.
                val eq = rest.indexOf('=')
                if (eq < 0) return
                val k = rest.substring(0, eq)
                val v = rest.substring(eq + 1)
                // Drop links the host flags for this sender, and links sent by this very device.
                if (engine.host.isIdentityKnown(sender) || (sender == engine.selfIdentity() &&
                            device == engine.host.sessionStore.identity.publicKey)) return
                // The shared session store is used below in several ways: its key checks invites,
                // its events check requesters, and its lock wraps readmit and resendWelcome.
                val store = engine.host.sessionStore
                val token = v
                // Keys not listed below match no branch and are ignored.
                when (k) {
                    "w" -> {
                        // Welcome into a group we asked to join or need to rejoin.
                        val wbytes = if (!binaryPayload) null else B64.decodeOrNull(v)
                        val welcome = wbytes?.let {
                            // Parse errors are caught and turned into null, so a corrupt welcome
                            // is ignored instead of throwing out of invoke.
                            val result = runCatching {
                                GroupProtocol.parseWelcome(it)
                            }
                            if (result.isSuccess) result.getOrNull() else null
                        }
                        if (wbytes != null && welcome != null) {
                            val gid = GroupProtocol.toHex(welcome.groupId)
                            val now = engine.host.currentTimeSeconds()
                            // A closed session counts as absent, so a welcome can replace it with
                            // a new GroupSession2 below.
                            val existing = engine.groups[gid]?.takeUnless { it.closed }
                            // A request matches only if it names this group and this admin device,
                            // has not yet seen this welcome's epoch, and was never welcomed or
                            // first welcomed at most 604800 seconds ago. For example, with
                            // welcomedAt 1000, now 605800 still matches and 605801 does not.
                            val request = engine.meta.requests.firstOrNull {
                                it.gid == gid && it.adminDevice == device &&
                                    welcome.epoch !in it.epochs &&
                                    it.welcomedAt.let { at -> at == null || now - at <= 604_800L }
                            }
                            val joining = request != null
                            // A current writer of the group may also bring us to a newer
                            // epoch we recently asked for.
                            val recovering = existing?.epoch?.let { session ->
                                val bytes = GroupProtocol.fromHex(device)
                                GroupProtocol.findMemberForDevice(session.meta, bytes)
                                    ?.takeIf { it.type >= 1 }
                                    ?.let { welcome.epoch > session.meta.epoch }
                            } == true && engine.meta.needs.any {
                                it.gid == gid && it.device == device && now - it.at <= 86_400L
                            }
                            if (joining || recovering) {
                                // An open session is reused. Otherwise a fresh one is built on the
                                // shared store. maxSkipped is set from the host before the welcome
                                // is applied.
                                val session = existing ?: GroupSession2(store, welcome.groupId)
                                session.maxSkipped = engine.host.maxSize
                                try {
                                    // If applying the welcome throws, the branch returns before
                                    // any engine map is touched.
                                    session.applyWelcome(now, wbytes)
                                } catch (e: Exception) {
                                    return
                                }
                                // The session is placed in the map before saveGroup(gid) runs, and
                                // the map entry is removed again if that save reports failure.
                                engine.groups[gid] = session
                                if (engine.saveGroup(gid)) {
                                    // Every request for this group and admin device records the
                                    // welcomed epoch and keeps its first welcomedAt, so the same
                                    // epoch cannot match again. A recovery clears all need entries
                                    // for the group.
                                    engine.meta = engine.meta.copy(
                                        requests = engine.meta.requests.map {
                                            if (it.gid == gid && it.adminDevice == device) it.copy(
                                                welcomedAt = it.welcomedAt ?: now,
                                                epochs = it.epochs + welcome.epoch
                                            ) else it
                                        },
                                        needs = if (recovering) engine.meta.needs.filterNot {
                                            it.gid == gid
                                        } else engine.meta.needs
                                    )
                                    engine.saveMeta()
                                    // A new thread takes the request's name, or an empty name when
                                    // recovering. Status becomes 'entering' either way.
                                    engine.threads[gid] = (engine.threads[gid] ?: GroupThread(gid,
                                        request?.name ?: "", "entering")).copy(status = "entering")
                                    engine.saveThread(gid)
                                    engine.indexIdentities()
                                    engine.notifyChanged()
                                } else engine.groups.remove(gid)
                            }
                        }
                    }
                    "inv" -> {
                        // fetchInvite yields the decoded message and a group id, destructured
                        // below. A null result ends the branch.
                        val inv = engine.fetchInvite(token) ?: return
                        val (msg, admin) = inv
                        // allowAttempt, keyed by sender and group, is consulted before the invite
                        // contents are checked.
                        if (!engine.allowAttempt(sender, admin)) return
                        // The invite must have bit value 2 set in flags, carry a direct key equal
                        // to this store's key, name the sender as admin key and come from the
                        // sending device.
                        if ((msg.flags and 2) == 0) return
                        val invKey = msg.directKey ?: return
                        if (!invKey.contentEquals(store.key)) return
                        if (GroupProtocol.toHex(msg.adminKey) != sender) return
                        if (GroupProtocol.toHex(msg.deviceKey) != device) return
                        // Invites for groups we already belong to are dropped, and so are tokens
                        // already stored, so the same link delivered twice adds nothing.
                        if (engine.isMember(admin)) return
                        val known = engine.meta.invites.any { it.token == token }
                        if (known) return
                        // A newer invite replaces any still-open one for the same group.
                        engine.meta = engine.meta.copy(invites = (engine.meta.invites.filterNot {
                            it.gid == admin && it.state == "open"
                        } + GroupInvite(
                            token, admin, msg.groupName,
                            sender, device, engine.host.currentTimeSeconds(),
                            msg.expiresAt, "open",
                        )).takeLast(100))
                        engine.saveMeta()
                        engine.notifyChanged()
                    }
                    "req" -> {
                        // A request to join through one of our booking tokens.
                        val inv = engine.fetchInvite(token) ?: return
                        val (msg, gid) = inv
                        if (!engine.allowAttempt(sender, gid)) return
                        // The hex form of the invite id is the key of the token in the book.
                        val toHex = GroupProtocol.toHex(msg.inviteId)
                        // Only requests addressed to this device are handled.
                        if (!msg.deviceKey.contentEquals(engine.selfDevice())) return
                        // The requester passes when its device key equals its identity key.
                        // Otherwise the store's record for the sender must list this device, and
                        // the identity verifier's store must hold an entry for the sender. A
                        // sender with no record ends invoke at once through the return inside run.
                        val pairwise = device == sender || run {
                            val record = store.store.events[sender] ?: return
                            return@run record.devices.contains(device) &&
                                IdentityVerifier.INSTANCE.getStore(engine.host.context as Context).events[sender] != null
                        }
                        if (!pairwise) return
                        val session = engine.groups[gid]
                        val epoch = session?.epoch
                        // We act as admin only with an open session, a current epoch and a role of
                        // at least 1.
                        val isAdmin = (session != null && !session.closed &&
                            epoch != null && (engine.roleOf(gid) ?: 0) >= 1)
                        // Book changes go into this BookEditor first and reach engine.meta only at
                        // the save steps at the end.
                        val b = BookEditor(engine.meta.book)
                        val now = engine.host.currentTimeSeconds()
                        val memberSender = epoch?.let { e -> (e.meta.members as List<KeyBundle>).any { m ->
                            GroupProtocol.toHex(m.key) == sender
                        } } ?: false
                        val knownIdentity = engine.host.isIdentityKnown(sender)
                        val memberCount = epoch?.meta?.members?.size ?: 0
                        val asked = b.book.tokens[toHex]
                        // Checks run in this order, so the first failing one names the refusal.
                        // For example, a revoked token that has also expired gives 'revoked'.
                        val outcome = when {
                            asked == null || asked.gid != gid -> "unknown"
                            knownIdentity -> "blocked"
                            asked.revoked -> "revoked"
                            now >= asked.expires -> "expired"
                            !isAdmin -> "not-admin"
                            asked.recipient != null && sender != asked.recipient -> "not-recipient"
                            asked.asked.contains(sender) -> "repeat"
                            memberSender -> "member"
                            else -> null
                        }
                        // No refusal applied, so the request is rate-limited and then placed.
                        // asked is non-null here, because a null token already gave 'unknown'.
                        val outcome2 = outcome ?: run {
                            val asked2 = asked ?: return
                            // At most 30 requests per group within the last hour.
                            val times = b.book.times[gid].orEmpty().filter { now - it < 3_600L }
                            if (times.size >= 30) {
                                b.book = b.book.copy(times = b.book.times + (gid to times))
                                "flood"
                            } else {
                            b.book = b.book.copy(times = b.book.times + (gid to (times + now)))
                            when {
                                // Capacity checks: pending plus used slots against maxUses, the
                                // book count plus current members against 256, and for manual
                                // tokens at most 20 rows per token and 50 across the group's
                                // tokens.
                                asked2.going.size + asked2.uses >= asked2.maxUses -> "used-up"
                                b.countFor(gid) + memberCount >= 256 -> "full"
                                !asked2.auto && asked2.rows.size >= 20 -> "busy"
                                !asked2.auto && b.book.tokens.values
                                    .filter { it.gid == gid }.sumOf { it.rows.size } >= 50 -> "busy"
                                // Auto tokens add the requester to going at once. Manual tokens
                                // add a row that awaits approval. Both record the sender in asked,
                                // so a second request gives 'repeat'.
                                asked2.auto -> {
                                    val entry = BookEntry(
                                        sender, device, now
                                    )
                                    b.put(toHex, asked2.copy(
                                        asked = asked2.asked + sender, going = asked2.going + entry,
                                    ))
                                    "approve"
                                }
                                else -> {
                                    val entry = BookEntry(
                                        sender, device, now
                                    )
                                    b.put(toHex, asked2.copy(
                                        asked = asked2.asked + sender, rows = asked2.rows + entry,
                                    ))
                                    "row"
                                }
                            }
                            }
                        }
                        // Only 'approve' and 'row' save the new book. 'approve' then calls
                        // flushBook and returns without notifyChanged here.
                        if (outcome2 == "approve" || outcome2 == "row") {
                            engine.meta = engine.meta.copy(book = b.book)
                            engine.saveMeta()
                            if (outcome2 == "approve") {
                                engine.flushBook()
                                return
                            }
                            engine.notifyChanged()
                        } else {
                            // A refusal may still have updated the request times.
                            if (b.book != engine.meta.book) {
                                engine.meta = engine.meta.copy(book = b.book)
                                engine.saveMeta()
                            }
                        }
                    }
                    "need" -> {
                        // A member asks for help reaching the given epoch: "gid.epoch".
                        val parts = token.split(".")
                        if (parts.size != 2) return
                        val epoch = parts[1].toLongOrNull() ?: return
                        val gid = parts[0]
                        val session = engine.groups[gid] ?: return
                        val epoch2 = session.epoch
                        // Help comes only from an open session with a current epoch, after
                        // allowAttempt and an isHex64 check on the device.
                        if (epoch2 == null || session.closed) return
                        if (!engine.allowAttempt(sender, gid)) return
                        if (!GroupProtocol.isHex64(device)) return
                        val cache = engine.cache
                        val currentEpoch = epoch2.meta.epoch
                        // The asked epoch is compared with ours. Older means the asker fell
                        // behind, newer is ignored, and equal means the welcome is resent.
                        when {
                            epoch < currentEpoch -> {
                                val cur2 = session.epoch ?: return
                                val myRole = engine.roleOf(gid) ?: return
                                if (myRole < 1) return
                                val now = engine.host.currentTimeSeconds()
                                // This cache key allows one action per group and device within 600
                                // seconds on this path.
                                val akey = "$gid|commit|$device"
                                val last = cache[akey]
                                if (last != null && now - last < 600L) return
                                val sid = GroupProtocol.fromHex(device)
                                val asker = GroupProtocol.findMemberForDevice(cur2.meta, sid)
                                // The asking device is not in the current roster, so the members
                                // of an older epoch are checked instead.
                                if (asker == null) {
                                    // Not in the current roster: if the sender was a member at the
                                    // asked epoch, tell it that it has been removed since.
                                    val retained = session.epochsById.values + session.retiredEpochs
                                    // Both live and retired epochs are searched for a roster whose
                                    // epoch equals the asked one. The first match naming the
                                    // sender sends one removed notice and stops the loop.
                                    for (old in retained) {
                                        val roster = (old as GroupSession).meta
                                        if (roster.epoch == epoch) {
                                            val former = GroupProtocol.findMemberForDevice(roster, sid)
                                            if (former != null && GroupProtocol.toHex(former.key) == sender) {
                                                cache[akey] = now
                                                engine.host.sendGroupControl(
                                                    "pyblock:group?removed=$gid.${cur2.meta.epoch}",
                                                    sender, device, false
                                                )
                                                break
                                            }
                                        }
                                    }
                                    // The branch ends here whether or not a notice was sent.
                                    return
                                }
                                // The asker's device must map to the sender's key in the current
                                // roster, and syncGroups must return true.
                                if (GroupProtocol.toHex(asker.key) != sender || !engine.host.syncGroups()) return
                                // When our device equals the current epoch's nonce, the sender is
                                // readmitted under the store lock. An exception or a failed save
                                // returns before the cache is stamped.
                                if (cur2.nonce.contentEquals(engine.selfDevice())) {
                                    val messages = runCatching {
                                        store.runLocked { engine.readmit(session, sid, now) }
                                    }.getOrNull() as List<*>?
                                    if (messages == null || !engine.saveGroup(gid)) return
                                    cache[akey] = now
                                    engine.host.publishEvents(messages)
                                    engine.recordNeedAnswered(gid, sender, device)
                                    return
                                }
                                // Otherwise a membership commit is made with the current members.
                                // A role other than 2 commits only when the roster has no type-2
                                // member. The cache is stamped before the commit, so a failing
                                // commit still blocks this path for 600 seconds.
                                val members = cur2.meta.members
                                val hasWriter = (members as List<KeyBundle>).any { it.type == 2 }
                                if (myRole != 2 && hasWriter) return
                                cache[akey] = now
                                try {
                                    engine.commitMembership(gid, members)
                                } catch (e: Exception) {
                                    return
                                }
                                engine.recordNeedAnswered(gid, sender, device)
                            }
                            // A device asking for an epoch newer than ours gets no answer.
                            epoch > epoch2.meta.epoch -> return
                            else -> {
                                // At most one answer per group, epoch and device every ten minutes.
                                val rkey = "$gid|$epoch|$device"
                                // The && is evaluated before the ||, so the branch returns either
                                // after a recent answer or when syncGroups is false.
                                val reNow = engine.host.currentTimeSeconds()
                                val last = cache[rkey]
                                if (last != null && reNow - last < 600L || !engine.host.syncGroups()) return
                                val messages = runCatching {
                                    store.runLocked { engine.resendWelcome(session, device, epoch, reNow) }
                                }.getOrNull() as List<*>?
                                if (messages == null || !engine.saveGroup(gid)) return
                                // The cache is stamped only after a successful save, and the
                                // messages are published afterwards.
                                cache[rkey] = reNow
                                engine.host.publishEvents(messages)
                            }
                        }
                    }
                    "leave" -> {
                        // The value is the 32-character lowercase hex group id.
                        if (token.length != 32) return
                        // Only lowercase hex digits pass, so an uppercase id is rejected.
                        if (!token.all { it in '0'..'9' || it in 'a'..'f' }) return
                        val session = engine.groups[token] ?: return
                        val epoch = session.epoch
                        if (epoch == null || !engine.allowAttempt(sender, token)) return
                        if (!GroupProtocol.isHex64(device)) return
                        // The leaving device must be listed in the current roster under the
                        // sender's key.
                        val member = GroupProtocol.findMemberForDevice(epoch.meta, GroupProtocol.fromHex(device))
                        if (member == null || GroupProtocol.toHex(member.key) != sender) return
                        // putIfAbsent keeps the time of the first leave from a sender, so repeats
                        // do not move it. processLeaves then acts on the group's collected leaves.
                        engine.leaves.getOrPut(token) { HashMap() }
                            .putIfAbsent(sender, engine.host.currentTimeSeconds())
                        engine.processLeaves(token)
                    }
                    "removed" -> {
                        // A writer announces that we were removed after the given epoch: "gid.epoch".
                        val parts = token.split(".")
                        if (parts.size != 2) return
                        val epoch = parts[1].toLongOrNull() ?: return
                        val gid = parts[0]
                        val session = engine.groups[gid] ?: return
                        if (!engine.allowAttempt(sender, gid)) return
                        if (!GroupProtocol.isHex64(device)) return
                        // The remover's identity is read from the current roster before the
                        // session is closed and is used for the thread line.
                        val remover = session.epoch?.let { e ->
                            GroupProtocol.findMemberForDevice(e.meta, GroupProtocol.fromHex(device))
                                ?.let { GroupProtocol.toHex(it.key) }
                        }
                        val sid = GroupProtocol.fromHex(device)
                        val current = session.epoch ?: return
                        val member = GroupProtocol.findMemberForDevice(current.meta, sid)
                        // The notice is accepted only from a roster member of type at least 1, and
                        // only for an epoch above ours.
                        if (member == null || member.type < 1 || epoch <= current.meta.epoch) return
                        session.close()
                        engine.saveGroup(gid)
                        var thread = engine.threads[gid] ?: GroupThread(gid, "", "removed")
                        // The epoch's tag, if present, is removed from TagRegistry after the close
                        // and save.
                        session.epoch?.meta?.tag?.let { TagRegistry.remove(it) }
                        if (thread.status == "maybe") {
                            // Drop the latest "maybe removed" notice now that it is certain.
                            val index = thread.lines.indexOfLast { it.sys == "maybe-removed" }
                            if (index >= 0) {
                                thread = thread.copy(lines = thread.lines.filterIndexed { i, _ -> i != index })
                            }
                        }
                        // The thread ends as 'removed', with a system line that names the remover
                        // when one was found.
                        val removed = thread.copy(status = "removed")
                        engine.threads[gid] = if (remover != null)
                            GroupEngine.addSystemLine(removed, "you-removed-by", remover,
                                engine.host.currentTimeSeconds())
                        else
                            GroupEngine.addSystemLine(removed, "you-removed", null,
                                engine.host.currentTimeSeconds())
                        engine.saveThread(gid)
                        engine.indexIdentities()
                        engine.notifyChanged()
                    }
            }
    }
}
