/*
 * Finishes a key import: it derives wallet info from the entered text, clears the loading flag,
 * and chooses how to import from which address type holds funds. A single funded type is imported
 * directly, and so is the non-segwit form when no segwit address was derived. Any other case
 * stores the text in restoredWallet instead of importing it. A wallet sync follows whenever the
 * wizard text ends up empty.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeWalletSync

suspend fun HandleVerificationResult(
  alertMessage: String,
  payloadClass: Context,
  isLoading: MutableState<Boolean>,
  initializeWizard: MutableState<String>,
  importDialogVisible: MutableState<Boolean>,
  restoredWallet: MutableState<String?>,
) {
  val derived = deriveWalletInfo(alertMessage)
  isLoading.value = false
  if (derived == null) {
    Toast.makeText(payloadClass, payloadClass.getString(2131755400), Toast.LENGTH_SHORT).show()
  } else {
    val segwitAddr = derived.segwitAddr
    val legacyFunded = derived.legacyFunded
    val segwitFunded = derived.segwitFunded
    // Branch order matters. If both types are funded, or neither is, and a segwit address exists,
    // the case falls through to else.
    when {
      segwitFunded && !legacyFunded -> {
        // Only this segwit-only case passes true to importWif.
        importWif(payloadClass, alertMessage, true)
        initializeWizard.value = ""
        SwitchCase(importDialogVisible, false)
        Toast.makeText(payloadClass, payloadClass.getString(2131755392), Toast.LENGTH_SHORT).show()
      }
      legacyFunded && !segwitFunded -> {
        importWif(payloadClass, alertMessage, false)
        initializeWizard.value = ""
        SwitchCase(importDialogVisible, false)
        Toast.makeText(payloadClass, payloadClass.getString(2131755391), Toast.LENGTH_SHORT).show()
      }
      segwitAddr == null -> {
        importWif(payloadClass, alertMessage, false)
        initializeWizard.value = ""
        SwitchCase(importDialogVisible, false)
        Toast.makeText(payloadClass, payloadClass.getString(2131755390), Toast.LENGTH_SHORT).show()
      }
      else -> {
        restoredWallet.value = alertMessage
      }
    }
  }
  // Each import branch empties the wizard text, so a sync follows every import. It can also run
  // after a failed derive or the else branch if the text was already empty.
  if (initializeWizard.value.isEmpty()) {
    BlakeWalletSync.instance.syncAll(payloadClass)
  }
}
