package app.crypto;

/** A self-test's outcome in SelfTestRegistry.results: running, passed or failed. */
public enum SelfTestResult {
    PENDING,
    OK,
    FAILED
}
