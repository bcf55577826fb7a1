package com.dalvitor.pyblock.ui.blake

import android.content.Context
import app.vault.SeedStore
import com.dalvitor.pyblock.data.wallet.SeedInfo

/**
 * The backup card's "Back up now" (MeshCourier variant 0): opens the seed export for the seed
 * [walletId] at its first step (seedInfo and its import options: word count, passphrase, not yet
 * confirmed), the card's [reminderState] and every field of the export cleared.
 */
class ActionCallback4(
    val context: Context, val walletId: String, val scope: n4.c_2, val reminderState: v0.U_2, val statusState: v0.U_2,
    val imageInfoState: v0.U_2, val imageState: v0.U_2, val carrierState: v0.U_2, val passwordState: v0.U_2,
    val confirmState: v0.U_2, val acknowledgedState: v0.U_2, val showPasswordState: v0.U_2, val exportState: v0.U_2,
    val exportNameState: v0.U_2, val backupAvailableState: v0.U_2, val backupConfirmedState: v0.U_2,
    val seedInfoState: v0.U_2, val importOptionsState: v0.U_2, val exportLauncherState: v0.U_2, val openState: v0.U_2,
    val modeState: v0.U_2, val imagePickerState: v0.U_2, val exportNameHolder: v0.U_2, val exportTypeHolder: v0.U_2,
) : W3.a_2 {
    override fun a(): Any {
        @Suppress("UNCHECKED_CAST")
        val info = SeedStore.seedsState.value.firstOrNull { it.id == walletId } ?: return I3.B_2.a
        seedInfoState.value = info
        importOptionsState.value = I3.q_2(info.wordCount, info.hasPassphrase, false)
        for (state in listOf(reminderState, statusState, imageInfoState, imageState, carrierState, exportState, exportNameState))
            state.value = null
        passwordState.value = ""
        confirmState.value = ""
        acknowledgedState.value = false
        showPasswordState.value = false
        backupConfirmedState.value = false
        modeState.value = 0
        openState.value = true
        return I3.B_2.a
    }
}
