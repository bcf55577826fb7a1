package com.dalvitor.pyblock.data.chain

import com.dalvitor.pyblock.data.blake.BlakeApi
import java.io.File
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/** The coins of the last complete server scan, kept in found_utxos.json of the no-backup dir. */
object FoundUtxoCache {
    @Volatile private var file: File? = null
    private val serializer = MapSerializer(String.serializer(), ListSerializer(BlakeApi.Utxo.serializer()))
    @Volatile private var found: Map<String, List<BlakeApi.Utxo>> = emptyMap()

    fun init(dir: File) {
        if (file != null) return
        file = File(dir, "found_utxos.json")
        found = runCatching { BlakeApi.json.decodeFromString(serializer, file!!.readText()) }.getOrDefault(emptyMap())
    }

    /** The stream's complete coin list of some addresses replaces theirs in the cache (UtxoStore.putAll). */
    @Synchronized
    fun putAll(coins: Map<String, List<BlakeApi.Utxo>>) = save(found + coins)

    /** The cached coins of [addresses] when the cache holds every one of them, else null (no tip: 0). */
    fun cached(addresses: List<String>): com.dalvitor.pyblock.data.blake.ScanResult? {
        val f = found
        if (addresses.isEmpty() || !addresses.all { it in f }) return null
        return com.dalvitor.pyblock.data.blake.ScanResult(f.filterKeys { it in addresses }, emptySet(), 0, emptySet())
    }

    @Synchronized
    fun save(found: Map<String, List<BlakeApi.Utxo>>) {
        this.found = found
        val f = file ?: return
        runCatching {
            val tmp = File(f.path + ".tmp")
            tmp.writeText(BlakeApi.json.encodeToString(serializer, found))
            tmp.renameTo(f)
        }
    }
}
