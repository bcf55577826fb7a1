package app.assistant

/**
 * The kind of scam a verdict names. [key] is the word the model answers with (the "kind" of the
 * scam check's grammar and prompt, ScamGuard.categories).
 */
enum class ContentKind(@JvmField val key: String) {
    SEED_REQUEST("seed_request"),
    FAKE_SUPPORT("fake_support"),
    GIVEAWAY("giveaway"),
    PHISHING_LINK("phishing_link"),
    IMPERSONATION("impersonation"),
    PRESSURE("pressure"),
    OTHER("other"),
}
