package app.group

import app.canary.ScreenLambda
import app.dm.NostrEvent
import app.util3.MultiHolder
import com.dalvitor.pyblock.data.groups.GroupEngineMeta
import com.dalvitor.pyblock.data.groups.GroupLine
import com.dalvitor.pyblock.data.groups.GroupThread
import com.dalvitor.pyblock.data.mesh.NoiseState
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/**
 * The encrypted groups' engine: the groups this device is in (group id hex to its GroupSession2),
 * their threads, and the engine's meta (invites, requests, invite book) over its host (context,
 * clock, randomness, session store, relays). Every call runs on GroupSyncManager's group thread,
 * which keeps the loaded engine in GroupSyncManager.groupState. State is kept in the group prefs
 * ("pyblock_groups_sec", the store GroupStateCodec.clearStore clears): "meta", "gids", and per
 * group "group.<gid>" (GroupStateCodec's format) and "thread.<gid>".
 */
class GroupEngine(@JvmField val host: MultiHolder) {
    /** Group id hex to the group's state. */
    @JvmField
    val groups = LinkedHashMap<String, GroupSession2>()

    /** Group id hex to the group's thread. */
    @JvmField
    val threads = LinkedHashMap<String, GroupThread>()

    @JvmField
    var meta = GroupEngineMeta()

    /** Identity hex to the gids of the open groups it is a member of (indexIdentities). */
    @JvmField
    var roster: Map<String, Set<String>> = emptyMap()

    /** Carrier events whose frame waits for keys (outcome "pending"); maintain tries them again. */
    @JvmField
    val pending = ArrayList<NostrEvent>()

    /** Events handed to the relays by publish, event id to event. */
    @JvmField
    val outbox = LinkedHashMap<String, NostrEvent>()

    /** Ids of the carrier events already handled. */
    @JvmField
    val inbox = LinkedHashSet<String>()

    /** Line id to the identities that have acknowledged it. */
    @JvmField
    val receipts = HashMap<String, MutableSet<String>>()

    /** The last control stamp per group, line and kind (stamp). */
    @JvmField
    val invites = HashMap<String, Long>()

    /** The group whose thread is open: its lines do not count as unread. */
    @JvmField
    var openGid: String? = null

    /** Answer stamps of the "need" controls ("gid|commit|device", "gid|epoch|device"), in seconds. */
    @JvmField
    val cache = HashMap<String, Long>()

    /** Group id to the members (identity hex) that asked to leave it, with when; processLeaves commits them out. */
    @JvmField
    val leaves = HashMap<String, HashMap<String, Long>>()

    /** Times of the control links taken per sender and group (allowAttempt). */
    private val attempts = HashMap<String, ArrayList<Long>>()

    /** The labelled random draws the group crypto takes (random bytes of the asked size). */
    @JvmField
    val retryTask = ScreenLambda(13, this)

    /** Told after every change of the group list or a group's state. */
    @JvmField
    var changeListener: W3.a_2? = null

    /** Told of each line received in a group thread (group id, line). */
    @JvmField
    var lineListener: W3.e? = null

    private val prefs get() = app.account.SecurePrefsStore.rawPrefs(host.context, "pyblock_groups_sec", "pyblock_groups_sec_legacy", false)

    /** Runs [block] under the DM store lock the group keys share (SessionStore.runLocked). */
    private inline fun locked(crossinline block: () -> Any?): Any? =
        host.sessionStore.runLocked(object : functions.ActionCallback {
            override fun invoke(): Any? = block()
        })

    fun notifyChanged() {
        listen(false)
        changeListener?.a()
    }

    /** This device's member key (the account identity), hex. */
    fun selfIdentity(): String = GroupProtocol.toHex(host.sessionStore.key)

    /** This device's key. */
    fun selfDevice(): ByteArray = GroupProtocol.fromHex(host.sessionStore.identity.publicKey)

    /** The current roster of an open group. */
    fun stateOf(gid: String): Roster? = groups[gid]?.takeUnless { it.closed }?.epoch?.meta

    /** This device's role in the group: 0 member, 1 admin, 2 creator; null when not listed. */
    fun roleOf(gid: String): Int? {
        val roster = stateOf(gid) ?: return null
        return GroupProtocol.findMemberForDevice(roster, selfDevice())?.type
    }

    fun findLine(gid: String, ref: String?): GroupLine? = threads[gid]?.lines?.firstOrNull { it.id == ref }

    /**
     * The time of a control on line [ref]: now, but always after the line itself and after the
     * last control of the same [kind] on it, so controls apply in order.
     */
    fun stamp(gid: String, ref: String, kind: String): Long {
        val key = "$gid/$ref/$kind"
        val floor = maxOf((findLine(gid, ref)?.at ?: 0L) + 1, (invites[key] ?: 0L) + 1)
        val at = maxOf(host.currentTimeSeconds(), floor)
        invites[key] = at
        return at
    }

    /** Loads meta, groups and threads from the group prefs. */
    fun load() {
        val p = prefs
        meta = p.getString("meta", null)?.let { runCatching { JSON.decodeFromString(GroupEngineMeta.serializer(), it) }.getOrNull() } ?: GroupEngineMeta()
        val gids = p.getString("gids", null)?.let { runCatching { Json.parseToJsonElement(it).jsonArray.map { e -> e.jsonPrimitive.content } }.getOrNull() } ?: emptyList()
        for (gid in gids) {
            val group = p.getString("group.$gid", null)?.let {
                runCatching { GroupStateCodec.decodeGroup(Json.parseToJsonElement(it).jsonObject, host.sessionStore) }.getOrNull()
            } ?: continue
            groups[gid] = group
            p.getString("thread.$gid", null)?.let { runCatching { JSON.decodeFromString(GroupThread.serializer(), it) }.getOrNull() }?.let { threads[gid] = it }
        }
        indexIdentities()
        notifyChanged()
    }

    fun saveMeta(): Boolean = runCatching { prefs.edit().putString("meta", JSON.encodeToString(GroupEngineMeta.serializer(), meta)).commit() }.getOrDefault(false)

    fun saveThread(gid: String): Boolean {
        val thread = threads[gid] ?: return false
        return runCatching { prefs.edit().putString("thread.$gid", JSON.encodeToString(GroupThread.serializer(), thread)).commit() }.getOrDefault(false)
    }

    /** Writes the group's state; false when it could not be written. */
    fun saveGroup(gid: String): Boolean {
        val group = groups[gid] ?: return false
        return runCatching {
            prefs.edit().putString("group.$gid", encodeGroup(group).toString())
                .putString("gids", JsonArray(groups.keys.map { JsonPrimitive(it) }).toString()).commit()
        }.getOrDefault(false)
    }

    /** Forgets a group: its keys are wiped, its state and thread removed. */
    fun removeGroup(gid: String) {
        groups.remove(gid)?.close()
        threads.remove(gid)
        runCatching {
            prefs.edit().remove("group.$gid").remove("thread.$gid")
                .putString("gids", JsonArray(groups.keys.map { JsonPrimitive(it) }).toString()).commit()
        }
        indexIdentities()
        notifyChanged()
    }

    /** Whether this device may leave: a group keeps at least one admin while others remain. */
    fun canLeave(gid: String): Boolean {
        val roster = stateOf(gid) ?: return true
        val me = selfIdentity()
        if ((roleOf(gid) ?: 0) < 1 || roster.members.size <= 1) return true
        return (roster.members as List<KeyBundle>).any { it.type >= 1 && GroupProtocol.toHex(it.key) != me }
    }

    /** Rebuilds [roster] from the open groups' current rosters. */
    fun indexIdentities() {
        val index = HashMap<String, MutableSet<String>>()
        for ((gid, group) in groups) {
            if (group.closed) continue
            val members = group.epoch?.meta?.members ?: continue
            for (m in members as List<KeyBundle>) index.getOrPut(GroupProtocol.toHex(m.key)) { LinkedHashSet() }.add(gid)
        }
        roster = index
        // the members' DM prekeys, which carry this device's sender keys to them, are fetched where unknown
        host.requestKeys(index.keys.filter { it != selfIdentity() && host.sessionStore.findPeerKeys(it) == null })
    }

    /**
     * Sends one group payload ([json], the inner JSON of a line or control) to the group: it is
     * encrypted on the current epoch, the state saved and the frames published. The sender's
     * own copy is applied at once (relays echo it back as "own").
     */
    fun sendMessage(gid: String, json: String) {
        val group = groups[gid]?.takeUnless { it.closed } ?: throw GroupException("group")
        if (group.epoch == null) throw GroupException("group")
        val now = host.currentTimeSeconds()
        val report = locked { group.encrypt(json.toByteArray(Charsets.UTF_8), now, retryTask, "m") } as SyncReport
        if (!saveGroup(gid)) throw GroupException("store")
        host.publishEvents(report.events)
        applyInner(gid, selfIdentity(), report.source ?: return, json, now, group.epoch?.meta?.updatedAt)
    }

    /**
     * Commits a new epoch with [members] (and the roster changes given): the roster is signed,
     * its commit framed for the new epoch's devices, and the frames published.
     */
    fun commitMembership(
        gid: String,
        members: List<*>,
        update: ((Roster) -> Roster)? = null,
        disappearing: Long? = null,
        flags: Int? = null,
    ) {
        val group = groups[gid]?.takeUnless { it.closed } ?: throw GroupException("group")
        val current = group.epoch ?: throw GroupException("group")
        val store = host.sessionStore
        val now = host.currentTimeSeconds()
        val old = current.meta
        var next = Roster(
            old.rootHash, old.epoch + 1, current.groupId, now,
            flags ?: old.flags, disappearing ?: old.updatedAt, old.expiresAt, old.name, old.signature, old.members, old.picture,
        ).withMembers(members)
        if (update != null) next = update(next)
        val rosterBytes = GroupProtocol.encodeRoster(next)
        val me = selfDevice()
        val label = "c/$gid/${next.epoch}"
        val sig = GroupProtocol.signRoster(rosterBytes, store.identity.privateKey, retryTask.f("$label/aux", 32) as ByteArray)
        val account = app.util4.SharedHelpers.deriveAccountKey(retryTask, "$label/gs", next)
        val commit = GroupProtocol.encodeEventList(sig, account, resolveContacts((members as List<KeyBundle>).map { GroupProtocol.toHex(it.key) }))
        val fresh = GroupSession(next, rosterBytes, me, account, now)
        val frames = locked {
            val sent = group.distribute(2, next, commit, now, retryTask, "$label/commit", listOf(current, fresh))
            group.startEpoch(next, rosterBytes, me, account, now).hash = commit
            sent
        } as lang.Pair
        if (!saveGroup(gid)) throw GroupException("store")
        host.publishEvents(frames.first as List<*>)
        indexIdentities()
        // the group relay subscription follows the new epoch's route tags
        listen(false)
        notifyChanged()
    }

    /** Adds [identity] (hex) to the group with its known devices. */
    fun addMember(gid: String, identity: String) {
        val roster = stateOf(gid) ?: throw GroupException("group")
        if ((roleOf(gid) ?: 0) < 1) throw GroupException("not an admin")
        val members = roster.members as List<KeyBundle>
        if (members.any { GroupProtocol.toHex(it.key) == identity }) return
        val devices = host.sessionStore.store.devicesOf(identity)
        if (devices.isEmpty()) throw GroupException("devices")
        commitMembership(gid, members + KeyBundle(GroupProtocol.fromHex(identity), 0, devices.map { GroupProtocol.fromHex(it) }))
        recordChange(gid, identity, devices, true)
    }

    /** Notes a membership change in the meta's change list. */
    fun recordChange(gid: String, identity: String?, devices: List<String>, added: Boolean) {
        val roster = stateOf(gid)
        val change = com.dalvitor.pyblock.data.groups.GroupChange(
            gid, identity ?: "", devices, roster?.epoch ?: 0L, roster?.let { GroupProtocol.toHex(it.rootHash) } ?: "",
            host.currentTimeSeconds(), added,
        )
        meta = meta.copy(changes = (meta.changes + change).takeLast(200))
        saveMeta()
    }

    /** The signed device-list events of [identities] (hex, or the members' key bundles) that a new roster carries. */
    fun resolveContacts(identities: List<*>): ArrayList<Any?> {
        val store = host.sessionStore.store
        return ArrayList(identities.mapNotNull { store.signed[(it as? KeyBundle)?.let { b -> GroupProtocol.toHex(b.key) } ?: it as String] })
    }

    /**
     * What the group link [raw] offers ("ok": its group, name, admin and device, expiry, whether
     * joins are approved automatically, the token and its id), or why it can't be used ("invalid").
     */
    fun resolveInvite(raw: String): GroupLinkPreview {
        val link = raw.trim()
        val t = try {
            GroupLinkParser.parseGroupLink(link, host.currentTimeSeconds(), LinkedHashMap<Any?, Any?>(), host.sessionStore.key).token
        } catch (e: GroupException) {
            return GroupLinkPreview(e.message ?: "link")
        }
        return GroupLinkPreview(
            "ok", null, link.substringAfter("?t="), GroupProtocol.toHex(t.groupId), t.groupName ?: "", GroupProtocol.toHex(t.adminKey),
            GroupProtocol.toHex(t.deviceKey), t.expiresAt, (t.flags and 1) != 0, GroupProtocol.toHex(t.inviteId),
        )
    }

    /** The invite token [token] (base64url, as a group link carries it) with its group id hex, or null when it does not verify. */
    fun fetchInvite(token: String): Pair<GroupToken, String>? {
        val t = runCatching {
            GroupProtocol.parseGroupLink("pyblock:group?t=$token", host.currentTimeSeconds(), LinkedHashMap<String, Any?>(host.sessionStore.store.events))
        }.getOrNull() ?: return null
        return t to GroupProtocol.toHex(t.groupId)
    }

    /** Whether a control link from [sender] about [key] is taken: at most 20 a minute for each sender and group. */
    fun allowAttempt(sender: String, key: String): Boolean {
        val now = host.currentTimeSeconds()
        val times = attempts.getOrPut("$sender|$key") { ArrayList() }
        times.removeAll { now - it >= 60L }
        if (times.size >= 20) return false
        times.add(now)
        return true
    }

    /** Whether this device is in the open group [gid]. */
    fun isMember(gid: String): Boolean = roleOf(gid) != null

    /**
     * Welcomes the approved joiners waiting in the book: in each group this device administers,
     * one commit adds those whose device lists are known and whom a sealed DM reaches (the others'
     * keys are asked for), each token counts them as used, and each joiner's devices get the
     * welcome ("pyblock:group?w=") as a direct message.
     */
    fun flushBook() {
        for (gid in meta.book.tokens.values.filter { it.going.isNotEmpty() }.map { it.gid }.distinct()) {
            val roster = stateOf(gid) ?: continue
            if ((roleOf(gid) ?: 0) < 1) continue
            val members = roster.members as List<KeyBundle>
            val asked = meta.book.tokens.values.filter { it.gid == gid }.flatMap { it.going }.map { it.identity }.distinct()
                .filter { id -> members.none { GroupProtocol.toHex(it.key) == id } }
                .associateWith { host.sessionStore.store.devicesOf(it) }
            // joiners whose device lists are unknown, or whom no sealed DM (a session or their
            // prekey) can reach with the welcome, wait for them (the chat's relays are asked)
            val joiners = asked.filter { (id, devices) -> devices.isNotEmpty() && app.dm.DmStore.isEncryptionActive(host.context.applicationContext as android.app.Application, id) }
            host.requestKeys(asked.keys - joiners.keys)
            if (joiners.isEmpty()) continue
            commitMembership(gid, members + joiners.map { (id, devices) -> KeyBundle(GroupProtocol.fromHex(id), 0, devices.map { GroupProtocol.fromHex(it) }) })
            meta = meta.copy(book = meta.book.copy(tokens = meta.book.tokens.mapValues { (_, t) ->
                val welcomed = t.going.filter { t.gid == gid && it.identity in joiners }
                t.copy(going = t.going - welcomed.toSet(), uses = t.uses + welcomed.size)
            }))
            saveMeta()
            val epoch = groups[gid]!!.epoch!!
            val welcome = "pyblock:group?w=" + GroupLinkParser.encodeUrl(encodeWelcome(epoch.meta.rootHash, epoch.meta.epoch, epoch.token!!, epoch.groupId))
            for ((id, devices) in joiners) {
                recordChange(gid, id, devices, true)
                for (device in devices) host.sendGroupControl(welcome, id, device, true)
            }
        }
        notifyChanged()
    }

    /** The current epoch's commit framed again on the group's active epochs, for a member device that missed it. */
    fun readmit(session: GroupSession2, device: ByteArray, now: Long): List<*> =
        reframeCommit(session, session.epoch, session.activeEpochs(), now)

    /** The commit of [epoch] framed again on that epoch, for a [device] that was welcomed to it and awaits its roster. */
    fun resendWelcome(session: GroupSession2, device: String, epoch: Long, now: Long): List<*> {
        val e = session.epochsById[epoch] as GroupSession?
        return reframeCommit(session, e, listOfNotNull(e), now)
    }

    private fun reframeCommit(session: GroupSession2, epoch: GroupSession?, on: List<*>, now: Long): List<*> {
        val commit = epoch?.hash ?: throw GroupException("commit")
        val label = "r/${GroupProtocol.toHex(session.identity)}/${epoch.meta.epoch}/$now"
        return session.distribute(2, epoch.meta, commit, now, retryTask, label, on).first as List<*>
    }

    /** Notes an answered "need" of [identity]'s [device] in the meta's change list. */
    fun recordNeedAnswered(gid: String, identity: String, device: String) = recordChange(gid, identity, listOf(device), true)

    /** Commits the members that asked to leave [gid] out of it, when this device is an admin there; otherwise they wait. */
    fun processLeaves(gid: String) {
        val asked = leaves[gid] ?: return
        val roster = stateOf(gid) ?: return
        if ((roleOf(gid) ?: 0) < 1) return
        leaves.remove(gid)
        val members = roster.members as List<KeyBundle>
        val leaving = members.filter { GroupProtocol.toHex(it.key) in asked.keys }
        if (leaving.isEmpty()) return
        commitMembership(gid, members.filter { it !in leaving })
        for (m in leaving) recordChange(gid, GroupProtocol.toHex(m.key), (m.recipients as List<ByteArray>).map { GroupProtocol.toHex(it) }, false)
    }

    /** Publishes the invite book (the meta is saved; the book travels with the next commit). */
    fun publishBook() {
        saveMeta()
        notifyChanged()
    }

    /**
     * Handles one carrier event from the relays (kind 5374): the group whose route tags (its
     * active epochs', or an awaited welcome's) hold the event's g tag takes it
     * (MeshActionRunner's event step), and what it yields is applied. True when a group's state
     * changed.
     */
    fun onEvent(ev: NostrEvent, live: Boolean): Boolean {
        if (ev.id in inbox) return false
        val tag = (ev.tags as List<*>).map { it as List<*> }.firstOrNull { it.size > 1 && it[0] == "g" }?.get(1) as? String ?: return false
        val now = host.currentTimeSeconds()
        for ((gid, group) in groups) {
            if (group.closed || group.keyIndex(now)[tag] == null) continue
            inbox.add(ev.id)
            var changed = false
            for (outcome in com.dalvitor.pyblock.ui.blake.MeshActionRunner(group, ev, this, false).a() as List<GroupOutcome>) {
                when (outcome.code) {
                    "msg" -> applyInner(gid, outcome.from ?: continue, outcome.id ?: ev.id, outcome.inner ?: continue, ev.createdAt, outcome.ttl)
                    "commit", "fork-switch", "skdm" -> changed = true
                }
            }
            // the welcomed roster arrived: the joined group's thread is entered
            val thread = threads[gid]
            if (thread?.status == "entering" && group.epoch != null) {
                threads[gid] = thread.copy(status = "active")
                saveThread(gid)
            }
            saveGroup(gid)
            if (changed) {
                indexIdentities()
                listen(false)
                notifyChanged()
            }
            return changed
        }
        return false
    }

    /**
     * Applies one inner payload to the group's thread: "edit", "del", "react" and "leave" act on
     * earlier lines, anything else is a new line.
     */
    private fun applyInner(gid: String, from: String, id: String, inner: String, at: Long, ttl: Long?) {
        val o = runCatching { Json.parseToJsonElement(inner).jsonObject }.getOrNull() ?: return
        fun str(k: String) = o[k]?.jsonPrimitive?.contentOrNull
        val thread = threads[gid] ?: GroupThread(gid, stateOf(gid)?.name ?: "", "active")
        val mine = from == selfIdentity()
        val ref = str("ref")
        val next = when (str("t")) {
            "edit" -> thread.copy(lines = thread.lines.map { if (it.id == ref && it.from == from && it.deleted == null) it.copy(text = str("text") ?: it.text, edited = true) else it })
            "del" -> thread.copy(lines = thread.lines.map { if (it.id == ref && it.deleted == null) it.copy(text = "", media = null, deleted = from) else it })
            "react" -> {
                val rune = o["rune"]?.jsonPrimitive?.intOrNull ?: return
                val key = String(Character.toChars(rune))
                thread.copy(lines = thread.lines.map { if (it.id == ref) it.copy(reactions = it.reactions + (key to (it.reactions[key] ?: 0) + 1)) else it })
            }
            "leave" -> addSystemLine(thread, "left", from, at)
            else -> {
                if (thread.lines.any { it.id == id }) return
                val line = GroupLine(
                    id, from, str("text") ?: "", at, mine, media = str("media"), reply = str("reply"),
                    mentions = o["mentions"]?.let { runCatching { it.jsonArray.map { e -> e.jsonPrimitive.content } }.getOrNull() } ?: emptyList(),
                    expires = ttl?.takeIf { it > 0 }?.let { at + it },
                )
                if (!mine) lineListener?.f(gid, line)
                thread.copy(lines = thread.lines + line, lastAt = maxOf(thread.lastAt, at),
                    unread = if (mine || gid == openGid) thread.unread else thread.unread + 1)
            }
        }
        threads[gid] = next
        saveThread(gid)
        notifyChanged()
    }

    /**
     * Housekeeping: drops expired lines of disappearing groups, retries the carrier events that
     * waited for keys, and points the group relay subscription at the current route tags (listen).
     */
    fun maintain(force: Boolean) {
        val now = host.currentTimeSeconds()
        for ((gid, thread) in threads.entries.toList()) {
            val kept = thread.lines.filter { it.expires == null || it.expires > now }
            if (kept.size != thread.lines.size) {
                threads[gid] = thread.copy(lines = kept)
                saveThread(gid)
            }
        }
        val waiting = ArrayList(pending)
        pending.clear()
        var changed = false
        for (ev in waiting) changed = onEvent(ev, false) || changed
        listen(force)
        if (changed || force) notifyChanged()
    }

    /**
     * Points the group relay subscription at the open groups' route tags (keyIndex: their active
     * epochs', and an awaited welcome's).
     */
    private fun listen(force: Boolean) {
        val now = host.currentTimeSeconds()
        val tags = LinkedHashSet<String>()
        for (group in groups.values) if (!group.closed) tags.addAll(group.keyIndex(now).keys as Set<String>)
        if (force || tags.toList() != GroupManager.pendingGroups) {
            GroupManager.pendingGroups = tags.toList()
            // the open sockets asked for the old tags: GroupSyncAction drops and dials them again,
            // each asking for the new ones once open
            GroupSyncAction.INSTANCE.emit(tags, null as app.context.Continuation<*>?)
        }
    }

    companion object {
        /**
         * The disappearing-message timers a group may have, in seconds: off (0, where a new
         * group's form starts), 1 hour, 1 day, 7 days, 30 days; the timer dialog lists them.
         */
        @JvmField
        val BACKOFF_SECONDS: List<Long> = listOf(0L, 3600L, 86400L, 604800L, 2592000L)

        private val JSON = Json { ignoreUnknownKeys = true; encodeDefaults = true }

        /** [thread] with a system line of [kind] (about [who], if any) at [at]. */
        @JvmStatic
        fun addSystemLine(thread: GroupThread, kind: String, who: String?, at: Long): GroupThread {
            val line = GroupLine("sys.$at.$kind.${thread.lines.size}", who ?: "", "", at, false, sys = kind)
            return thread.copy(lines = thread.lines + line, lastAt = maxOf(thread.lastAt, at))
        }

        /** The 85-byte welcome GroupProtocol.parseWelcome reads: version 1, group id, epoch, group secret, the roster's SHA-256. */
        @JvmStatic
        fun encodeWelcome(gid: ByteArray, epoch: Long, secret: ByteArray, rosterHash: ByteArray): ByteArray =
            byteArrayOf(1) + gid + GroupProtocol.encodeU64(epoch) + secret + rosterHash

        /** The JSON GroupStateCodec.decodeGroup reads back. */
        @JvmStatic
        fun encodeGroup(group: GroupSession2): JsonObject = buildJsonObject {
            put("v", "1")
            put("group", GroupProtocol.toHex(group.identity))
            put("branch", JsonArray(group.epochsById.values.map { GroupStateCodec.encodeState(it as GroupSession) }))
            put("losers", JsonArray(group.retiredEpochs.map { GroupStateCodec.encodeState(it as GroupSession) }))
            group.epoch?.let { put("cur", GroupStateCodec.groupKey(it)) }
            group.welcome?.let {
                put("welcome", buildJsonObject {
                    put("epoch", it.epoch)
                    put("gs", GroupProtocol.toHex(it.source as ByteArray))
                    put("rh", GroupProtocol.toHex(it.channel as ByteArray))
                    put("at", it.receivedAt)
                })
            }
            put("seen", JsonArray(group.seenIds.map { JsonPrimitive(it as String) }))
            put("done", JsonArray(group.groupIds.map { JsonPrimitive(it as String) }))
            put("seenAt", JsonObject((group.peerSessions as Map<*, *>).entries.associate { e -> e.key as String to JsonPrimitive(e.value as Long) }))
            put("doneAt", JsonObject((group.joinTimes as Map<*, *>).entries.associate { e -> e.key as String to JsonPrimitive(e.value as Long) }))
            put("parts", JsonObject((group.cache as Map<*, *>).entries.associate { e ->
                val b = e.value as BucketState
                e.key as String to buildJsonObject {
                    put("count", b.count)
                    put("got", JsonObject((b.entries as Map<*, *>).entries.associate { p -> p.key.toString() to JsonPrimitive(GroupProtocol.toHex(p.value as ByteArray)) }))
                    put("at", b.timestamp)
                }
            }))
            put("pending", JsonArray(group.pendingFrames.map {
                val m = it as MeshMessage
                buildJsonObject {
                    put("kind", m.kind)
                    val origin: NoiseState? = m.origin
                    if (m.kind == "commit" && origin != null) {
                        put("sender", GroupProtocol.toHex(origin.handshakeHash))
                        put("cepoch", origin.nonce)
                        put("cgroup", GroupProtocol.toHex(origin.chainingKey))
                        put("body", GroupProtocol.toHex(origin.key))
                    } else {
                        put("frame", GroupProtocol.toHex(m.payload))
                        m.session?.let { s -> put("epoch", GroupStateCodec.groupKey(s)) }
                    }
                    put("at", m.time)
                }
            }))
            group.noEntrySince?.let { put("maybeRemoved", it) }
            put("removed", group.closed.toString())
            put("pow", group.maxSkipped.toString())
        }
    }
}
