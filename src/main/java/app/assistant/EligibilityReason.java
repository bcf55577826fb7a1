package app.assistant;

/** Why the assistant is Unavailable (AssistantEligibility, in the order it checks). */
public enum EligibilityReason {
    DEVICE_NOT_ELIGIBLE,
    LANGUAGE,
    MODEL_NOT_READY,
    OTHER,
    // SectionSwitchMap's table has six slots; the files name no checks for these two (LEAD ruling).
    UNSUPPORTED_ABI,
    MODEL_DOWNLOADING
}
