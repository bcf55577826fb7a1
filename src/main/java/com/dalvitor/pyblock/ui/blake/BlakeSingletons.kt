package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalvitor.pyblock.R

/** The blake screens' fixed composable contents (SwitchTask kind 10's empty peer list). */
object BlakeSingletons {
    /** The one placeholder item of an empty peer list. */
    @JvmField
    val emptyListContent: @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(R.string.actions_no_peers_found_yet), Modifier.padding(16.dp), color = Color(BlakeTheme.textSecondary.toULong()))
    }
}
