package com.dalvitor.pyblock.data.blake

/** PyblockUtils' and AppStartupTask's name for [ForkNativeMarks]. */
typealias ForkNativeRegistry = ForkNativeMarks
