package app.norravio

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import app.canary.WrappedKey
import app.ixderex.BytePair
import app.save.SaveResult
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * One R8 name that holds the members of several unrelated things; each caller reaches only its
 * own part:
 *  - the Noise symmetric state of a mesh handshake (NoiseHandshake: `new KeyStore2(25)`,
 *    chainingKey, handshakeHash, cipherState, mixHash, hkdf; PeerSession: splitKeys);
 *  - a parsed PSBT proposal (IxdeRexMessage.parseProposal: magic, globals, inputs, outputs);
 *  - a pending wallet-connect request of a relay (NorravioEventHandler, RelayEventHandler,
 *    RelayStateReset, RetryContinuation: connection, expectedState, expectedType,
 *    preferredCipher, requestEvent);
 *  - Compose's draw context as a `withTransform` block uses it (BrandIcon): the size saved
 *    before the block, the canvas save, the transform;
 *  - a session assessment (PaymentScreenLambda: status);
 *  - the hidden spaces' slot store (SpaceRegistry.getH1Store: kdf, keyManager, getEntry, evaluate,
 *    clear), handed on to the spaces' storage, StorageInitializer.
 */
class KeyStore2 {

    // --- Noise symmetric state (SHA-256, HMAC-SHA256 HKDF as in the Noise specification) ---

    /** ck, the chaining key. */
    @JvmField var chainingKey: Any? = null

    /** h, the handshake hash; the associated data of every handshake encryption. */
    @JvmField var handshakeHash: Any? = null

    /** The handshake's cipher (a ReplayProtectedCipher), keyed by NoiseHandshake.mixKey. */
    @JvmField var cipherState: Any? = null

    /**
     * The symmetric state of a new handshake: h is the protocol name the mesh settings show,
     * "Noise_XX_25519_ChaChaPoly_SHA256" (32 bytes, so taken as is), and ck starts equal to h.
     * [kind] is the merged class's constructor tag (25).
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int) {
        val name = PROTOCOL_NAME.toByteArray(Charsets.US_ASCII)
        val h = if (name.size <= HASH_LEN) name.copyOf(HASH_LEN) else sha256(name)
        handshakeHash = h
        chainingKey = h.copyOf()
        // No key until the first MixKey; handshake messages carry no nonce prefix.
        cipherState = com.dalvitor.pyblock.data.mesh.ReplayProtectedCipher(null, false)
    }

    /** h = SHA-256(h || data). */
    fun mixHash(data: ByteArray) {
        handshakeHash = sha256(handshakeHash as ByteArray, data)
    }

    /** HKDF(ck, ikm) with two outputs, as MixKey uses them: [new ck, new cipher key]. */
    fun hkdf(inputKeyMaterial: ByteArray): ArrayList<ByteArray> =
        hkdf2(chainingKey as ByteArray, inputKeyMaterial)

    /** Split(): HKDF(ck, zerolen) gives the two transport keys. */
    fun splitKeys(inputKeyMaterial: ByteArray): ArrayList<ByteArray> =
        hkdf2(chainingKey as ByteArray, inputKeyMaterial)

    // --- parsed PSBT proposal ---

    lateinit var magic: ByteArray
    lateinit var globals: ArrayList<BytePair>
    lateinit var inputs: ArrayList<ArrayList<BytePair>>
    lateinit var outputs: ArrayList<ArrayList<BytePair>>

    /**
     * A PSBT split into its global, per-input and per-output key/value records (each a BytePair of
     * key and raw record); [kind] is 5.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        magic: ByteArray, globals: ArrayList<BytePair>, inputs: ArrayList<ArrayList<BytePair>>,
        outputs: ArrayList<ArrayList<BytePair>>, kind: Int,
    ) {
        this.magic = magic
        this.globals = globals
        this.inputs = inputs
        this.outputs = outputs
    }

    // --- pending relay request ---

    /** The RelayConnection the request went out on. */
    @JvmField var connection: Any? = null

    /** The connection state object current when the request was sent. */
    @JvmField var expectedState: Any? = null

    /** The result_type the answer must carry. */
    @JvmField var expectedType: Any? = null

    /** The cipher the request was sent with (a CipherType). */
    @JvmField var preferredCipher: Any? = null

    /** The request event (a NostrEvent). */
    @JvmField var requestEvent: Any? = null

    /** The RelayPool whose connect() made this attempt. */
    @JvmField var pool: Any? = null

    /**
     * The listener state of one connection attempt (RelayPool.connect): [myState] is the fresh
     * object that identifies the attempt, so frames of a replaced attempt are dropped.
     */
    constructor(r: RelayConnection, pool: Any, myState: Any) {
        this.connection = r
        this.pool = pool
        this.expectedState = myState
    }

    // --- draw context of a withTransform block ---

    @JvmField var drawContext: DrawContext? = null

    /** The transform the block draws through. */
    @JvmField var transformState: Any? = null

    /** [transformState] is the block's transform under the name its caller casts to. */
    constructor(drawContext: DrawContext, transformState: Any?) {
        this.drawContext = drawContext
        this.transformState = transformState
    }

    /** The draw size before the block, packed as Size packs it. */
    fun saveCount(): Long {
        val size = drawContext!!.size
        return (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xffffffffL)
    }

    /** The canvas side of the block: reset() saves the canvas, as withTransform does first. */
    fun getTransform(): CanvasSave = CanvasSave(drawContext!!)

    /** withTransform's finally: restores the canvas and the size given by [saveCount]. */
    fun restore(previousSize: Long) {
        val context = drawContext!!
        context.canvas.restore()
        context.size = Size(Float.fromBits((previousSize ushr 32).toInt()), Float.fromBits(previousSize.toInt()))
    }

    class CanvasSave(private val context: DrawContext) {
        fun reset() {
            context.canvas.save()
        }
    }

    // --- session assessment ---

    /** The assessment's certainty (a ScanCertainty). */
    @JvmField var status: Any? = null

    /** A session assessment (ChatComponents.evaluateSession) of the given certainty. */
    constructor(status: com.dalvitor.pyblock.ui.blake.ScanCertainty) {
        this.status = status
    }

    // --- the hidden spaces' slot store ---

    /** The four sealed space slots as the spaces' storage (StorageInitializer) keeps them. */
    interface SlotStore {
        /** (password or PIN: String, salt: ByteArray) -> the scrypt output, a Function2. */
        val kdf: Any
        /** The SpacesKeyManager whose hardware HMAC binds version-2 slot keys to this device. */
        val keyManager: Any
        fun getEntry(password: String): WrappedKey?
        fun evaluate(config: WrappedKey, content: x4.y_2): SaveResult
        fun clear()
    }

    @JvmField var slotStore: SlotStore? = null
    @JvmField var kdf: Any? = null
    @JvmField var keyManager: Any? = null

    constructor(store: SlotStore) {
        slotStore = store
        kdf = store.kdf
        keyManager = store.keyManager
    }

    /** The space [password] opens (its slot, key, salt, content, format version), or null. */
    fun getEntry(password: String): WrappedKey? = slotStore!!.getEntry(password)

    /** Seals [content] into the slot of [config] (READY), or says it did not fit (PENDING). */
    fun evaluate(config: WrappedKey, content: x4.y_2): SaveResult = slotStore!!.evaluate(config, content)

    /** Overwrites every slot with random bytes: all spaces are gone. */
    fun clear() = slotStore!!.clear()

    // --- The identities' device lists (IdentityVerifier.getStore: events, devicesOf) ---

    @JvmField var context: android.content.Context? = null

    /** Identity hex to its newest verified device list (kind 30078), kept in "pyblock_devices". */
    @JvmField val events = HashMap<String, app.dm.Verified>()

    /** Identity hex to the signed event of its verified list, which a group commit carries to the members. */
    @JvmField val signed = HashMap<String, app.dm.NostrEvent>()

    constructor(context: android.content.Context) {
        this.context = context
        for ((identity, raw) in devicePrefs(context).all) {
            // The file also holds this device's own certificate ("own", "ownJitter", DeviceRegistrar).
            val o = runCatching { org.json.JSONObject(raw as String) }.getOrNull()?.takeIf { it.has("c") } ?: continue
            val devices = o.getJSONArray("d").let { a -> List(a.length()) { a.getString(it) } }
            events[identity] = app.dm.Verified(o.getLong("c"), o.getLong("x"), identity, o.getString("id"), devices)
            o.optString("e").takeIf { it.isNotEmpty() }?.let { app.dm.GiftWrap.parseEvent(it) }?.let { signed[identity] = it }
        }
    }

    /** The device keys (hex) of [identity]'s unexpired device list. */
    @Synchronized
    fun devicesOf(identity: String): List<String> {
        val v = events[identity]?.takeIf { it.expiresAt > System.currentTimeMillis() / 1000 } ?: return emptyList()
        @Suppress("UNCHECKED_CAST")
        return v.devices as List<String>
    }

    /** Keeps [v], a verified device list newer than the stored one, with its signed [event], and saves it under its identity (IdentityVerifier.ingest). */
    @Synchronized
    @JvmOverloads
    fun keep(v: app.dm.Verified, event: app.dm.NostrEvent? = null) {
        events[v.identity] = v
        val o = org.json.JSONObject().put("c", v.createdAt).put("x", v.expiresAt).put("id", v.id).put("d", org.json.JSONArray(v.devices))
        if (event != null) {
            signed[v.identity] = event
            o.put("e", app.dm.GiftWrap.toJson(event))
        } else signed.remove(v.identity)
        devicePrefs(context!!).edit().putString(v.identity, o.toString()).apply()
    }

    companion object {
        const val PROTOCOL_NAME = "Noise_XX_25519_ChaChaPoly_SHA256"
        private const val HASH_LEN = 32

        private fun devicePrefs(context: android.content.Context) = context.getSharedPreferences("pyblock_devices", 0)

        private fun sha256(vararg parts: ByteArray): ByteArray {
            val digest = MessageDigest.getInstance("SHA-256")
            for (part in parts) digest.update(part)
            return digest.digest()
        }

        private fun hmac(key: ByteArray, vararg parts: ByteArray): ByteArray {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(key, "HmacSHA256"))
            for (part in parts) mac.update(part)
            return mac.doFinal()
        }

        /** temp = HMAC(ck, ikm); out1 = HMAC(temp, 0x01); out2 = HMAC(temp, out1 || 0x02). */
        private fun hkdf2(chainingKey: ByteArray, inputKeyMaterial: ByteArray): ArrayList<ByteArray> {
            val temp = hmac(chainingKey, inputKeyMaterial)
            val first = hmac(temp, byteArrayOf(1))
            val second = hmac(temp, first, byteArrayOf(2))
            temp.fill(0)
            return arrayListOf(first, second)
        }
    }
}
