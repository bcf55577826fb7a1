/*
 * Backs storage with encrypted SharedPreferences, and also serves as KeyStore2's slot store and as
 * a font loader. prefs is fetched on each call and yields null on failure. readBlob and writeBlob
 * keep single Base64 values, while readSlots and writeSlots keep exactly four slots. getEntry
 * tries each slot with a key derived from the password. evaluate rewrites one slot under a lock
 * and pads the rest with random bytes, so all four stay 65536 bytes.
 */
package app.canary

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.util.TypedValue
import app.account.SecurePrefsStore
import com.dalvitor.pyblock.ui.blake.BlakeHelpers
import java.util.Base64
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine

class StorageInitializer(context: Context, kind: Int) : Z1.i_2, app.norravio.KeyStore2.SlotStore {

    /**
     * Kinds 1 and 2 keep the application context; any other kind keeps the context as given.
     */
    val context: Context = when (kind) {
        1 -> context.applicationContext
        2 -> context.applicationContext
        else -> context
    }

    override fun a(callback: androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback) {
        // At most one thread, and allowCoreThreadTimeOut lets it exit after 15 s idle.
        val executor = ThreadPoolExecutor(
            0, 1, 15, TimeUnit.SECONDS, LinkedBlockingDeque(), Z1.a_2("EmojiCompatInitializer"),
        ).apply { allowCoreThreadTimeOut(true) }

        executor.execute {
            cancelAlarm(context, callback, executor)
        }
    }


    suspend fun loadFont(font: u1.G_2): Typeface {
        return when (font) {
            is u1.G_2 -> {
                val typeface = suspendCancellableCoroutine<Typeface> { continuation ->
                    val callback: K1.b_2 = u1.b_2(continuation, font)
                    // a restricted context may not load font resources
                    if (context.isRestricted) {
                        callback.a(-4)
                    } else {
                        K1.l_2.a(context, font.resId, TypedValue(), 0, callback, false)
                    }
                }
                i1.a_2.r(typeface, font.d, context)
            }
            else -> throw IllegalArgumentException("Unknown font type: $font")
        }
    }

    fun loadFontNow(font: u1.G_2): Typeface? {
        return when (font) {
            is u1.G_2 -> {
                val typeface = when {
                    j.a_2.n(font.e, 0) -> i2.e.d(font, context)
                    j.a_2.n(font.e, 1) -> runCatching { i2.e.d(font, context) }.getOrNull()
                    j.a_2.n(font.e, 2) -> throw UnsupportedOperationException("Unsupported Async font load path")
                    else -> throw IllegalArgumentException("Unknown loading type ${j.a_2.D(font.e)}")
                }
                i1.a_2.r(typeface, font.d, context)
            }
            else -> null
        }
    }

    /**
     * Any failure opening the encrypted store yields null, which every reader and writer here
     * treats as storage unavailable.
     */
    fun prefs(): SharedPreferences? =
        runCatching {
            SecurePrefsStore.getEncryptedPrefs(
                context, "pyblockb_spaces", "pyblockb_spaces_legacy", false,
            )
        }.getOrNull()

    fun readSlots(): Array<ByteArray?>? {
        val base = prefs() ?: return null
        // A missing slot becomes a null entry, but one bad Base64 slot makes the whole read null,
        // because return null leaves readSlots through the inline lambdas.
        return Array(4) { i ->
            base.getString("slot.$i", null)?.let { b64 ->
                runCatching { Base64.getDecoder().decode(b64) }.getOrNull() ?: return null
            }
        }
    }

    fun writeSlots(slots: Array<ByteArray>): Boolean {
        // Only a full set of four 65536-byte slots is written, in one edit committed
        // synchronously.
        if (slots.size != 4 || slots.any { it.size != 65536 }) return false
        val base = prefs() ?: return false
        return with(base.edit()) {
            slots.forEachIndexed { i, bytes ->
                putString(BlakeHelpers.concatInt(i, "slot."), Base64.getEncoder().encodeToString(bytes))
            }
            commit()
        }
    }

    /**
     * The flag tells readable storage from failure: no store or bad Base64 gives (false, null), an
     * absent key gives (true, null), and stored data gives (true, bytes).
     */
    fun readBlob(key: String): SealedBytes {
        val base = prefs() ?: return SealedBytes(false, null)
        val b64 = base.getString(key, null) ?: return SealedBytes(true, null)
        val data = runCatching { Base64.getDecoder().decode(b64) }.getOrNull()
            ?: return SealedBytes(false, null)
        return SealedBytes(true, data)
    }

    fun writeBlob(data: ByteArray, key: String): Boolean =
        prefs()?.edit()?.putString(key, Base64.getEncoder().encodeToString(data))?.commit() ?: false

    /** The names CanaryStore and BackgroundTask read and write a record by: readBlob/writeBlob. */
    fun read(key: String): SealedBytes = readBlob(key)

    fun write(data: ByteArray, key: String): Boolean = writeBlob(data, key)

    // --- the slot store of KeyStore2 (SpaceRegistry.getH1Store): four slots of 65536 bytes, each
    // salt (16) + nonce (12) + AES-GCM of CryptoHelper.wrapBlob(content JSON); the slot key is
    // scrypt(password, salt) bound to the device by the hardware HMAC (format 2), or expanded by
    // HKDF alone (format 1), as PinVerifyCoroutine checks it.

    override val kdf: Any = W3.e { pin, salt -> CryptoHelper.derivePinKey(salt as ByteArray, pin as String) }

    override val keyManager: Any = SpacesKeyManager.primary

    override fun getEntry(password: String): WrappedKey? {
        val slots = readSlots() ?: return null
        for (i in slots.indices) {
            // Each slot has its own 16-byte salt, so a wrong password costs one derivePinKey per
            // stored slot.
            val blob = slots[i]?.takeIf { it.size == 65536 } ?: continue
            val salt = blob.copyOfRange(0, 16)
            val s = CryptoHelper.derivePinKey(salt, password)
            try {
                // Format 2 is tried first and is skipped if hmacSha256 yields null.
                for (version in intArrayOf(2, 1)) {
                    val key = if (version == 1) CryptoHelper.hkdfExpand(s, CryptoHelper.labelBytes(1))
                    else SpacesKeyManager.primary.hmacSha256(s)?.let { h -> CryptoHelper.instance.deriveKey(s, h).also { h.fill(0) } }
                        ?: continue
                    val plain = CryptoHelper.openBlob(key, blob, version)
                    val content = plain?.let { WalletStateMigrator.decodeContent(it).also { _ -> it.fill(0) } }
                    // On success the key passes to the caller inside WrappedKey unwiped. A key
                    // that fails is wiped before the next try, and s is always wiped in finally.
                    if (content != null) return WrappedKey(i, key, salt, content, version, null)
                    key.fill(0)
                }
            } finally {
                s.fill(0)
            }
        }
        return null
    }

    override fun evaluate(config: WrappedKey, content: x4.y_2): app.save.SaveResult {
        // config.version picks the slot to overwrite, so it must be 0 to 3.
        if (config.flags !in 1..2 || config.version !in 0..3) return app.save.SaveResult.FAILED
        val wrapped = CryptoHelper.wrapBlob(content.toString().toByteArray(Charsets.UTF_8), config.flags, 0)
            ?: return app.save.SaveResult.PENDING
        // A fresh 12-byte nonce is drawn for every seal.
        val sealed = CryptoHelper.sealBlob(config.key, config.salt, CryptoHelper.randomBytes(12), wrapped)
        wrapped.fill(0)
        if (sealed == null) return app.save.SaveResult.FAILED
        // The lock makes the read-modify-write of the slots atomic against clear and other
        // evaluate calls on this instance.
        synchronized(this) {
            val slots = readSlots() ?: return app.save.SaveResult.FAILED
            // Intact slots are kept and others filled with random bytes. For example, version 2
            // with slot 0 missing writes random, slot 1, sealed, slot 3. writeSlots still fails
            // unless sealed is 65536 bytes.
            val next = Array(4) { i -> if (i == config.version) sealed else slots[i]?.takeIf { it.size == 65536 } ?: CryptoHelper.randomBytes(65536) }
            return if (writeSlots(next)) app.save.SaveResult.READY else app.save.SaveResult.FAILED
        }
    }

    override fun clear() {
        // Replaces all four slots with random bytes of the same size; the result of writeSlots is
        // dropped.
        synchronized(this) { writeSlots(Array(4) { CryptoHelper.randomBytes(65536) }) }
    }
}
