package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.vault.WalletStore
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.wallet.VanityWallet

/**
 * The wallet screen's address lookup: the typed address (starting from the given one) matched,
 * ignoring case, against the stored wallets' addresses; each match shows its balance and opens
 * its details.
 */
@Composable
fun AddressLookupDialog(
    address: String,
    balanceFor: (String) -> Long,
    onOpen: (VanityWallet) -> Unit,
    onClose: () -> Unit,
) {
    val query = remember(address) { mutableStateOf(address) }
    val wallets = WalletStore.wallets.collectAsState().value
    TitledDialog(stringResource(R.string.lookup_address), Accent, onClose) {
        Column(Modifier.fillMaxWidth()) {
            LabeledField(query.value, stringResource(R.string.address), KeyboardType.Text, true) { query.value = it.trim() }
            Spacer(Modifier.height(8.dp))
            val needle = query.value
            if (needle.isNotEmpty()) {
                for (wallet in wallets.filter { it.address.contains(needle, ignoreCase = true) }) {
                    Column(Modifier.fillMaxWidth().clickable { onOpen(wallet) }) {
                        KeyValueRow(shortAddress(wallet.address), formatAmount(balanceFor(wallet.address)) + " \u16d2", Accent)
                    }
                }
            }
        }
    }
}
