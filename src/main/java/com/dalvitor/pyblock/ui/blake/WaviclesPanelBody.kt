package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.blake.BlakeApi
import java.util.Locale

/**
 * The wavicles panel under its pull-to-refresh (WaviclesPanelContent): the page's content, a
 * notice when the stats failed to load, the pool's hashrate from the share window and the miner's
 * card (WaviclesComposables.WaviclesContent) over the window's miners.
 */
@Composable
fun WaviclesPanelBody(
    content: W3.e,
    failed: Boolean,
    window: BlakeApi.WWindow?,
    loaded: Boolean,
    me: PoolFeed.WaviclesMe?,
    stats: BlakeApi.WaviclesStats?,
    address: String?,
) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        content.f(v0.o_2.of(currentComposer), 0)
        if (failed) {
            Text(stringResource(R.string.blake_err_unavailable), color = Color(BlakeTheme.muted.toULong()), fontSize = 11.sp)
        }
        val hashrate = window?.hashrateGhs
        if (hashrate != null) {
            WaviclesComposables.LabeledValue(
                stringResource(R.string.blake_pool_hashrate),
                String.format(Locale.US, "%.2f GH/s", hashrate),
                BlakeTheme.accent,
                v0.o_2.of(currentComposer),
                0,
            )
        }
        WaviclesComposables.WaviclesContent(address ?: "", me, stats?.miners ?: emptyList<BlakeApi.WMiner>(), loaded, v0.o_2.of(currentComposer), 0)
    }
}
