package app.assistant;

/** Why the assistant is Unavailable (AssistantEligibility, in the order it checks). */
public enum EligibilityReason {
    DEVICE_NOT_ELIGIBLE,
    LANGUAGE,
    MODEL_NOT_READY,
    OTHER
}
