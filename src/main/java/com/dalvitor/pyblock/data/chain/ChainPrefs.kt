package com.dalvitor.pyblock.data.chain

import android.content.Context
import android.content.SharedPreferences

/** The chain settings' preferences ("pyblockb.chain"), opened once. */
object ChainPrefs {
    @Volatile var prefs: SharedPreferences? = null

    fun init(context: Context) {
        if (prefs == null) prefs = context.applicationContext.getSharedPreferences("pyblockb.chain", 0)
    }
}
