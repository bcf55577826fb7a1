/*
 * Keeps chat display names and DM key bindings in SharedPreferences and serves them through
 * process-wide caches. It also mines proof of work for outgoing events and runs the retention
 * sweep. loadChatNames and loadDmKeys read preferences only when their cache is null, store the
 * result there and return that same map, so saveChatName edits the cached map directly before
 * rewriting the preference. resolveIdentity and findDmKey both pick among unexpired bindings
 * through pickLatestName. applyPowLimitation sets the difficulty that minePow falls back to by
 * default.
 */
package app.dm

import android.app.Application
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.core.content.edit
import app.notify.NotificationSender
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONObject
import java.security.MessageDigest

/**
 * Persisted display names and DM key bindings, NIP-13 proof of work for
 * outgoing events, and the retention sweep ([sweepExpired]).
 */
class DmCache {

    /**
     * Runs each stored name through the sanitizer again and keeps only 64-character keys whose
     * cleaned name is not empty. Stored entries that fail either check are left out of the result
     * but stay in storage.
     */
    fun getChatNames(context: Application): Map<String, String> =
        synchronized(this) {
            loadChatNames(context)
                .mapNotNull { (pubkey, name) ->
                    val clean = NostrEvents.sanitizeDisplayName(name)
                    pubkey.takeIf { it.length == 64 && clean.isNotEmpty() }?.let { it to clean }
                }
                .toMap()
        }

    fun queryEventResult(
        context: Context,
        authority: String,
        packageName: String,
        projection: Array<String>?,
    ): Map<String, String>? = try {
        context.contentResolver.query(
            Uri.parse("content://$authority.$packageName"), projection, null, null, null
        )?.use { cur ->
            when {
                // A provider that refused the request answers with a "rejected" column.
                cur.getColumnIndex("rejected") >= 0 -> mapOf("rejected" to "1")
                // Only the first row is read, and a column is copied only when it exists and its
                // value is not null.
                cur.moveToFirst() -> buildMap {
                    for (column in listOf("result", "event", "signature")) {
                        val index = cur.getColumnIndex(column)
                        if (index >= 0) cur.getString(index)?.let { put(column, it) }
                    }
                }.ifEmpty { null }

                else -> null
            }
        }
    } catch (e: Throwable) {
        null
    }

    /**
     * A name that is empty after sanitizing, or a key that is not 64 characters long, is dropped
     * without any write.
     */
    fun saveChatName(context: Application, pubkey: String, name: String) {
        val clean = NostrEvents.sanitizeDisplayName(name)
        if (pubkey.length != 64 || clean.isEmpty()) return
        synchronized(this) {
            val names = loadChatNames(context)
            // Writing only on a change avoids a preference rewrite when the same name arrives
            // again.
            if (names[pubkey] != clean) {
                // Removing the key before putting it back moves it to the end of the
                // LinkedHashMap's insertion order. The first key is therefore the one set longest
                // ago, and that is the one the cap evicts.
                names.remove(pubkey)
                names[pubkey] = clean
                // The cap is 500 entries. For example, a new pubkey arriving at 500 entries makes
                // 501, so the oldest entry is removed.
                while (names.size > 500) {
                    names.remove(names.keys.first())
                }
                // The whole map is written as a single JSON object. If the write fails, the cached
                // map keeps the change anyway.
                try {
                    context.getSharedPreferences("pyblock_chat_names", Context.MODE_PRIVATE).edit {
                        putString(
                            "names_v1",
                            JSONObject(names).toString()
                        )
                    }
                } catch (e: Throwable) {
                }
            }
        }
    }

    companion object {
        /**
         * Placeholder value for the nonce while the event is serialized. minePow finds it by its
         * quoted form and cuts the text around it.
         */
        private const val POW_SENTINEL = "POWNONCE7f3a9c"

        @JvmField
        @Volatile
        var cachedNames: LinkedHashMap<String, String>? = null

        @JvmField
        @Volatile
        var cachedDmKeys: HashMap<String, Binding>? = null

        @JvmField
        @Volatile
        var powDifficulty: Int? = null

        @JvmField
        val instance = DmCache()

        @JvmField
        val sharedInstance = DmCache()

        @JvmField
        val defaultInstance = DmCache()

        /**
         * Returns the DM key bound to recipient only if the binding has not expired and recipient
         * is still the newest identity on that key. In every other case it returns recipient
         * unchanged.
         */
        @JvmStatic
        fun resolveIdentity(context: Application, recipient: String): String {
            val now = System.currentTimeMillis() / 1000
            val bindings = loadDmKeys(context)
            val binding = bindings[recipient] ?: return recipient
            if (binding.expiresAt <= now) return recipient
            // A newer binding may have taken over this key since, so the key
            // has to map back to the same identity.
            return if (pickLatestName(bindings, binding.dmKey, now) == recipient) {
                binding.dmKey
            } else {
                recipient
            }
        }

        @JvmStatic
        fun findDmKey(context: Application, dmKey: String): String {
            val now = System.currentTimeMillis() / 1000
            return pickLatestName(loadDmKeys(context), dmKey, now)
        }

        /** Appends [event] unless one with its id is already there, keeps the list sorted and drops the oldest past 600. */
        @JvmStatic
        fun appendEventCapped(events: List<NostrEvent>, event: NostrEvent): List<NostrEvent> {
            // A duplicate id returns the same list, which is neither re-sorted nor trimmed.
            if (events.any { it.id == event.id }) return events
            // Equal timestamps are ordered by id, so the order is deterministic.
            val merged = (events + event).sortedWith(compareBy({ it.createdAt }, { it.id }))
            // The oldest events come first, so dropping from the front keeps the newest 600. For
            // example, 601 events lose exactly the first one.
            return if (merged.size > 600) merged.drop(merged.size - 600) else merged
        }

        @JvmStatic
        fun toJsonString(s: String): String {
            val sb = StringBuilder("\"")
            for (c in s) {
                when (c) {
                    '\\' -> sb.append("\\\\")
                    '"' -> sb.append("\\\"")
                    '\n' -> sb.append("\\n")
                    '\r' -> sb.append("\\r")
                    '\t' -> sb.append("\\t")
                    '\b' -> sb.append("\\b")
                    '\u000C' -> sb.append("\\f")
                    else -> if (c.code < 0x20) {
                        sb.append("\\u%04x".format(c.code))
                    } else {
                        sb.append(c)
                    }
                }
            }
            sb.append('"')
            return sb.toString()
        }

        @JvmStatic
        fun loadChatNames(context: Context): LinkedHashMap<String, String> {
            // Once cached, storage is not read again.
            cachedNames?.let { return it }
            val result = LinkedHashMap<String, String>()
            try {
                // A missing preference parses as "{}". A parse failure leaves the names read so
                // far and still caches them.
                val json = JSONObject(
                    context.getSharedPreferences("pyblock_chat_names", Context.MODE_PRIVATE)
                        .getString("names_v1", null) ?: "{}"
                )
                val names = json.keys()
                while (names.hasNext()) {
                    val pk = names.next();
                    result[pk] = json.optString(pk)
                }
            } catch (e: Throwable) {
            }
            cachedNames = result
            return result
        }

        @JvmStatic
        fun loadDmKeys(context: Application): MutableMap<String, Binding> {
            cachedDmKeys?.let { return it }
            val prefs = context.getSharedPreferences("pyblock_dm_keys", Context.MODE_PRIVATE)
            val result = HashMap<String, Binding>()
            for ((k, v) in prefs.all) {
                val s = v as? String ?: continue
                val parts = s.split('|')
                // Entries with a non-string value, the wrong number of parts or non-numeric times
                // are skipped.
                if (parts.size != 3) continue
                val expiresAt = parts[1].toLongOrNull() ?: continue
                val createdAt = parts[2].toLongOrNull() ?: continue
                result[k] = Binding(k, parts[0], expiresAt, createdAt)
            }
            cachedDmKeys = result
            return result
        }

        @JvmStatic
        fun minePow(
            senderPubkey: String,
            createdAt: Long,
            kind: Int,
            baseTags: List<List<String>>,
            content: String,
            difficulty: Int = powDifficulty ?: 16,
            cancelled: () -> Boolean = { false },
        ): List<List<String>>? {
            // Any existing nonce tags are dropped, so the result never holds two.
            val tags = baseTags.filter {
                !(it.size > 0 && it[0] == "nonce")
            };
            // With no work needed, the tags come back without a nonce tag.
            if (difficulty <= 0) return tags
            // The nonce tag records the difficulty capped at 20.
            val effective = minOf(difficulty, 20)
            val difficultyStr = effective.toString();
            val withSlot = tags + listOf(listOf("nonce", POW_SENTINEL, difficultyStr))
            // Builds the NIP-01 id array [0,pubkey,created_at,kind,tags,content] with the
            // placeholder in the nonce slot.
            val serialized =
                buildString {
                    append("[0,\"");
                    append(senderPubkey);
                    append("\",")
                    append(createdAt);
                    append(',');
                    append(kind);
                    append(",[")
                    withSlot.forEachIndexed { ti, tag ->
                        if (ti > 0) append(',');
                        append('[');
                        tag.forEachIndexed { i, v -> if (i > 0) append(','); append(toJsonString(v)) };
                        append(']')
                    }
                    append("],");
                    append(toJsonString(content));
                    append(']')
                }
            // The prefix ends at the placeholder's opening quote and the suffix starts at its
            // closing quote. The decimal digits of a nonce need no escaping, so prefix + digits +
            // suffix equals the serialization of the final tag.
            val at = serialized.indexOf("\"$POW_SENTINEL\"")
            val prefix = serialized.substring(0, at + 1).toByteArray()
            val suffix = serialized.substring(at + 1 + POW_SENTINEL.length).toByteArray()
            // Everything before the nonce is identical for every candidate, so hash
            // it once and resume from a copy.
            val base = MessageDigest.getInstance("SHA-256")
            base.update(prefix)
            // Where the digest can't be cloned, every candidate hashes the prefix again.
            val cloneable = runCatching { base.clone() }.isSuccess
            var nonce = 0L
            while (true) {
                // The check runs every 4096 candidates, including the first one.
                if ((nonce and 0xFFFL) == 0L && cancelled()) return null
                val digest = if (cloneable) {
                    base.clone() as MessageDigest
                } else {
                    MessageDigest.getInstance("SHA-256").apply { update(prefix) }
                }
                digest.update(nonce.toString().toByteArray(Charsets.US_ASCII))
                digest.update(suffix)
                var bits = 0
                // Counts leading zero bits. For example, a digest starting 0x00 0x0F gives 8 + (28
                // − 24) = 12 bits.
                for (b in digest.digest()) {
                    val v = b.toInt() and 0xFF
                    if (v != 0) {
                        bits += Integer.numberOfLeadingZeros(v) - 24
                        break
                    }
                    bits += 8
                }
                if (bits >= difficulty) break
                nonce++
            }
            return tags + listOf(listOf("nonce", nonce.toString(), difficultyStr))
        }

        @JvmStatic
        fun applyPowLimitation(stateString: String?) {
            val n = runCatching {
                val root = Json.Default.parseToJsonElement(stateString ?: return) as JsonObject
                val limitation = root["limitation"] as? JsonObject
                (limitation?.get("min_pow_difficulty") as? JsonPrimitive)?.content?.toIntOrNull()
            }.getOrNull()
            // Negative values are ignored and larger ones are capped. For example, 28 stores 20
            // and 0 stores 0.
            if (n != null && n >= 0) powDifficulty = minOf(n, 20)
        }

        @JvmStatic
        fun pickLatestName(bindings: Map<String, Binding>, dmKey: String, now: Long): String {
            var best: Binding? = null
            for (b in bindings.values) {
                if (b.dmKey != dmKey || b.expiresAt <= now) continue
                if (best == null || b.createdAt > best.createdAt) best = b
            }
            return best?.identity ?: dmKey
        }

        /** The room an event belongs to, by the room root it references with an "e" tag. */
        @JvmStatic
        fun roomOf(tags: List<List<String>>): ChatRoom? {
            val rooms = IdentityKeys.KEYS
            // Rooms are matched only while rooms.own is true. Otherwise every event gets null.
            if (rooms.own) {
                // The first "e" tag that names a room root decides the room.
                for (tag in tags) {
                    if (tag.size >= 2 && tag[0] == "e") {
                        if (tag[1] == "14934fd5ad4c0da45a4f903fee1ca5a57448d685dd7fe8ad1699609e04a0074a") {
                            return ChatRoom.COMMUNITY
                        }
                        if (tag[1] == "a054a2c57f0f49a9aa1ac12ea82ba5c4638881da3b7368a28fdbfefeb88beeb5") {
                            return ChatRoom.LOUNGE
                        }
                    }
                }
            }
            return null
        }

        /** Drops expired messages along with their cached rumors, notifications and old voice files. */
        @JvmStatic
        fun sweepExpired(context: Context) {
            val now = System.currentTimeMillis() / 1000
            val app = context.applicationContext
            val expired = try {
                synchronized(NostrEvents.SYNC) {
                    // dropped maps each expired entry to a stamp. Its keys select the rumors to
                    // forget, and its values select the notifications to cancel.
                    val (kept, dropped) = NostrEvents.splitExpired(NostrEvents.loadArchive(app), now)
                    // The archive is rewritten only when something expired.
                    if (dropped.isNotEmpty()) NostrEvents.saveArchive(app, kept)
                    dropped
                }
            } catch (e: Throwable) {
                emptyMap<String, String>()
            }
            // Cached rumors of the expired messages go too.
            val forgottenRumors = try {
                DmStore.forgetRumorsLocked(app, expired.keys.map { it }, now)
            } catch (e: Throwable) {
                0
            }
            // Cancel the notifications of the peers whose messages expired.
            for (stamp in expired.values.map { it }.toSet()) {
                try {
                    NotificationSender(app).cancel(20557, if (stamp.isEmpty()) "dm-any" else "dm:$stamp")
                } catch (e: Throwable) {
                }
            }
            val sweptVoice = try {
                val currentTimeMillis = System.currentTimeMillis()
                // Counts only the files whose deletion succeeded. If listFiles returns null, the
                // count is 0.
                app.noBackupFilesDir.listFiles(StaleRecordingFilter(currentTimeMillis))
                    ?.count { it.delete() } ?: 0
            } catch (e: Throwable) {
                0
            }
            // Logs only when at least one step removed something.
            if (expired.isNotEmpty() || forgottenRumors > 0 || sweptVoice > 0) {
                Log.i(
                    "PyBLOCKchat",
                    "sweep: ${expired.size} expired, $forgottenRumors cached, $sweptVoice voice files"
                )
            }
        }
    }
}
