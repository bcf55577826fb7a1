package com.dalvitor.pyblock.ui.blake

/** How sure a session assessment (ChatComponents.evaluateSession) is of the peer: UNCERTAIN offers the scan of the other device's code. */
enum class ScanCertainty { CERTAIN, UNCERTAIN }
