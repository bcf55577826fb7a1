@file:JvmName("CodeCardKt")

package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import app.canary.ClickActionLambda

/**
 * A Lightning invoice to pay (SubscriptionScreen's plan purchase): the invoice, then its actions:
 * copy (onCopy, "copied" once done), open in a wallet (ClickActionLambda's case 18) and its QR code.
 */
@Composable
fun codeCard(code: String, copied: Boolean, expanded: Boolean = false, copyLabel: String, openLabel: String, qrLabel: String,
             onCopy: Function0<*>) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    var showQr by remember { mutableStateOf(expanded) }
    Column(Modifier.fillMaxWidth()) {
        Text(code, fontFamily = FontFamily.Monospace, maxLines = if (showQr) Int.MAX_VALUE else 3)
        Row {
            actionButton(if (copied) "$copyLabel ✓" else copyLabel, UNSPECIFIED_COLOR, true, null) { onCopy.invoke() }
            actionButton(openLabel, UNSPECIFIED_COLOR, true, null, ClickActionLambda(code, context, clipboard, 18))
            actionButton(qrLabel, UNSPECIFIED_COLOR, true, null) { showQr = !showQr }
        }
        if (showQr) {
            val composer = androidx.compose.runtime.currentComposer
            I4.l_2.c(code, 220f, null, 0, 0, false, composer, 0, 60)
        }
    }
}
