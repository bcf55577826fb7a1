/*
 * Runs the scam check for one message and returns its verdict. It returns null when SCAM_CHECK is
 * disabled, measureLatency gives nothing, or no attempt yields a ValueOutcome. One attempt always
 * runs, and retries follow only on a DoneOutcome. Ref cells hand back the latency record, the
 * attempt count and whether a verdict was found.
 */
package app.assistant

import kotlin.jvm.internal.Ref

/** Runs the message scam check with a timeout, retrying while the sender's or the call's retry budget allows. */
class ScamCheckFlow(
    private val latencyRecord: Ref.ObjectRef<Long>,
    private val counter: Ref.IntRef,
    private val senderKey: String?,
    private val message: ScamRequest,
    private val language: String,
    private val chatFlag: Ref.BooleanRef,
) : suspend () -> ScamVerdict? {
    override suspend fun invoke(): ScamVerdict? {
        if (!ScamGuard.isFeatureEnabled(PhraseKind.SCAM_CHECK)) return null
        val record = ScamGuard.measureLatency() ?: return null
        latencyRecord.element = record
        counter.element++
        var outcome = ScamGuard.withTimeoutOrNull(
            ScamGuard.shortTimeoutMs,
            ScamCheckPrompt(
                message,
                language,
            ),
        )
        // Without a sender key, the shared counter caps attempts at two when it starts from 0.
        // With a key, that sender's entry in ScamGuard.failureCounts must be below 2. Nothing here
        // resets that entry, so it carries over between calls.
        while (
            outcome is DoneOutcome &&
            ScamGuard.isFeatureEnabled(PhraseKind.SCAM_CHECK) &&
            (if (senderKey == null) counter.element < 2 else (ScamGuard.failureCounts[senderKey]
                ?: 0) < 2)
        ) {
            // Map.merge stores 1 for a sender with no entry. For an existing entry,
            // IntReducerAdapter(1) combines the stored value with 1.
            if (senderKey != null) ScamGuard.failureCounts.merge(senderKey, 1, IntReducerAdapter(1) as java.util.function.BiFunction<Int, Int, Int?>)
            counter.element++
            outcome = ScamGuard.withTimeoutOrNull(
                ScamGuard.shortTimeoutMs,
                ScamCheckPrompt(
                    message,
                    language,
                ),
            )
        }
        // A DoneOutcome left after the last retry gives a null verdict, and chatFlag records
        // false.
        val verdict = (outcome as? ValueOutcome)?.value as ScamVerdict?
        chatFlag.element = verdict != null
        return verdict
    }
}
