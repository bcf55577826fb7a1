package h1

import androidx.compose.ui.platform.SoftwareKeyboardController

/** Stands for androidx.compose.ui.platform.SoftwareKeyboardController. */
interface L0_2 : SoftwareKeyboardController
