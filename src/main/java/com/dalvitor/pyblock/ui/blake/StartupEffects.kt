package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext

/** The main screen's launch effect (BlakeScreens.LaunchEffect): AppStartupTask runs while the screen is composed. */
@Composable
fun AppStartupEffect() {
    val context = LocalContext.current.applicationContext
    LaunchedEffect(Unit) { AppStartupTask(context).run() }
}
