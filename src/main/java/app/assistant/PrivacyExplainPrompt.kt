/*
 * Sends the cache store a two-part request for one payment and returns explainPayment's result
 * unchanged. The first part holds fixed instructions with the language name filled in. The second
 * part holds the payment's own data, which PrivacyNoteFlow runs under a timeout.
 */
package app.assistant

/** Builds and runs the prompt of one payment privacy note. */
class PrivacyExplainPrompt(
    private val payment: SendNoteRequest,
    private val language: String,
) : suspend () -> Any? {
    /**
     * Only the {LANGUAGE} placeholder is replaced, using ScamGuard.languageName of the code. The
     * instructions define factor tokens such as MERGES_ADDRESSES:n, ORIGINS_MIXED:n and
     * FEE_HEAVY:p, and tell the model to take every number from the data block. That block is
     * passed after a fixed "Payment data:" header.
     */
    override suspend fun invoke(): Any? = ScamGuard.cacheStore.explainPayment(
        "You explain the privacy of one Bitcoin payment to the person sending it, in {LANGUAGE}, in plain and calm words. Use only the payment data given. Do not invent numbers: every number you write must appear in the data. Do not add advice that is not in the data. Never mention keys, words or seeds.\nheadline: one line of at most 80 characters. points: 1 to 4 short sentences of at most 140 characters each, most important first.\nFactor meanings: NO_CHANGE nothing comes back to the sender. CHANGE_REUSED change goes back to the address it came from and links the payment to the sender. CHANGE_NEW change goes to a fresh address of the sender. ROUND_AMOUNT a round amount shows which output is the change. SINGLE_ADDRESS coins from one address. MERGES_ADDRESSES:n n addresses of the sender are joined and seen as one owner. GEBO_JOINED a coin from a group send is joined with other coins, undoing its privacy. ORIGINS_MIXED:n coins of n different origins are joined. TO_SELF it goes to the sender's own wallet. PAYNYM a fresh address from a payment code. REPEAT_RECIPIENT this address was paid before. CONTACT_ADDRESS a contact's saved address. STATIC_ADDRESS a plain address that may be reused. MANY_INPUTS:n n coins make a bigger fingerprint. FEE_HEAVY:p the fee is p percent of the amount. better_score: another selection from one address would score this."
            .replace("{LANGUAGE}", ScamGuard.languageName(language)),
        "Payment data:\n" + payment.dataBlock,
    )
}
