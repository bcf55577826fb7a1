package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.mnemonic.ImageCodec
import app.mnemonic.PixelBuffer
import app.mnemonic.SeedRequest
import app.vault.SeedStore
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.wallet.SeedInfo
import kotlinx.coroutines.CoroutineScope

/**
 * The launch block of WalletActionTask's variant 2 (the seed image's Encode): runs the first
 * commit's steps, [SeedRestoreAction] in SeedRestoreAction.kt, with the states in the order given.
 */
@Suppress("UNCHECKED_CAST")
class SeedRestoreAction(
    private val context: Context, private val walletSource: Any?, private val restoreTask: Any?, private val statusText: Any?,
    private val errorText: Any?, private val pinState: Any?, private val loadingState: Any?, private val seedWords: String?,
    private val seedInfo: Any?, private val usePassphrase: Boolean, private val passphrase: String?, private val phraseState: Any?,
    private val resultState: Any?, private val wordsState: Any?, private val passphraseState: Any?, completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SeedRestoreAction(
            context, walletSource as MutableState<BaseEvent?>, restoreTask as MutableState<PixelBuffer?>,
            statusText as MutableState<String?>, errorText as MutableState<String?>, pinState as MutableState<Any?>,
            loadingState as MutableState<Any?>, seedWords ?: "", seedInfo as SeedInfo, usePassphrase, passphrase ?: "",
            phraseState as MutableState<Any?>, resultState as MutableState<ByteArray?>, wordsState as MutableState<String?>,
            passphraseState as MutableState<String?>,
        )
    }
}

/** Sets the seed image screen's step: 1 the form, 2 working (WalletActionTask sets it), 3 done. */
internal fun updatePhase(phase: Int, state: MutableState<Any?>) {
    state.value = phase
}

/**
 * Loads the carrier picked in [walletSource] (a picked image or, for EmptyState, a generated one)
 * through KeyBitmapCoroutine: the pixels into [restoreTask], the preview into [pinState]. A failure
 * leaves its message in [errorText] and answers false.
 */
internal suspend fun prepareRestore(
    context: Context, statusText: MutableState<String?>, errorText: MutableState<String?>,
    restoreTask: MutableState<PixelBuffer?>, pinState: MutableState<Any?>, walletSource: MutableState<BaseEvent?>,
    wallet: BaseEvent,
): Boolean {
    val loaded = (KeyBitmapCoroutine(wallet, context, null).invokeSuspend(I3.B_2.a) as I3.n_2).b
    val error = I3.n_2.a(loaded)
    if (error != null) {
        errorText.value = if (error is app.mnemonic.MemoryLimitException || error is OutOfMemoryError) {
            outOfMemoryMessage(context)
        } else {
            context.getString(R.string.error_seed_import_failed)
        }
        return false
    }
    val pair = loaded as I3.k_2
    restoreTask.value = pair.b as PixelBuffer
    pinState.value = pair.n
    return true
}

/**
 * The stored seed of [seedInfo] (with its passphrase when [usePassphrase]) hidden in [carrier]
 * under [password] (ImageCodec.encryptWithPhrase); the PNG's bytes, or the failure.
 */
internal fun WalletKeyLoader(
    context: Context, walletName: String, carrier: PixelBuffer, seedInfo: SeedInfo, usePassphrase: Boolean,
    password: String, phraseState: MutableState<Any?>,
): Result<ByteArray> = runCatching {
    val secret = SeedStore.loadSecret(context, seedInfo.id) ?: error(context.getString(R.string.error_seed_import_failed))
    val request = SeedRequest(usePassphrase, seedInfo.account, secret.words, if (usePassphrase) secret.passphrase else "", password)
    ImageCodec.encryptWithPhrase(carrier, SettingsDialogs.loadMnemonicEncoder(context), request)
}

/** The text for running out of memory on a seed image. */
internal fun outOfMemoryMessage(context: Context): String = context.getString(R.string.blake_import_err_memory)
