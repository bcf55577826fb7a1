package com.dalvitor.pyblock.ui.blake

/** The step the seed entropy screen shows: touch input, device motion, or the drawn pattern. */
enum class EntropyStep { TOUCH, MOTION, PATTERN }
