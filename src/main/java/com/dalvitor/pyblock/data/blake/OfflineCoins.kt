package com.dalvitor.pyblock.data.blake

import android.content.Context
import app.account.KeystoreCipher
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Saved.v defaults to 1, so decoded input without v gets 1.
 */
object OfflineCoins {
    /** The sealed file holding the last complete snapshot (opened by [init]). */
    @Volatile var file: KeystoreCipher? = null
    @Volatile var saved: Saved? = null
    @Volatile var lastHash: Int = 0
    @Volatile var lastSavedAt: Long = 0L
    val json = Json { ignoreUnknownKeys = true }

    /** Opens the file once and reads the snapshot saved there, if any. */
    @Synchronized
    fun init(context: Context) {
        if (file != null) return
        val f = KeystoreCipher(context.applicationContext, "offline_coins.v1", "pyblock_offline_coins_v1")
        saved = f.read()?.let { runCatching { json.decodeFromString(Saved.serializer(), String(it, Charsets.UTF_8)) }.getOrNull() }
        file = f
    }

    /** Serializable snapshot of found UTXOs. */
    @Serializable
    data class Saved(
        val v: Int = 1,
        val key: String,
        val tip: Int,
        val at: Long,
        val found: Map<String, List<BlakeApi.Utxo>>,
    )
}
