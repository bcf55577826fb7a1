package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.dm.NostrEvents

/**
 * One row of a peer list (SwitchTask kind 10): the peer's short key, in the accent colour when it
 * is [current] or the [selected] one; a tap selects it.
 */
@Composable
fun PeerRow(peer: Any?, current: String, selected: MutableState<Any?>) {
    val key = peer.toString()
    val marked = key == current || selected.value == peer
    Text(
        NostrEvents.shortenKey(key),
        Modifier.fillMaxWidth().clickable { selected.value = peer }.padding(horizontal = 16.dp, vertical = 10.dp),
        color = Color((if (marked) BlakeTheme.accent else BlakeTheme.textPrimary).toULong()),
    )
}
