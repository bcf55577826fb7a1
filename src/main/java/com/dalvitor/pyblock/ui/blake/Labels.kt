package com.dalvitor.pyblock.ui.blake

/** Short labels the pool panel builds. */
object Labels {
    /** [value] after [prefix]: a block height 1200 with "#" reads "#1200". */
    @JvmStatic
    fun prefixed(value: Int, prefix: String): String = prefix + value
}
