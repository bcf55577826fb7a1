package app.dm

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.account.SecurePrefsStore
import app.crypto.AeadCipher
import fr.acinq.secp256k1.Secp256k1
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.spec.SecretKeySpec

/**
 * The chat identity and its keys, Nostr events (NIP-01 ids, BIP-340 signatures, NIP-13 proof of
 * work), the chat settings and the encrypted DM archive.
 *
 * This device's secret key lives in the secure store "pyblock_nostr". The identity is that key,
 * or, after a NIP-55 login, the external signer's key; events signed "as the identity" then go
 * through the signer app, and this device's key is bound to the identity by a kind-30078 event.
 */
object ChatOps {
    private const val SECRET = "nostr-sk"
    private const val ARCHIVED_SECRET = "nostr-sk-archive"
    private const val SIGNER_PUBKEY = "signer-pubkey"
    private const val SIGNER_PACKAGE = "signer-package"

    @JvmField
    val defaultInstance: ChatOps = this

    /** The current chat identity; null until the keys are loaded. */
    @JvmField
    val identity: MutableStateFlow<Identity?> = MutableStateFlow(null)

    @JvmField
    val currentIdentity: MutableStateFlow<Identity?> = identity

    @JvmField
    val identityFlow: MutableStateFlow<Identity?> = identity

    /** The unsent draft of the open chat. */
    @JvmField
    @Volatile
    var pendingState: Any? = null

    /** The peer whose chat is open. */
    @JvmField
    @Volatile
    var activeRoom: String? = null

    /** The DM archive as last read or written (NostrEvents.loadArchive/saveArchive). */
    @JvmField
    val chatStore = ArchiveCache()

    class ArchiveCache {
        @Volatile
        var archive: Map<String, List<DmMessage>>? = null

        fun reset(value: Map<String, List<DmMessage>>?) {
            archive = value
        }
    }

    private val secp: Secp256k1 by lazy { Secp256k1.get() }

    @Volatile
    private var cachedSecret: ByteArray? = null

    @JvmStatic
    fun secp256k1(): Secp256k1 = secp

    // ---- stores

    /** The encrypted store of the chat keys. */
    @JvmStatic
    fun sharedPrefs(ctx: Context): SharedPreferences =
        SecurePrefsStore.open(ctx, "pyblock_nostr", "pyblock_nostr_legacy", true)

    /** The chat settings. */
    @JvmStatic
    fun prefs(ctx: Context): SharedPreferences = ctx.getSharedPreferences("pyblock_chat", Context.MODE_PRIVATE)

    @JvmStatic
    fun getPrefs(ctx: Context): SharedPreferences = prefs(ctx)

    @JvmStatic
    fun isPushEnabled(ctx: Context): Boolean = prefs(ctx).getBoolean("dm_push", true)

    @JvmStatic
    fun isMentionPushEnabled(ctx: Context): Boolean = prefs(ctx).getBoolean("mention_push", true)

    @JvmStatic
    fun isMarksEnabled(ctx: Context): Boolean = prefs(ctx).getBoolean("marks_show", false)

    @JvmStatic
    fun isSoundEnabled(ctx: Context): Boolean = prefs(ctx).getBoolean("push_sound", true)

    @JvmStatic
    fun isVibrateEnabled(ctx: Context): Boolean = prefs(ctx).getBoolean("push_vibrate", true)

    @JvmStatic
    fun isRigQuiet(ctx: Context): Boolean = prefs(ctx).getBoolean("rig_quiet", false)

    @JvmStatic
    fun getPoolBlock(ctx: Context): Boolean = prefs(ctx).getBoolean("pool_block", true)

    @JvmStatic
    fun saveToggle(ctx: Context, value: Boolean) {
        prefs(ctx).edit().putBoolean("nostr-share", value).apply()
    }

    /** True once this device has chat keys. */
    @JvmStatic
    fun isNostrEnabled(ctx: Context): Boolean = loadNostrKeys(ctx) != null

    @JvmStatic
    fun setDisplayName(ctx: Context, name: String) {
        prefs(ctx).edit().putString("nostr-name", name).apply()
    }

    /** Takes the name of the profile just linked as the display name. */
    @JvmStatic
    fun clearProfile(ctx: Context, name: String) {
        setDisplayName(ctx, name)
    }

    @JvmStatic
    fun storeText(ctx: Context, text: String) {
        prefs(ctx).edit().putString("nostr-about", text).apply()
    }

    // BM: the text storeText keeps (the account dialog, BlakeMessageContent.ClientDialog, starts from it).
    @JvmStatic
    fun loadText(ctx: Context): String? = prefs(ctx).getString("nostr-about", null)

    // ---- keys

    /** This device's secret key, or null when none was made yet. */
    @JvmStatic
    fun loadNostrKeys(ctx: Context): ByteArray? {
        cachedSecret?.let { return it }
        val hex = sharedPrefs(ctx).getString(SECRET, null) ?: return null
        return HexCodec.hexToBytesOrNull(hex)?.takeIf { it.size == 32 }?.also { cachedSecret = it }
    }

    /** This device's secret key, made and stored on first use. */
    @JvmStatic
    fun loadKey(ctx: Context): ByteArray {
        loadNostrKeys(ctx)?.let { return it }
        synchronized(this) {
            loadNostrKeys(ctx)?.let { return it }
            val secret = ByteArray(32)
            val random = SecureRandom()
            do {
                random.nextBytes(secret)
            } while (!secp.secKeyVerify(secret))
            sharedPrefs(ctx).edit().putString(SECRET, HexCodec.bytesToHex(secret)).commit()
            cachedSecret = secret
            refreshIdentity(ctx)
            return secret
        }
    }

    @JvmStatic
    fun loadKeyBytes(ctx: Context): ByteArray = loadKey(ctx)

    @JvmStatic
    fun privateKey(ctx: Context): ByteArray = loadKey(ctx)

    @JvmStatic
    fun loadPrivateKey(ctx: Context): ByteArray = loadKey(ctx)

    @JvmStatic
    fun loadIdentitySecret(ctx: Context): ByteArray = loadKey(ctx)

    @JvmStatic
    fun getSigningKey(ctx: Context): ByteArray = loadKey(ctx)

    @JvmStatic
    fun ownKey(ctx: Context): ByteArray = loadKey(ctx)

    /** The x-only public key (hex) of a secret key. */
    @JvmStatic
    fun keyId(secret: ByteArray): String = HexCodec.bytesToHex(secp.pubKeyCompress(secp.pubkeyCreate(secret)).copyOfRange(1, 33))

    @JvmStatic
    fun keyTag(secret: ByteArray): String = keyId(secret)

    @JvmStatic
    fun encodeToString(secret: ByteArray): String = keyId(secret)

    /** This device's public key: the key its DMs are delivered to. */
    @JvmStatic
    fun getDmKey(ctx: Context): String = keyId(loadKey(ctx))

    /** The identity's public key, or null when there are no chat keys. */
    @JvmStatic
    fun getPublicKey(ctx: Context): String? {
        sharedPrefs(ctx).getString(SIGNER_PUBKEY, null)?.let { return it }
        return loadNostrKeys(ctx)?.let { keyId(it) }
    }

    @JvmStatic
    fun getNostrPubkey(ctx: Context): String = getPublicKey(ctx) ?: keyId(loadKey(ctx))

    /** Publishes the identity of the stored keys. */
    private fun refreshIdentity(ctx: Context) {
        val signer = sharedPrefs(ctx).getString(SIGNER_PUBKEY, null)
        identity.value = if (signer != null) {
            Identity(signer, SessionStore.SIGNER)
        } else {
            loadNostrKeys(ctx)?.let { Identity(keyId(it), SessionStore.LOCAL) }
        }
    }

    /** Loads the keys into memory and publishes the identity. */
    @JvmStatic
    fun init(app: Application) {
        loadNostrKeys(app)
        refreshIdentity(app)
    }

    /** Opens the key store once, off the main thread, so later reads are fast. */
    @JvmStatic
    fun warmUp(app: Application) {
        loadKey(app)
        refreshIdentity(app)
    }

    @JvmStatic
    fun isCached(app: Application): Boolean = cachedSecret != null

    /** Replaces this device's key by an imported one; the old key is kept aside. */
    fun importBackup(ctx: Context, secret: ByteArray) {
        require(secret.size == 32 && secp.secKeyVerify(secret)) { "bad key" }
        synchronized(this) {
            val store = sharedPrefs(ctx)
            val editor = store.edit()
            store.getString(SECRET, null)?.let { editor.putString(ARCHIVED_SECRET, it) }
            editor.putString(SECRET, HexCodec.bytesToHex(secret)).remove(SIGNER_PUBKEY).remove(SIGNER_PACKAGE)
            check(editor.commit()) { "store" }
            cachedSecret = secret.copyOf()
        }
        refreshIdentity(ctx)
    }

    /**
     * Links the identity [pubkey] held by the signer app [signerPackage] and returns this
     * device's secret key, which the caller binds to that identity.
     */
    @JvmStatic
    fun fetchPayload(ctx: Context, pubkey: String, signerPackage: String): ByteArray? {
        if (pubkey.length != 64 || signerPackage.isBlank()) return null
        val secret = loadKey(ctx).copyOf()
        sharedPrefs(ctx).edit().putString(SIGNER_PUBKEY, pubkey.lowercase()).putString(SIGNER_PACKAGE, signerPackage).commit()
        refreshIdentity(ctx)
        return secret
    }

    /** Keeps this device's own published key event. */
    @JvmStatic
    fun storeEvent(ctx: Context, event: NostrEvent) {
        ctx.getSharedPreferences("pyblock_chat_published", Context.MODE_PRIVATE).edit()
            .putString("own." + event.kind, eventToJson(event)).apply()
    }

    @JvmStatic
    fun saveOwnEvent(ctx: Context, event: NostrEvent) = storeEvent(ctx, event)

    /** Forgets the chat keys and settings. */
    @JvmStatic
    fun wipe(ctx: Context) {
        synchronized(this) {
            cachedSecret?.fill(0)
            cachedSecret = null
            sharedPrefs(ctx).edit().clear().commit()
            prefs(ctx).edit().clear().commit()
        }
        identity.value = null
        chatStore.reset(null)
    }

    /** Connects the chat (NIP-55 "connect" from the settings): makes the keys and identity ready. */
    fun connect(ctx: Context) {
        loadKey(ctx)
        refreshIdentity(ctx)
    }

    /** Drops the signer link; the identity falls back to this device's key. */
    fun disconnect(ctx: Context) {
        sharedPrefs(ctx).edit().remove(SIGNER_PUBKEY).remove(SIGNER_PACKAGE).commit()
        refreshIdentity(ctx)
    }

    /** The peers with a DM archive. */
    fun unwrapApp(app: Application): List<String> = ArrayList(NostrEvents.loadArchive(app).keys)

    // ---- NIP-19

    @JvmStatic
    fun encodeNpub(pubkeyHex: String): String = Bech32.encode("npub", HexCodec.hexToBytes(pubkeyHex))

    /** The npub of a secret key's public key (NpubKeyPanel's preview of an imported key). */
    @JvmStatic
    fun encodeNpub(secret: ByteArray): String = encodeNpub(keyId(secret))

    @JvmStatic
    fun encodePubkey(pubkeyHex: String): String = encodeNpub(pubkeyHex)

    /** A typed peer key as hex: an npub or 64 hex digits (the rules of NostrLoginCoroutine's answer); null for anything else. */
    @JvmStatic
    fun decodePubkey(typed: String): String? {
        val raw = typed.trim()
        if (raw.startsWith("npub1", true)) {
            val (hrp, data) = app.ui.compat.CommonUtils.parseBech32(raw) ?: return null
            return if (hrp == "npub" && (data as ByteArray).size == 32) HexCodec.bytesToHex(data) else null
        }
        return raw.lowercase().takeIf { it.length == 64 && it.all { c -> c in '0'..'9' || c in 'a'..'f' } }
    }

    /** "npub1abcdef…uvwxyz": the start and end of a long key. */
    @JvmStatic
    fun abbreviate(npub: String): String = if (npub.length <= 20) npub else npub.take(11) + "\u2026" + npub.takeLast(6)

    private object Bech32 {
        private const val CHARSET = "qpzry9x8gf2tvdw0s3jn54khce6mua7l"

        private fun polymod(values: IntArray): Int {
            val gen = intArrayOf(0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3)
            var chk = 1
            for (v in values) {
                val top = chk ushr 25
                chk = (chk and 0x1ffffff) shl 5 xor v
                for (i in 0 until 5) if ((top ushr i) and 1 != 0) chk = chk xor gen[i]
            }
            return chk
        }

        fun encode(hrp: String, data: ByteArray): String {
            val five = ArrayList<Int>()
            var acc = 0
            var bits = 0
            for (b in data) {
                acc = (acc shl 8) or (b.toInt() and 0xff)
                bits += 8
                while (bits >= 5) {
                    bits -= 5
                    five.add((acc ushr bits) and 31)
                }
            }
            if (bits > 0) five.add((acc shl (5 - bits)) and 31)
            val expanded = hrp.map { it.code ushr 5 } + 0 + hrp.map { it.code and 31 }
            val mod = polymod((expanded + five + List(6) { 0 }).toIntArray()) xor 1
            val sb = StringBuilder(hrp).append('1')
            for (v in five) sb.append(CHARSET[v])
            for (i in 0 until 6) sb.append(CHARSET[(mod ushr (5 * (5 - i))) and 31])
            return sb.toString()
        }
    }

    // ---- events (NIP-01)

    private fun jsonString(s: String, sb: StringBuilder) {
        sb.append(DmCache.toJsonString(s))
    }

    /** The id preimage [0,pubkey,created_at,kind,tags,content]. */
    @JvmStatic
    fun serialize(pubkey: String, createdAt: Long, kind: Int, tags: List<*>, content: String): String {
        val sb = StringBuilder("[0,")
        jsonString(pubkey, sb)
        sb.append(',').append(createdAt).append(',').append(kind).append(",[")
        tags.forEachIndexed { i, tag ->
            if (i > 0) sb.append(',')
            sb.append('[')
            (tag as List<*>).forEachIndexed { j, v ->
                if (j > 0) sb.append(',')
                jsonString(v as String, sb)
            }
            sb.append(']')
        }
        sb.append("],")
        jsonString(content, sb)
        return sb.append(']').toString()
    }

    @JvmStatic
    fun serializeEvent(pubkey: String, createdAt: Long, kind: Int, tags: List<*>, content: String): String =
        serialize(pubkey, createdAt, kind, tags, content)

    private fun sha256(bytes: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(bytes)

    /** The event id: hex SHA-256 of the serialization. */
    @JvmStatic
    fun computeId(pubkey: String, createdAt: Long, kind: Int, tags: List<*>, content: String): String =
        HexCodec.bytesToHex(sha256(serialize(pubkey, createdAt, kind, tags, content).toByteArray(Charsets.UTF_8)))

    @JvmStatic
    fun computeEventId(event: NostrEvent): String =
        computeId(event.pubkey, event.createdAt, event.kind, event.tags, event.content)

    /** What a newer event replaces: kind and author for replaceable kinds, plus the d tag for addressable ones. */
    @JvmStatic
    fun eventKey(event: NostrEvent): String = when (event.kind) {
        0, 3, in 10000..19999 -> "${event.kind}:${event.pubkey}"
        in 30000..39999 -> "${event.kind}:${event.pubkey}:" + (event.tags.firstOrNull { it.size >= 2 && it[0] == "d" }?.get(1) ?: "")
        else -> event.id
    }

    /** The BIP-340 signature over the event id, by its pubkey. */
    @JvmStatic
    fun verifySignature(event: NostrEvent): Boolean = runCatching {
        val sig = HexCodec.hexToBytesOrNull(event.sig) ?: return false
        val id = HexCodec.hexToBytesOrNull(event.id) ?: return false
        val pub = HexCodec.hexToBytesOrNull(event.pubkey) ?: return false
        sig.size == 64 && id.size == 32 && pub.size == 32 && secp.verifySchnorr(sig, id, pub)
    }.getOrDefault(false)

    /** The id matches the content and the signature holds. */
    @JvmStatic
    fun verify(event: NostrEvent): Boolean =
        runCatching { event.id.lowercase() == computeEventId(event) }.getOrDefault(false) && verifySignature(event)

    @JvmStatic
    fun isValid(event: NostrEvent): Boolean = verify(event)

    /** A gift wrap (NIP-59) that holds together. */
    @JvmStatic
    fun isDirectMessage(event: NostrEvent): Boolean = event.kind == 1059 && verify(event)

    /**
     * NIP-13: the id has at least as many leading zero bits as the nonce tag commits to; an event
     * without a nonce tag commits to none (DmStore's own prekey events carry none).
     */
    @JvmStatic
    fun isPowValid(event: NostrEvent): Boolean {
        val nonce = event.tags.firstOrNull { it.size >= 3 && it[0] == "nonce" } ?: return true
        val target = nonce[2].toIntOrNull() ?: return false
        val id = HexCodec.hexToBytesOrNull(event.id) ?: return false
        var bits = 0
        for (b in id) {
            val v = b.toInt() and 0xff
            if (v != 0) {
                bits += Integer.numberOfLeadingZeros(v) - 24
                break
            }
            bits += 8
        }
        return target >= 1 && bits >= target
    }

    private fun sign(secret: ByteArray, kind: Int, content: String, tags: List<List<String>>, createdAt: Long): NostrEvent {
        val pubkey = keyId(secret)
        val id = sha256(serialize(pubkey, createdAt, kind, tags, content).toByteArray(Charsets.UTF_8))
        val aux = ByteArray(32).also { SecureRandom().nextBytes(it) }
        return NostrEvent(HexCodec.bytesToHex(id), pubkey, createdAt, kind, tags, content,
            HexCodec.bytesToHex(secp.signSchnorr(id, secret, aux)))
    }

    /**
     * Signs an event as the identity: with this device's key, or through the signer app when the
     * identity is there and [interactive] allows asking it. Null when it can't be signed.
     */
    @JvmStatic
    suspend fun signEvent(ctx: Context, kind: Int, content: String, tags: List<List<String>>, createdAt: Long, interactive: Boolean): NostrEvent? {
        val store = sharedPrefs(ctx)
        val signer = store.getString(SIGNER_PUBKEY, null)
            ?: return runCatching { sign(loadKey(ctx), kind, content, tags, createdAt) }.getOrNull()
        val pkg = store.getString(SIGNER_PACKAGE, null) ?: return null
        if (!interactive) return null
        return SignerClient.requestSignature(pkg, UnsignedEvent(signer, createdAt, kind, tags, content))
    }

    @JvmStatic
    suspend fun publishEvent(ctx: Context, kind: Int, content: String, tags: List<List<String>>, createdAt: Long, interactive: Boolean): NostrEvent? =
        signEvent(ctx, kind, content, tags, createdAt, interactive)

    /** The kind-10050 list of the relays DMs reach this user on, signed with this device's key. */
    @JvmStatic
    fun buildChatPage(app: Application, kind: Int, content: String?, relays: List<String>, createdAt: Long): NostrEvent? =
        runCatching { sign(loadKey(app), kind, content ?: "", relays.map { listOf("relay", it) }, createdAt) }.getOrNull()

    /** As buildChatPage, failing with an exception instead of null. */
    @JvmStatic
    fun loadChatPage(app: Application, kind: Int, content: String?, relays: List<String>, createdAt: Long, publish: Boolean): NostrEvent =
        sign(loadKey(app), kind, content ?: "", relays.map { listOf("relay", it) }, createdAt)

    /** A signature of this device for the server: BIP-340 over SHA-256("pyblock-identity|deviceId|now"). */
    @JvmStatic
    fun signIdentity(now: Long, secret: ByteArray, deviceId: String): String {
        val msg = sha256("pyblock-identity|$deviceId|$now".toByteArray(Charsets.UTF_8))
        val aux = ByteArray(32).also { SecureRandom().nextBytes(it) }
        return HexCodec.bytesToHex(secp.signSchnorr(msg, secret, aux))
    }

    /** A BIP-340 signature of a 32-byte hash (prekey proofs). */
    @JvmStatic
    fun makeProof(hash: ByteArray, secret: ByteArray): String {
        val aux = ByteArray(32).also { SecureRandom().nextBytes(it) }
        return HexCodec.bytesToHex(secp.signSchnorr(hash, secret, aux))
    }

    @JvmStatic
    fun verifyProof(proof: String, ownerHex: String, hash: ByteArray): Boolean = runCatching {
        val sig = HexCodec.hexToBytesOrNull(proof) ?: return false
        val pub = HexCodec.hexToBytesOrNull(ownerHex) ?: return false
        sig.size == 64 && pub.size == 32 && secp.verifySchnorr(sig, hash, pub)
    }.getOrDefault(false)

    /** Opens a NIP-44 payload from [peer] with this device's key. */
    @JvmStatic
    fun decrypt(ctx: Context, payload: String, peer: String): String {
        val key = AeadCipher.conversationKey(loadKey(ctx), peer) ?: throw IllegalArgumentException("peer key")
        return AeadCipher.decrypt(key, payload) ?: throw IllegalArgumentException("payload")
    }

    private fun eventToJson(e: NostrEvent): String = ChatViewModel.toJson(e).toString()

    // ---- the DM archive: filesDir/dms.bin, AES-256-GCM (12-byte IV | ciphertext | tag)

    /** The archive key, made on first use and kept in the secure store "pyblock_dm_archive_enc". */
    @JvmStatic
    fun archiveKey(ctx: Context): SecretKeySpec? = runCatching {
        val store = SecurePrefsStore.open(ctx, "pyblock_dm_archive_enc", "pyblock_dm_archive", true)
        synchronized(this) {
            var hex = store.getString("key", null)
            if (hex == null) {
                hex = HexCodec.bytesToHex(ByteArray(32).also { SecureRandom().nextBytes(it) })
                store.edit().putString("key", hex).commit()
            }
            SecretKeySpec(HexCodec.hexToBytes(hex), "AES")
        }
    }.getOrNull()

    @JvmStatic
    fun encodeArchive(archive: Map<String, List<DmMessage>>): String {
        val root = JSONObject()
        for ((peer, messages) in archive) {
            val list = JSONArray()
            for (m in messages) {
                list.put(JSONObject().put("id", m.id).put("mine", m.mine).put("text", m.text).put("at", m.createdAt)
                    .putOpt("exp", m.expiresAt).putOpt("ed", m.editedAt).putOpt("wr", m.writtenAt)
                    .putOpt("re", m.replyTo).putOpt("dl", m.delivery?.name))
            }
            root.put(peer, list)
        }
        return root.toString()
    }

    @JvmStatic
    fun decodeArchive(text: String): Map<String, List<DmMessage>> {
        val root = JSONObject(text)
        val out = LinkedHashMap<String, List<DmMessage>>()
        for (peer in root.keys()) {
            val list = root.getJSONArray(peer)
            out[peer] = (0 until list.length()).map { i ->
                val o = list.getJSONObject(i)
                DmMessage(o.getString("id"), peer, o.getBoolean("mine"), o.getString("text"), o.getLong("at"),
                    if (o.has("exp")) o.getLong("exp") else null,
                    if (o.has("ed")) o.getLong("ed") else null,
                    if (o.has("wr")) o.getLong("wr") else null,
                    if (o.has("re")) o.getString("re") else null,
                    if (o.has("dl")) runCatching { DeliveryStatus.valueOf(o.getString("dl")) }.getOrNull() else null)
            }
        }
        return out
    }

    // Only the never-created continuation helper IdentityFetchContinuation names it.
    suspend fun fetchIdentity(myIdentity: String?, state: Int, store: Any?, result: Any?, since: Long, savedFlag: Boolean) {}
}
