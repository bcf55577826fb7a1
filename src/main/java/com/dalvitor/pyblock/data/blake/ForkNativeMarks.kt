package com.dalvitor.pyblock.data.blake

import android.content.Context
import android.content.SharedPreferences

/**
 * The wallet's outputs known to be fork-native: the outputs of its own transactions that
 * SpendCoordinator checked, kept as "txid:vout" in "forknative.v1" of "pyblockb.forknative".
 * A marked output is spendable whatever the other fork rules say.
 */
object ForkNativeMarks {
    @Volatile
    var prefs: SharedPreferences? = null

    @Volatile
    var marks: Set<String> = emptySet()

    /** Reads the marks once per process. */
    @Synchronized
    fun load(context: Context) {
        if (prefs != null) return
        val p = context.applicationContext.getSharedPreferences("pyblockb.forknative", Context.MODE_PRIVATE)
        marks = p.getStringSet("forknative.v1", null)?.toSet() ?: emptySet()
        prefs = p
    }

    fun isMarked(id: String): Boolean = id in marks

    fun contains(id: String): Boolean = isMarked(id)
}
