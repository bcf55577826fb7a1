package app.vault

import app.norravio.LzText

/** Where a hub request that waits on the user (an approval on the wallet side) posts its notices. */
fun interface NoticeSink {
    fun notice(text: LzText)
}
