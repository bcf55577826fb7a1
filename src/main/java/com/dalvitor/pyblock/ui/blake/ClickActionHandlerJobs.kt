package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// The jobs ClickActionHandler launches, each in the holders' order its mode passes them.

/** Mode 2's job (WalletImportContent's WIF import): HandleVerificationResult on the entered WIF. */
@Suppress("UNCHECKED_CAST")
class HandleVerificationResult(
    completion: Any?, private val context: Context, private val wif: String, private val isChecking: v0.U_2,
    private val wifText: v0.U_2, private val showImportWif: v0.U_2, private val pendingWif: v0.U_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = HandleVerificationResult(
        wif, context, isChecking as MutableState<Boolean>, wifText as MutableState<String>,
        showImportWif as MutableState<Boolean>, pendingWif as MutableState<String?>,
    )
}

/** The job never-constructed mode 0 of ClickActionHandler launches (context and four states). */
class HandleKeyboardEvent(completion: Any?, context: Context?, first: v0.U_2?, second: v0.U_2?, third: v0.U_2?, fourth: v0.U_2?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The files hold no body; only ClickActionHandler's never-constructed mode 0 names it.
    }
}

/** The job never-constructed mode 1 of ClickActionHandler launches (context and four states). */
class CorrectKeyAnimation(completion: Any?, context: Context?, first: v0.U_2?, second: v0.U_2?, third: v0.U_2?, fourth: v0.U_2?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The files hold no body; only ClickActionHandler's never-constructed mode 1 names it.
    }
}

/** Mode 4's job (the security panel's app-password check): validationFeedbackCoroutine on the typed password. */
@Suppress("UNCHECKED_CAST")
class ValidationFeedbackCoroutine(
    completion: Any?, private val context: Context, private val draft: v0.U_2, private val busy: v0.U_2,
    private val confirmed: v0.U_2, private val error: v0.U_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = validationFeedbackCoroutine(
        context, draft as MutableState<String>, busy as MutableState<Boolean>, confirmed as MutableState<Boolean>,
        error as MutableState<String?>,
    )
}
