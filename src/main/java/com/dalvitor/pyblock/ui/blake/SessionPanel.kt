package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ixderex.ItemKey
import com.dalvitor.pyblock.data.blake.Coin

/**
 * The request screen's coin picker (BlakeStateContent): the wallet's free coins in [coins], the one
 * whose key is in [chosenKey] marked; a tap picks it.
 * The first commit's own picker is BlakeScreenContent2's mode 1 (same arguments), still out of the
 * build; this stands for it until that compiles.
 */
class SessionPanel(
    private val hasActive: Boolean,
    private val scope: n4.c_2,
    private val viewModel: ScreenDependencies,
    private val peer: String,
    private val selected: Coin?,
    private val coins: v0.U_2,
    private val loadFailed: v0.U_2,
    private val retry: v0.U_2,
    private val chosenKey: v0.U_2,
    private val item: ItemKey,
) : W3.e {
    override fun f(p1: Any?, p2: Any?): Any = SettingsPanels.compose(p1 as androidx.compose.runtime.Composer) {
        Column(Modifier.fillMaxWidth()) {
            val list = coins.value as List<*>?
            when {
                hasActive -> Text(androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.ixderex_session_open))
                list != null -> for (coin in list.map { it as Coin }) {
                    val marked = coin.key == chosenKey.value
                    Text((if (marked) "\u25c9 " else "\u25cb ") + BlakeTheme.formatCoins(coin.amount) + " \u16d2",
                        Modifier.fillMaxWidth().padding(vertical = 2.dp)
                            .border(1.dp, androidx.compose.ui.graphics.Color((if (marked) BlakeTheme.colorAmber else BlakeTheme.colorGray).toULong()))
                            .clickable { chosenKey.value = coin.key }.padding(8.dp))
                }
            }
        }
    }
}
