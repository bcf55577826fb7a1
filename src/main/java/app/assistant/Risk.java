package app.assistant;

/** How risky a message is; the model answers it as "none", "low" or "high" (ScamGuard.riskLevels). */
public enum Risk {
    NONE,
    LOW,
    HIGH
}
