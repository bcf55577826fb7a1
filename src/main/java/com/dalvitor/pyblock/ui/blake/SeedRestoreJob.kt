package com.dalvitor.pyblock.ui.blake

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * The seed restore as WalletActionTask's variant 2 launches it. Only that never-constructed
 * variant names it; the restore's steps (SeedRestoreAction.kt) are not in the build.
 */
class SeedRestoreAction(
    context: Context, walletSource: Any?, restoreTask: Any?, statusText: Any?, errorText: Any?, pinState: Any?,
    loadingState: Any?, seedWords: String?, seedInfo: Any?, usePassphrase: Boolean, passphrase: String?, phraseState: Any?,
    resultState: Any?, wordsState: Any?, passphraseState: Any?, completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
