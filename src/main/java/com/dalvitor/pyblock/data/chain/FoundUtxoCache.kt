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

    fun init(dir: File) {
        if (file == null) file = File(dir, "found_utxos.json")
    }

    @Synchronized
    fun save(found: Map<String, List<BlakeApi.Utxo>>) {
        val f = file ?: return
        runCatching {
            val tmp = File(f.path + ".tmp")
            tmp.writeText(BlakeApi.json.encodeToString(serializer, found))
            tmp.renameTo(f)
        }
    }
}
