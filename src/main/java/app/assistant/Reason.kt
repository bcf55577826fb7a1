package app.assistant

/**
 * A rule the scam shield saw in a message (MessageRiskAnalyzer), with the kind of scam it points
 * to ([title], the kind a Verdict shows). [ENTRIES] keeps the order the reasons are listed in.
 */
enum class Reason(@JvmField val title: ContentKind) {
    SEED_SHARED(ContentKind.SEED_REQUEST),
    SEED_REQUEST(ContentKind.SEED_REQUEST),
    WALLET_VERIFY(ContentKind.PHISHING_LINK),
    DOUBLING(ContentKind.GIVEAWAY),
    PHISHING_LINK(ContentKind.PHISHING_LINK),
    IMPERSONATION(ContentKind.IMPERSONATION),
    FAKE_SUPPORT(ContentKind.FAKE_SUPPORT),
    PRESSURE(ContentKind.PRESSURE),
    GIVEAWAY(ContentKind.GIVEAWAY),
    INJECTION(ContentKind.OTHER),
    ;

    companion object {
        @JvmField
        val ENTRIES: List<Reason> = entries
    }
}
