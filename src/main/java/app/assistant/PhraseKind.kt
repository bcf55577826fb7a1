package app.assistant

/**
 * The two assistant features whose phrases and model answers the app shows: SCAM_CHECK, the scam
 * shield's check of a received payment request (the "shield_ai" setting), and SEND_NOTE, the note
 * on an outgoing payment (the "send_ai" setting).
 */
enum class PhraseKind {
    SCAM_CHECK,
    SEND_NOTE,
}
