/*
 * Runs one screen action picked by kind over three untyped Compose states whose meaning changes
 * per kind: kind 0 renames a seed, 1 and 2 toggle shield settings, 3 decodes an identifier, others
 * read the clipboard.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.R
import app.norravio.LzText
import app.crypto.PaynymUtils
import app.assistant.PhraseKind as ShieldFeature
import app.assistant.ShieldPrefs
import app.vault.SeedStore
import app.vault.WalletStore

class ScreenAction2(
    private val context: Context,
    private val inputState: MutableState<Any?>,
    private val flagState: MutableState<Any?>,
    private val resultState: MutableState<Any?>,
    private val kind: Int,
) : W3.a_2 {
    override fun a(): Any? = invoke()

    override fun invoke() {
        // Each cast throws ClassCastException when a state holds another type or null, so the
        // states must match kind.
        when (kind) {
            0 -> {
                val label = (inputState.value as String).trim()
                if (label.isNotEmpty()) {
                    val id = flagState.value as String
                    // Load, check and save run under one lock on SeedStore; nothing is saved
                    // without prefs or loaded seeds.
                    synchronized(SeedStore) {
                        SeedStore.loadSeeds(context)
                        val prefs = WalletStore.openPrefs(context)
                        if (prefs != null && SeedStore.seedsLoaded) {
                            SeedStore.seedsState.value = SeedStore.seedsState.value.map {
                                if (it.id == id) it.copy(label = label) else it
                            }
                            SeedStore.saveSeeds(prefs)
                        }
                    }
                }
                // This reset also runs for a blank label.
                resultState.value = false
            }
            1 -> {
                val on = inputState.value as Boolean
                // If on, the setting goes off; if off, it goes on only when flagState is true,
                // otherwise SCAM_CHECK is put in resultState instead.
                if (on) {
                    ShieldPrefs.setShieldAi(context, false)
                } else if (flagState.value as Boolean) {
                    ShieldPrefs.setShieldAi(context, true)
                } else {
                    resultState.value = ShieldFeature.SCAM_CHECK
                }
            }
            2 -> {
                val on2 = inputState.value as Boolean
                // Same rule as kind 1, for the send setting and SEND_NOTE.
                if (on2) {
                    ShieldPrefs.setSendAi(context, false)
                } else if (flagState.value as Boolean) {
                    ShieldPrefs.setSendAi(context, true)
                } else {
                    resultState.value = ShieldFeature.SEND_NOTE
                }
            }
            3 -> {
                val text = inputState.value as String
                val decoded = PaynymUtils.decodeIdentifier(text)
                // On failure resultState keeps its old value; success clears the error in
                // flagState.
                if (decoded == null) {
                    flagState.value = context.getString(R.string.pair_err_invalid)
                } else {
                    resultState.value = decoded
                    flagState.value = null
                }
            }
            else -> {
                val scanned = AppUtils.readClipboardText(context)
                // Without clipboard text an error goes to inputState; otherwise flagState holds
                // the text before vibrateOnStatus gets all three states.
                if (scanned == null) {
                    inputState.value = LzText(R.string.contacts_err_parse)
                } else {
                    flagState.value = scanned
                    @Suppress("UNCHECKED_CAST") BlakeComposables.vibrateOnStatus(flagState as MutableState<String>, resultState as MutableState<app.norravio.PeerUri?>, inputState as MutableState<LzText?>)
                }
            }
        }
    }
}
