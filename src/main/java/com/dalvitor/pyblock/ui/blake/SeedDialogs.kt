package com.dalvitor.pyblock.ui.blake

// The wallets screen's seed dialogs (WalletScreensKt's SeedCreateDialog and SeedRestoreDialog).

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.vault.ScriptType
import app.vault.SeedStore
import app.vault.WalletScanner
import app.vault.WalletScanner2
import com.dalvitor.pyblock.R
import fr.acinq.bitcoin.MnemonicCode
import kotlinx.coroutines.launch

/**
 * Creates a seed: shows 12 new words, asks for three of them back, then takes an optional
 * passphrase and the script type and stores the seed with its first key (ConnectRetryCoroutine).
 */
@Composable
fun SeedCreateDialog(onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val words = remember { mutableStateOf(SeedStore.generateMnemonic(12).split(" ")) }
    // Three positions to confirm, in order.
    val checks = remember { (0 until 12).shuffled().take(3).sorted() }
    val typed = remember { mutableStateListOf("", "", "") }
    val step = remember { mutableStateOf(0) }
    val passphrase = remember { mutableStateOf("") }
    val passphraseAgain = remember { mutableStateOf("") }
    val segwit = remember { mutableStateOf(true) }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf("") }
    val status = remember { mutableStateOf<List<Pair<String, Boolean?>>>(emptyList()) }

    TitledDialog(stringResource(R.string.create_seed), Accent, onClose) {
        Column(Modifier.fillMaxWidth()) {
            when (step.value) {
                0 -> {
                    HiveText(stringResource(R.string.seed_create_note), color = TextMuted, style = monoStyle(9f, FontWeight.Medium))
                    Spacer(Modifier.height(8.dp))
                    words.value.chunked(3).forEachIndexed { row, three ->
                        Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
                            three.forEachIndexed { i, word ->
                                HiveText(
                                    "${row * 3 + i + 1}. $word",
                                    Modifier.weight(1f),
                                    color = TextPrimary,
                                    style = monoStyle(11f, FontWeight.Medium),
                                )
                            }
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                    ActionButton(stringResource(R.string.lzc_continue), Accent, filled = true) { step.value = 1 }
                }
                1 -> {
                    checks.forEachIndexed { i, position ->
                        LabeledField(typed[i], stringResource(R.string.seed_verify_hint, position + 1), KeyboardType.Text, true) {
                            typed[i] = it
                        }
                        Spacer(Modifier.height(6.dp))
                    }
                    val matches = checks.indices.all { SeedStore.normalizeMnemonic(typed[it]) == words.value[checks[it]] }
                    if (matches) {
                        ActionButton(stringResource(R.string.lzc_continue), Accent, filled = true) { step.value = 2 }
                    }
                }
                4 -> {
                    HiveText(stringResource(R.string.seed_saved), color = TextPrimary, style = monoStyle(11f, FontWeight.Medium))
                    Spacer(Modifier.height(12.dp))
                    ActionButton(stringResource(R.string.close), Accent, filled = true, onClick = onClose)
                }
                else -> {
                    LabeledField(passphrase.value, stringResource(R.string.seed_passphrase_hint), KeyboardType.Password, !loading.value) {
                        passphrase.value = it
                    }
                    Spacer(Modifier.height(6.dp))
                    if (passphrase.value.isNotEmpty()) {
                        LabeledField(passphraseAgain.value, stringResource(R.string.seed_passphrase_again_hint), KeyboardType.Password, !loading.value) {
                            passphraseAgain.value = it
                        }
                        Spacer(Modifier.height(6.dp))
                    }
                    Row(Modifier.fillMaxWidth()) {
                        Column(Modifier.weight(1f)) {
                            ActionButton(stringResource(R.string.import_legacy), Accent, filled = !segwit.value) { segwit.value = false }
                        }
                        Spacer(Modifier.width(8.dp))
                        Column(Modifier.weight(1f)) {
                            ActionButton(stringResource(R.string.import_segwit), Accent, filled = segwit.value) { segwit.value = true }
                        }
                    }
                    if (error.value.isNotEmpty()) {
                        Spacer(Modifier.height(6.dp))
                        HiveText(error.value, color = Color(BlakeTheme.warning.toULong()), style = monoStyle(9f, FontWeight.Medium))
                    }
                    Spacer(Modifier.height(12.dp))
                    if (!loading.value && passphrase.value == (if (passphrase.value.isEmpty()) "" else passphraseAgain.value)) {
                        ActionButton(stringResource(R.string.seed_save), Accent, filled = true) {
                            loading.value = true
                            error.value = ""
                            // The shown words are blanked once the seed is stored.
                            val shown = mutableStateListOf(*words.value.toTypedArray())
                            val task = ConnectRetryCoroutine(
                                shown, context, words.value.joinToString(" "), passphrase.value,
                                if (segwit.value) ScriptType.P2WPKH else ScriptType.P2PKH,
                                loading, passphrase, passphraseAgain, status, step, error,
                            )
                            scope.launch { task.run() }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Restores a seed from its words (and passphrase): stores it, then scans its addresses for funds
 * (WalletScanner.restoreWallet) and shows the scan's progress.
 */
@Composable
fun SeedRestoreDialog(onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val words = remember { mutableStateOf("") }
    val passphrase = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val scanner = remember { mutableStateOf<WalletScanner2?>(null) }

    TitledDialog(stringResource(R.string.restore_seed), Accent, onClose) {
        Column(Modifier.fillMaxWidth()) {
            val running = scanner.value
            if (running == null) {
                LabeledField(words.value, stringResource(R.string.seed_words_hint), KeyboardType.Text, !loading.value) {
                    words.value = it
                    error.value = null
                }
                Spacer(Modifier.height(6.dp))
                LabeledField(passphrase.value, stringResource(R.string.seed_passphrase_hint), KeyboardType.Password, !loading.value) {
                    passphrase.value = it
                }
                error.value?.let {
                    Spacer(Modifier.height(6.dp))
                    HiveText(it, color = Color(BlakeTheme.warning.toULong()), style = monoStyle(9f, FontWeight.Medium))
                }
                Spacer(Modifier.height(12.dp))
                if (!loading.value && words.value.isNotBlank()) {
                    ActionButton(stringResource(R.string.restore_seed), Accent, filled = true) {
                        loading.value = true
                        scope.launch {
                            val phrase = SeedStore.normalizeMnemonic(words.value)
                            val pass = passphrase.value
                            if (runCatching { MnemonicCode.validate(phrase) }.isFailure) {
                                error.value = context.getString(R.string.error_invalid_seed_words)
                                loading.value = false
                                return@launch
                            }
                            val info = runCatching {
                                SeedStore.loadSeeds(context)
                                val label = context.getString(R.string.vault_default_seed_label, SeedStore.seedsState.value.size + 1)
                                SeedStore.createSeed(context, phrase, pass, 0, false, emptyList(), label, null)
                            }.getOrNull()
                            loading.value = false
                            if (info == null) {
                                error.value = context.getString(R.string.seed_import_error)
                                return@launch
                            }
                            val restore = WalletScanner2(phrase, pass, 0)
                            WalletScanner.restoreWallet(context, restore, phrase, pass, 0, info.id)
                            words.value = ""
                            passphrase.value = ""
                            scanner.value = restore
                        }
                    }
                }
            } else {
                val progress = running.progress.collectAsState().value as Double
                val search = running.searchState.collectAsState().value
                val found = running.resultsFlow.collectAsState().value as app.vault.ScanUpdate
                val text = when (search) {
                    app.vault.SearchState.SEARCHING -> stringResource(R.string.seed_restore_scanning, (progress * 100).toInt())
                    app.vault.SearchState.UNREACHABLE -> stringResource(R.string.seed_restore_unreachable)
                    else -> stringResource(R.string.seed_restore_found, found.found.size)
                }
                HiveText(text, color = TextPrimary, style = monoStyle(11f, FontWeight.Medium))
                Spacer(Modifier.height(12.dp))
                ActionButton(stringResource(R.string.close), Accent, filled = search != app.vault.SearchState.SEARCHING, onClick = onClose)
            }
        }
    }
}
