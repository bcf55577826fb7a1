/*
 * Stores canary data in an encrypted SharedPreferences file as Base64 strings: four fixed-size
 * slots and named blobs. Every read and write opens the file through prefs(), which yields null
 * when opening fails. The class also runs emoji metadata loading on a single worker thread, and it
 * loads font resources either by suspending or immediately.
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

class StorageInitializer(context: Context, kind: Int) : Z1.i_2 {

    /**
     * Kinds 1 and 2 use the application context, and any other kind keeps the given context.
     */
    val context: Context = when (kind) {
        1 -> context.applicationContext
        2 -> context.applicationContext
        else -> context
    }

    override fun a(callback: androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback) {
        // Core size 0, maximum 1 and allowCoreThreadTimeOut give at most one worker, which exits
        // after 15 idle seconds; the unbounded deque queues further tasks.
        val executor = ThreadPoolExecutor(
            0, 1, 15, TimeUnit.SECONDS, LinkedBlockingDeque(), Z1.a_2("EmojiCompatInitializer"),
        ).apply { allowCoreThreadTimeOut(true) }

        executor.execute {
            // The loading work runs on the executor thread, not on the caller's thread.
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
                        // Reports the fixed code -4 through the callback instead of loading, which
                        // resumes the suspended call.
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
                // font.e picks the path: 0 lets load failures throw, 1 turns a failure into a null
                // typeface, 2 is rejected, and any other value throws.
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
     * Any exception while opening the encrypted file gives null, which the readers and writers
     * below treat as failure.
     */
    fun prefs(): SharedPreferences? =
        runCatching {
            SecurePrefsStore.getEncryptedPrefs(
                context, "pyblockb_spaces", "pyblockb_spaces_legacy", false,
            )
        }.getOrNull()

    fun readSlots(): Array<ByteArray?>? {
        val base = prefs() ?: return null
        // Reads keys "slot.0" to "slot.3"; a missing slot becomes a null entry, but undecodable
        // Base64 in any slot makes the whole readSlots return null.
        return Array(4) { i ->
            base.getString("slot.$i", null)?.let { b64 ->
                runCatching { Base64.getDecoder().decode(b64) }.getOrNull() ?: return null
            }
        }
    }

    fun writeSlots(slots: Array<ByteArray>): Boolean {
        // Needs exactly four slots of 65536 bytes each; otherwise nothing is written.
        if (slots.size != 4 || slots.any { it.size != 65536 }) return false
        val base = prefs() ?: return false
        return with(base.edit()) {
            slots.forEachIndexed { i, bytes ->
                putString(BlakeHelpers.concatInt(i, "slot."), Base64.getEncoder().encodeToString(bytes))
            }
            // All four slots go in one edit, and commit writes synchronously and reports whether
            // it succeeded.
            commit()
        }
    }

    fun readBlob(key: String): SealedBytes {
        // (false, null) means the file is unavailable or the data is corrupt, (true, null) means
        // the key is absent, and (true, data) means the read succeeded.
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
}
