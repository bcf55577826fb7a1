package app.auth

/** Whether a system authentication screen (device credential) is up; MultiLambda kind 22 clears it on the result. */
object AuthState {
    @JvmField
    @Volatile
    var busy: Boolean = false
}
