package com.dalvitor.pyblock.data.chain

import android.content.Context
import app.util.AppUtils

/** The chain-only setting: the compact-block-filter client on and chain-only chosen ("pyblockb_neutrino" prefs). */
object BuildKnobs {
    val isChainOnly: Boolean
        get() {
            val prefs = AppUtils.context.getSharedPreferences("pyblockb_neutrino", Context.MODE_PRIVATE)
            return prefs.getBoolean("pyblockb.neutrino.on", false) && prefs.getBoolean("pyblockb.neutrino.chainOnly", false)
        }
}
