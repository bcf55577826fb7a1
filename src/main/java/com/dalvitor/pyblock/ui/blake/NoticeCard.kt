package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalvitor.pyblock.R
import kotlinx.coroutines.delay

/**
 * The card of JobQueue's feed slot (the latest received payment) on the main screen: what came in,
 * dismissed after JobQueue's display time unless a newer notice took the slot meanwhile.
 */
@Composable
fun noticeCard(notice: PendingNotice) {
    LaunchedEffect(notice.id) {
        delay(2800)
        if (JobQueue.feedSlot.value?.id == notice.id) JobQueue.feedSlot.value = null
    }
    val event = notice.event
    if (event is ReceivedAmount) {
        Card(Modifier.fillMaxWidth().padding(12.dp)) {
            Row(Modifier.padding(12.dp)) {
                Text(stringResource(R.string.blake_receiving))
                Spacer(Modifier.width(8.dp))
                Text("+" + BlakeTheme.formatAmount(event.sats) + " \u16d2")
            }
        }
    }
}
