package com.dalvitor.pyblock.ui.blake

// The wallets screen's seed dialogs (WalletScreensKt's SeedCreateDialog and SeedRestoreDialog): the
// first commit's set-up wizard (PaymentScreenLambda) and seed form (AuthorizationContent), each in a dialog that
// holds its states.

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.vault.SeedStore
import com.dalvitor.pyblock.R

/**
 * Creates a seed through the set-up wizard (PaymentScreenLambda's mode 0): new words (made here, its generating
 * step), shown, four asked back, a password, then the stored seed; its Finish closes the dialog.
 */
@Composable
fun SeedCreateDialog(onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val step = formState(0)
    val error = formState<String?>(null)
    val words = formState(emptyList<String>())
    val inputs = remember { F0.w_2().apply { repeat(4) { add("") } } }
    val quiz = formState(emptyList<Int>())
    val quizFailed = formState(false)
    val password = formState("")
    val confirmation = formState("")
    val showPassword = formState(false)
    val consent = formState(false)
    val creating = formState(false)
    LaunchedEffect(Unit) {
        runCatching { SeedStore.generateMnemonic(12).split(" ") }
            .onSuccess { words.value = it; step.value = 1 }
            .onFailure { error.value = it.message ?: it.toString() }
    }
    TitledDialog(stringResource(R.string.create_seed), Accent, onClose) {
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            PaymentScreenLambda(
                n4.c_2.of(scope) as n4.c_2, context, step, error, words, inputs, quiz, quizFailed, password, confirmation,
                showPassword, consent, creating, W3.a_2 { onClose() },
            ).f(v0.o_2.of(currentComposer), 0)
        }
    }
}

/** Restores a seed from its typed words (and passphrase); once stored, its addresses are scanned for coins. */
@Composable
fun SeedRestoreDialog(onClose: () -> Unit) = SeedForm(onClose)

@Suppress("UNCHECKED_CAST")
@Composable
private fun <T> formState(initial: T): v0.U_2 = remember { v0.c0_2(mutableStateOf(initial) as State<Any?>) }

/**
 * AuthorizationContent with its states: the words typed or generated, the passphrase, the account
 * (advanced, 0 at first), then the review and the stored seed's closing view, whose button closes
 * the dialog.
 */
@Composable
private fun SeedForm(onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val introVisible = formState(false)
    val errorVisible = formState(false)
    val pendingResult = formState<L2.U_2?>(null)
    val mnemonic = formState<String?>(null)
    val passphraseEnabled = formState(false)
    val wordList = formState(emptyList<String>())
    val showWords = formState(false)
    val confirmChecked = formState(false)
    val passphrase = formState("")
    val errorMessage = formState<String?>(null)
    val seedInput = formState("")
    val passphraseConfirm = formState("")
    val busy = formState(false)
    val generated = formState<String?>(null)
    val passphraseVisible = formState(false)
    val advancedExpanded = formState(false)
    val advancedInput = formState("0")
    val account = (advancedInput.value as String).trim().toIntOrNull()?.takeIf { it >= 0 }
    val wordCount = SeedStore.normalizeMnemonic(seedInput.value as String).split(" ").count { it.isNotEmpty() }
    TitledDialog(stringResource(R.string.restore_seed), Accent, onClose) {
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            AuthorizationContent(
                account, n4.c_2.of(scope) as n4.c_2, context, wordCount, introVisible, W3.a_2 { onClose() }, errorVisible,
                pendingResult, mnemonic, passphraseEnabled, wordList, showWords, confirmChecked, passphrase, errorMessage,
                seedInput, passphraseConfirm, busy, generated, passphraseVisible, advancedExpanded, advancedInput,
            ).f(v0.o_2.of(currentComposer), 0)
            SeedImageImport(seedInput, advancedInput)
        }
    }
}
