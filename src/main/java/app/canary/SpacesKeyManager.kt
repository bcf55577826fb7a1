package app.canary

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.dm.TaskRunner
import app.keys.HeaderCollector
import app.net.HostResolver
import app.util5.TaggedHolder
import com.dalvitor.pyblock.data.blake.BlakeApi
import com.dalvitor.pyblock.data.blake.WalletSnapshot
import java.net.InetAddress
import java.net.UnknownHostException
import java.security.KeyStore
import java.util.Random
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull

/**
 * Holds an HMAC-SHA256 key in the Android Keystore (StrongBox-backed where
 * the device allows it) and computes MACs with it. As a [HostResolver] it
 * refuses every host lookup.
 */
class SpacesKeyManager : HostResolver {

    /** Resolves nothing: every lookup fails with [UnknownHostException]. */
    @Throws(UnknownHostException::class)
    override fun resolveHost(hostname: String): List<InetAddress> {
        throw UnknownHostException("no route")
    }

    /**
     * Locks only this instance. Returns true only when a key can be loaded afterwards, and never
     * replaces an entry already stored under the alias. If that entry exists but cannot be loaded
     * as a secret key, the result is false.
     */
    @Synchronized
    fun ensureKey(): Boolean {
        if (loadKey() != null) return true
        // A key is only generated while nothing is stored under the alias.
        val aliasFree = runCatching {
            val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            !ks.containsAlias(SPACES_KEY_ALIAS)
        }.getOrDefault(false)
        if (!aliasFree) return false
        // StrongBox is tried only on API 28 and up.
        if (!createHwKey(strongBox = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)) {
            // Retry without StrongBox if the failed attempt left no entry behind.
            val stillFree = runCatching {
                val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                !ks.containsAlias(SPACES_KEY_ALIAS)
            }.getOrDefault(false)
            // The result of this attempt is ignored; the final load alone decides the return
            // value.
            if (stillFree) createHwKey(strongBox = false)
        }
        return loadKey() != null
    }

    /** HMAC-SHA256(key, [s]) -- 32 bytes, or null when there is no key or
     *  the MAC cannot be computed. */
    fun hmacSha256(s: ByteArray): ByteArray? {
        val key = loadKey() ?: return null
        return runCatching {
            val mac = Mac.getInstance("HmacSHA256").apply { init(key) }
            mac.doFinal(s)
        }.getOrNull()?.takeIf { it.size == 32 }
    }

    /**
     * Looks up each distinct address once, in an order shuffled with
     * [random], running [lookupDelay] before every lookup. An address whose
     * lookup fails or which the result reports as unknown is left out;
     * otherwise it is recorded as answered together with its UTXOs encoded
     * as lowercase `"txid:vout"` strings.
     */
    suspend fun collectUtxos(
        snapshot: List<String>,
        lookupDelay: suspend () -> Unit,
        lookup: suspend (String) -> WalletSnapshot?,
        random: Random,
    ): AnswerSnapshot {
        val answered = HashSet<String>()
        val utxos = HashMap<String, List<String>>()
        // distinct keeps the first occurrence of each address, and the same Random seed gives the
        // same lookup order.
        val order = snapshot.distinct().toMutableList()
        order.shuffle(random)
        for (address in order) {
            lookupDelay()
            // A thrown lookup and a null result are treated alike: the address is neither answered
            // nor given UTXOs.
            val snap = runCatching { lookup(address) }.getOrNull() ?: continue
            if (address in snap.unknown) continue
            answered.add(address)
            // An answered address missing from found gets an empty list. Example: txid "AB" with
            // vout 1 becomes "ab:1".
            @Suppress("UNCHECKED_CAST")
            utxos[address] = (snap.found[address] as List<BlakeApi.Utxo>?).orEmpty()
                .map { "${it.txid.lowercase()}:${it.vout}" }
        }
        return AnswerSnapshot(answered, utxos)
    }

    companion object {
        private const val SPACES_KEY_ALIAS = "pyblockb_spaces_hw"

        @JvmField val primary = SpacesKeyManager()
        @JvmField val secondary = SpacesKeyManager()

        // Key loaded from the Keystore, kept for the life of the process.
        @Volatile
        var cachedKey: SecretKey? = null

        @JvmStatic fun createRepository(context: Context): HeaderCollector {
            val app = context.applicationContext
            val registry = SpaceRegistry.instance
            return HeaderCollector(
                queueHandle = TaggedHolder(
                    TaskRunner(app, 5, hasInterface = false),
                    registry.getH1Store(app), registry.getTypedStore(app),
                ),
                verifyAuth = TaskRunner(app, 3, hasInterface = false),
                verifyStore = registry.getH1Store(app), verifyType = registry.getTypedStore(app),
                verifyPid = TaskRunner(app, 4, hasInterface = false),
            )
        }

        /** True when every wallet in [content] is backed up, either by its id
         *  being listed in `backedUp` or through a seed whose `info` has
         *  `backedUp == true`. No wallets at all, or a wallet without a
         *  string id, counts as backed up. */
        @JvmStatic fun allWalletsBackedUp(content: JsonObject): Boolean {
            // JSON null entries and non-primitive entries are dropped.
            val backed = (content["backedUp"] as? JsonArray).orEmpty()
                .mapNotNull { (it as? JsonPrimitive)?.contentOrNull }.toSet()
            val seedsBacked = (content["seeds"] as? JsonArray).orEmpty().mapNotNull { s ->
                val info = (s as? JsonObject)?.get("info") as? JsonObject
                val id = (info?.get("id") as? JsonPrimitive)?.contentOrNull
                val bu = (info?.get("backedUp") as? JsonPrimitive)?.booleanOrNull
                id.takeIf { bu == true }
            }.toSet()
            // Entries that are not objects are skipped, so a list holding no objects counts as
            // backed up.
            val wallets = (content["wallets"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
            if (wallets.isEmpty()) return true
            return wallets.all { w ->
                val id = (w["id"] as? JsonPrimitive)?.contentOrNull
                if (id == null || id in backed) return@all true
                val sid = (w["seedId"] as? JsonPrimitive)?.contentOrNull
                sid != null && sid in seedsBacked
            }
        }

        /**
         * Generates the HMAC-SHA256 signing key, StrongBox-backed when
         * [strongBox] is true on API 28+, and checks that it produces a
         * 32-byte MAC. On any failure the cached key is cleared, a generated
         * key is deleted again, and false is returned.
         */
        private fun createHwKey(strongBox: Boolean): Boolean {
            val key = runCatching {
                val spec = KeyGenParameterSpec.Builder(
                    SPACES_KEY_ALIAS, KeyProperties.PURPOSE_SIGN,
                ).apply {
                    if (strongBox && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        setIsStrongBoxBacked(true)
                    }
                }.build()
                val generator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_HMAC_SHA256, "AndroidKeyStore",
                )
                generator.init(spec)
                generator.generateKey()
            }.getOrNull()
            if (key != null) {
                // A generated key must also be usable for a MAC.
                val usable = runCatching {
                    // The probe MAC runs over 32 zero bytes.
                    Mac.getInstance("HmacSHA256").apply { init(key) }
                        .doFinal(ByteArray(32)).size == 32
                }.getOrDefault(false)
                if (usable) return true
            }
            cachedKey = null
            // The alias entry is deleted only when this call produced a key; a failed generation
            // deletes nothing.
            if (key != null) {
                runCatching {
                    KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                        .deleteEntry(SPACES_KEY_ALIAS)
                }
            }
            return false
        }

        private fun loadKey(): SecretKey? {
            // A cached key is never checked against the Keystore again.
            cachedKey?.let { return it }
            val loaded = runCatching {
                val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                ks.getKey(SPACES_KEY_ALIAS, null) as? SecretKey
            }.getOrNull() ?: return null
            cachedKey = loaded
            return loaded
        }
    }
}
