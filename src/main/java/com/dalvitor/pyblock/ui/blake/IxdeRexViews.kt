@file:JvmName("IxdeRexViews")

package com.dalvitor.pyblock.ui.blake

// The IxdeRex screens' parts that the files name but hold no body for (the settings switch, the
// record card and row, the chips of the send form), and the wallet tab's entry to the screens.

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ixderex.IxdeRexFlags
import app.ixderex.Record
import com.dalvitor.pyblock.R

/**
 * The IxdeRex section's body on the settings page (the wallet section, BlakeTextStyles.closedNotice):
 * the feature's switch, kept in `pyblockb.ixderex.feature` under "enabled".
 */
@Composable
fun IxderexSwitch() {
    val context = LocalContext.current
    val on = IxdeRexFlags.enabledFlag.value as Boolean
    BlakeTextKt.SettingSwitch(stringResource(R.string.settings_ixderex), stringResource(R.string.settings_ixderex_hint), on, true, 8) {
        synchronized(IxdeRexFlags.stateLock) {
            val prefs = IxdeRexFlags.prefs ?: context.applicationContext.getSharedPreferences("pyblockb.ixderex.feature", 0)
            prefs.edit().putBoolean("enabled", !on).apply()
            IxdeRexFlags.enabledFlag.value = !on
        }
    }
}

/** The choices in one row with [selected] marked; a tap hands its value to [onSelect] (ChatComponents.ChipRow). */
@Composable
fun ChoiceChips(values: List<*>, selected: Long, onSelect: W3.c_2) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        for (value in values) {
            FilterChip(selected = value == selected, onClick = { onSelect.g(value) }, label = { Text(value.toString()) },
                modifier = Modifier.padding(end = 6.dp))
        }
    }
}

/**
 * An IxdeRex session (BlakeTextKt's record card and row): the peer, the role and stage, the amount,
 * the note and the transaction it ended in; a tap runs [onClick].
 */
@Composable
fun IxderexRecord(record: Record, dependencies: ScreenDependencies?, onClick: (() -> Any?)?) {
    val session = record.session
    val peer = (dependencies?.name?.g(session.peer) as? String) ?: BlakeTextKt.formatValue(session.peer)
    val base = Modifier.fillMaxWidth().padding(vertical = 4.dp).border(1.dp, color(BlakeTheme.warning), PanelShape)
    Column((if (onClick != null) base.clickable { onClick() } else base).padding(10.dp)) {
        Text(peer)
        Text("${record.role()} \u00b7 ${record.stage}")
        Text(BlakeTheme.formatCoins(session.amountSats) + " \u16d2")
        record.note?.let { Text(it) }
        (record.ixderexTxid ?: record.fallbackTxid ?: record.peerTxid)?.let { Text(it) }
    }
}

private fun color(value: Long) = androidx.compose.ui.graphics.Color(value.toULong())
