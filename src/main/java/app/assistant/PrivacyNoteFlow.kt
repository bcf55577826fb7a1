/*
 * Produces a privacy note for one payment. It returns null when SEND_NOTE is disabled or
 * measureLatency gives nothing. The latency record and the attempt counter are written into Ref
 * cells that the caller reads afterwards.
 */
package app.assistant

import kotlin.jvm.internal.Ref

/** Runs the payment privacy note with a timeout and retries it while attempts remain. */
class PrivacyNoteFlow(
    private val latencyRecord: Ref.ObjectRef<Long>,
    private val counter: Ref.IntRef,
    private val payment: SendNoteRequest,
    private val language: String,
) : suspend () -> SendNote? {
    override suspend fun invoke(): SendNote? {
        if (!ScamGuard.isFeatureEnabled(PhraseKind.SEND_NOTE)) return null
        val record = ScamGuard.measureLatency() ?: return null
        latencyRecord.element = record
        var outcome: Outcome?
        do {
            // The loop retries only on a DoneOutcome while the counter is below 2 and SEND_NOTE
            // stays enabled. Starting from 0, the counter goes to 1, a retry raises it to 2, and
            // the loop stops after two attempts.
            counter.element++
            outcome = ScamGuard.withTimeoutOrNull(
                ScamGuard.mediumTimeoutMs,
                PrivacyExplainPrompt(
                    payment,
                    language,
                ),
            )
        } while (outcome is DoneOutcome && counter.element < 2 && ScamGuard.isFeatureEnabled(
                PhraseKind.SEND_NOTE,
            )
        )
        // Any result other than a ValueOutcome, null included, yields null.
        return (outcome as? ValueOutcome)?.value as SendNote?
    }
}
