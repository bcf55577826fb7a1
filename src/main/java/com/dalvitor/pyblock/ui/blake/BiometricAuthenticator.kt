package com.dalvitor.pyblock.ui.blake

/** A device-credential check in progress: what to run once it succeeds (MultiLambda kind 22 runs it once on RESULT_OK). */
class BiometricAuthenticator {
    @JvmField
    var pendingCallback: (() -> Any?)? = null
}
