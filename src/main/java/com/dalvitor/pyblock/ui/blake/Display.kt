package com.dalvitor.pyblock.ui.blake

/** Which entropy collector the seed screen shows: touch input, or the drawn pattern. */
enum class Display { TOUCH, PATTERN }
