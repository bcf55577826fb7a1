/*
 * Keeps mesh group records in memory and mirrors them to storage as one JSON list under "records",
 * while each group's 32-byte key is kept apart as hex under MeshDispatch.groupKey(id). saveGroup
 * is the write path for a group and its key, and rotateGroup builds on it. When a group moves to a
 * newer epoch with a different key, saveGroup copies the old key to the previous-key slot with a
 * one-hour deadline; getPreviousKey honours that deadline and expireRecords later clears it.
 * Mutators swap in a new list and then call persist.
 */
package com.dalvitor.pyblock.data.mesh

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.security.SecureRandom

internal class MeshGroupStore(private val storage: TextNormalizer) {
    val clock: () -> Long = { System.currentTimeMillis() }

    @get:JvmName("getRecords")
    var groups: List<MeshGroupRecord> = emptyList()
        private set

    init {
        // A missing or undecodable body leaves groups empty.
        storage.normalize("records")?.let { body ->
            runCatching {
                json.decodeFromString(ListSerializer(MeshGroupRecord.serializer()), body)
            }.getOrNull()?.let { loaded ->
                val ids = mutableSetOf<String>()
                // The checks run in order, so the first record for an id claims it. If that record
                // has no usable key, it is dropped, and any later record with the same id is
                // dropped too.
                groups = loaded.filter {
                    MeshDispatch.isValidGroup(it.group) &&
                        ids.add(it.group.groupIdHex) &&
                        getKey(it.group.groupIdHex) != null
                }
            }
        }
    }

    @JvmOverloads fun saveGroup(g: MeshGroup, key: ByteArray, now: Long = clock()): Boolean {
        // Any key that is not exactly 32 bytes is rejected before anything is written.
        if (key.size != 32 || !MeshDispatch.isValidGroup(g)) return false
        val id = g.groupIdHex
        var record = findRecord(id) ?: MeshGroupRecord(g)
        val current = findGroup(id)
        if (current != null) {
            // An existing group can only be replaced by a group that reports the same creator.
            if (!current.hasSameCreator(g)) return false
            val currentKey = getKey(id)
            // A newer epoch with a new key keeps the replaced key usable for one more hour.
            if (g.epoch > current.epoch && currentKey != null && !currentKey.contentEquals(key)) {
                // The old key is written to the previous slot before the new key. If that write
                // returns false, the list is left unchanged.
                if (!storage.sameText(MeshDispatch.previousGroupKey(id), SecureUtils.bytesToHex(currentKey))) return false
                // Example: with now = 1_000, previousUntil becomes 3_601_000.
                record = record.copy(
                    previousEpoch = current.epoch,
                    previousUntil = now + 3_600_000L,
                )
            }
        }
        // If the new key cannot be stored, the method returns false and the list is not updated.
        if (!storage.sameText(MeshDispatch.groupKey(id), SecureUtils.bytesToHex(key))) return false
        val updated = record.copy(group = g)
        // A known id is replaced in place, keeping its position; a new id is appended.
        groups = if (groups.any { it.group.groupIdHex == id }) {
            groups.map { if (it.group.groupIdHex == id) updated else it }
        }
        else {
            groups + updated
        }
        persist()
        return true
    }

    fun findGroup(id: String): MeshGroup?
    = groups.firstOrNull { it.group.groupIdHex == id }?.group

    fun findRecord(id: String): MeshGroupRecord?
    = groups.firstOrNull { it.group.groupIdHex == id }

    fun getGroups(): ArrayList<MeshGroup> = ArrayList(groups.map { it.group })

    fun getKey(id: String): ByteArray? {
        val encoded = storage.normalize(MeshDispatch.groupKey(id))
        val key = encoded?.let(SecureUtils::hexToBytes)
        // Stored hex that does not decode to exactly 32 bytes is treated as no key.
        return if (key?.size == 32) key else null
    }

    // Returns the replaced epoch and its key while its grace period is still running.
    fun getPreviousKey(now: Long, id: String): Pair<Long, ByteArray>? {
        val record = findRecord(id) ?: return null
        val epoch = record.previousEpoch ?: return null
        val until = record.previousUntil ?: return null
        // A deadline equal to now already counts as expired.
        if (until <= now) return null
        val key = storage.normalize(MeshDispatch.previousGroupKey(id))?.let(SecureUtils::hexToBytes) ?: return null
        if (key.size != 32) return null
        return Pair(epoch, key)
    }

    fun setNostrKey(pubkey: String, fingerprint: String, id: String) {
        val record = findRecord(id) ?: return
        // Storing the same pubkey again causes no write.
        if (record.nostr[fingerprint] == pubkey) return
        groups = groups.map { item ->
            if (item.group.groupIdHex != id) {
                item
            }
            else {
                item.copy(nostr = item.nostr + (fingerprint to pubkey))
            }
        }
        persist()
    }

    fun rotateGroup(id: String, members: ArrayList<GroupMember>): Pair<MeshGroup, ByteArray>? {
        // Returns null when the id is unknown or saveGroup rejects the rotated group.
        val group = findGroup(id) ?: return null
        val key = ByteArray(32)
        random.nextBytes(key)
        // Epochs wrap around at 32 bits.
        val rotated = group.copy(
            epoch = (group.epoch + 1L) and 0xffffffffL,
            members = members,
        )
        // Example: epoch 4294967295 rotates to epoch 0.
        return if (saveGroup(rotated, key)) Pair(rotated, key) else null
    }

    fun setVerified(verified: Boolean, id: String, fingerprint: String) {
        val record = findRecord(id) ?: return
        if (record.unverified.contains(fingerprint) == verified) return
        groups = groups.map { item ->
            if (item.group.groupIdHex != id) {
                item
            }
            else {
                item.copy(
                    unverified = if (verified) {
                        item.unverified + fingerprint
                    }
                    else {
                        item.unverified - fingerprint
                    },
                )
            }
        }
        persist()
    }

    /**
     * Uses the same boundary as getPreviousKey: an entry is cleared once previousUntil <= now.
     * Storage is written only if at least one entry changed.
     */
    fun expireRecords(now: Long) {
        var changed = false
        groups = groups.map { record ->
            val expiry = record.previousUntil
            if (expiry == null || expiry > now) {
                record
            }
            else {
                // Passes null to sameText for the previous-key entry alongside dropping the
                // record's previous fields.
                storage.sameText(MeshDispatch.previousGroupKey(record.group.groupIdHex), null)
                changed = true
                record.copy(
                    previousEpoch = null,
                    previousUntil = null,
                )
            }
        }
        if (changed) persist()
    }

    /**
     * Hands null to sameText for both the current and the previous key entries of the group.
     */
    fun removeGroup(id: String) {
        groups = groups.filter { it.group.groupIdHex != id }
        storage.sameText(MeshDispatch.groupKey(id), null)
        storage.sameText(MeshDispatch.previousGroupKey(id), null)
        persist()
    }

    fun persist() {
        // An empty list is stored as null rather than "[]".
        val body = groups.takeIf { it.isNotEmpty() }?.let { json.encodeToString(ListSerializer(MeshGroupRecord.serializer()), it) }
        storage.sameText("records", body)
    }

    companion object {
        /**
         * Lets records that carry extra fields still decode on load.
         */
        @JvmField val json = Json { ignoreUnknownKeys = true }
        @JvmField val random = SecureRandom()
    }
}
