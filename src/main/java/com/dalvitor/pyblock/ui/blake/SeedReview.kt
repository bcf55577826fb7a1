package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalvitor.pyblock.R
import p1.color

/** The review of a seed before it is stored (AuthorizationContent's middle view). */
object SeedReview {
    /**
     * [title] and [summary] over the words (hidden until "Show all", [onShowWords]); the confirm
     * ([onConfirm]) waits for the words to have been shown and the tick that they are written
     * down ([confirmed] at first); Back runs [onBack].
     */
    @JvmStatic
    @Composable
    fun Content(
        title: String, summary: String, words: List<*>, result: L2.U_2, wordsShown: Boolean, onShowWords: W3.c_2,
        confirmed: Boolean, onConfirm: W3.a_2, onBack: W3.a_2, onSubmit: W3.a_2, withPassphrase: Boolean,
    ) {
        val ticked = remember(result) { mutableStateOf(confirmed) }
        Column(Modifier.fillMaxWidth()) {
            Text(title, color = color(BlakeTheme.accent), fontWeight = FontWeight.Bold)
            Text(summary, color = color(BlakeTheme.mutedText))
            Spacer(Modifier.height(10.dp))
            if (wordsShown) {
                words.chunked(3).forEachIndexed { row, three ->
                    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
                        three.forEachIndexed { i, word ->
                            Text("${row * 3 + i + 1}. $word", Modifier.weight(1f), color = color(BlakeTheme.textPrimary))
                        }
                    }
                }
            } else {
                actionButton(stringResource(R.string.blake_show_all), BlakeTheme.accent, true, Modifier.fillMaxWidth()) {
                    onShowWords.g(true)
                }
            }
            if (withPassphrase) spacedText(stringResource(R.string.blake_passphrase_adds_25th_word), BlakeTheme.mutedText, 6f, false)
            Spacer(Modifier.height(10.dp))
            Text(
                (if (ticked.value) "\u2611 " else "\u2610 ") + stringResource(R.string.blake_write_words_down_before),
                Modifier.clickable { ticked.value = !ticked.value }, color = color(BlakeTheme.textPrimary),
            )
            Spacer(Modifier.height(10.dp))
            actionButton(stringResource(R.string.blake_confirm_4), BlakeTheme.accent, wordsShown && ticked.value, Modifier.fillMaxWidth()) {
                onConfirm.a()
            }
            actionButton(stringResource(R.string.blake_back_2), BlakeTheme.mutedText, true, Modifier.fillMaxWidth()) { onBack.a() }
        }
    }
}
