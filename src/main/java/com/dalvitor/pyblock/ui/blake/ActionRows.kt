@file:JvmName("ActionRows")

package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Plain material3 rows and buttons behind the app.actions restart lambdas' holder names
// (ProgressFlashLambda: BlakeText.renderPrimaryButton/renderSecondaryButton, ChatComponents.drawCheckRow/drawHeaderRow).

/** A filled button with its label; a tap runs onClick while enabled. */
@Composable
fun primaryButton(label: String, enabled: Boolean, onClick: () -> Any?) {
    Button(onClick = { onClick() }, modifier = Modifier.fillMaxWidth(), enabled = enabled) { Text(label) }
}

/** An outlined button with its label; a tap runs onClick while enabled. */
@Composable
fun secondaryButton(label: String, enabled: Boolean, onClick: () -> Any?) {
    OutlinedButton(onClick = { onClick() }, modifier = Modifier.fillMaxWidth(), enabled = enabled) { Text(label) }
}

/** A check box before its label; a tap on the row runs onClick. */
@Composable
fun checkRow(label: String, checked: Boolean, onClick: () -> Any?) {
    Row(Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = { onClick() })
        Text(label)
    }
}

/** A section header that opens and closes: its label and an arrow pointing down while expanded; a tap runs onClick. */
@Composable
fun headerRow(label: String, expanded: Boolean, onClick: () -> Any?) {
    Row(Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Text(if (expanded) "\u25be" else "\u25b8")
    }
}
