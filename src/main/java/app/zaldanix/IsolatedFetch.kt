/*
 * Forwards its url, token, timeout and deadline to FaucetClaimer.hasUnspentOutput, together with a
 * delay, FaucetClaimer::claim and a clock, and returns the result.
 */
package app.zaldanix

internal class IsolatedFetch(
    private val url: String,
    private val token: String,
    private val timeout: Int,
    private val deadline: Long,
) {
    suspend fun run(): Any? {
        return FaucetClaimer.hasUnspentOutput(
            url,
            token,
            timeout,
            deadline,
            DelayCoroutine(2, null),
            FaucetClaimer::claim,
            CurrentTimeMillisRef.CURRENT_TIME_MILLIS as () -> Long,
        )
    }
}
