package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState

/** HandleVerificationResult's close of the import dialog once a key is imported: sets the dialog's flag. */
internal fun SwitchCase(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
