package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/*
 * The mining panels' small widgets as WaviclesComposables calls them (through BlakeWidgets and
 * BlakeText): a stat column, a label/value row, a thin divider, the data-source note, the panel's
 * bottom mark and the card surface. The files hold no bodies for them; these are their plainest
 * forms, in the colours handed in and the Material scheme ThemeHost builds from BlakeTheme.
 */

private fun c(v: Long) = Color(v.toULong())

/** The card surface a panel section sits on. */
fun cardModifier(modifier: Modifier): Modifier = modifier.composed {
    Modifier.background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(12.dp))
        .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(12.dp))
        .padding(14.dp)
}

/** A value over its label; [alignEnd] puts both at the column's end. */
@Composable
fun statColumn(value: String, label: String, color: Long, alignEnd: Boolean) {
    Column(horizontalAlignment = if (alignEnd) Alignment.End else Alignment.Start) {
        Text(value, color = c(color), fontSize = 16.sp)
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 9.sp)
    }
}

/** A label at the start and its value, in [color], at the end. */
@Composable
fun statRow(label: String, value: String, color: Long) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 10.sp)
        Text(value, color = c(color), fontSize = 10.sp)
    }
}

/** A one-pixel rule in [color]. */
@Composable
fun thinRule(color: Long) {
    HorizontalDivider(Modifier.padding(vertical = 10.dp), thickness = 1.dp, color = c(color).copy(alpha = 0.35f))
}

/** Where the panel's figures come from: the pool's [source] API. */
@Composable
fun sourceNote(source: String) {
    Text("source: $source", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 8.sp, modifier = Modifier.padding(top = 8.dp))
}

/** The panel's mark at the bottom of its box: the rune ᛒ in [color]. */
@Composable
fun bottomMark(color: Long, modifier: Modifier) {
    Text("\u16d2", color = c(color).copy(alpha = 0.5f), fontSize = 12.sp, modifier = modifier)
}
