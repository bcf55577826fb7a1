package com.dalvitor.pyblock.ui.blake

/** The sheet a screen shows (StateResetAction kind 13 opens the menu sheet when its flag is false). */
enum class SheetKind { MENU }
