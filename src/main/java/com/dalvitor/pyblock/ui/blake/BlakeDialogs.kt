package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.text.format.DateUtils
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/** PenaltyComposables' dialogs: a titled dialog around its content, and an elapsed time as text. */
object BlakeDialogs {
    /** A dialog with the title over the content (a D0.e block); dismissing (back, outside) runs onDismiss. */
    @JvmStatic
    @Composable
    fun dialog(title: String, onDismiss: () -> Unit, content: Function2<Any?, Any?, Any?>) {
        Dialog(onDismissRequest = onDismiss) {
            Surface(shape = BlakeBoxShape.instance) {
                Column(Modifier.padding(16.dp)) {
                    Text(title, Modifier.padding(bottom = 12.dp))
                    content.invoke(currentComposer, 0)
                }
            }
        }
    }

    /** seconds as "MM:SS" or "H:MM:SS". */
    @JvmStatic
    fun formatElapsed(context: Context, seconds: Long): String = DateUtils.formatElapsedTime(seconds)
}
