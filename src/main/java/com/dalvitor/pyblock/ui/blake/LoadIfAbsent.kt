/*
 * Fetches a link preview for the name only while none is stored. A null result leaves the state
 * empty, so a later run tries again.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.net.LinkPreview
import com.dalvitor.pyblock.data.net.LinkPreviewFetcher

class LoadIfAbsent(
    private val name: String,
    private val stateOut: MutableState<LinkPreview?>
) {
    suspend fun run() {
        if (stateOut.value == null) {
            stateOut.value = LinkPreviewFetcher.loadPreview(name)
        }
    }
}
