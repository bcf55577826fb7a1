// The rune icons' kit (MessageUtils.chatScreen calls preload before the feed).
package com.dalvitor.pyblock.ui.blake

object RuneKit {
    /** The files hold nothing to load ahead (the rune icons are drawn as paths); composes nothing. */
    @JvmStatic
    fun preload(changed: Int, composer: androidx.compose.runtime.Composer) {
    }
}
