package app.assistant;

/**
 * Whether the assistant can run here, as ScamGuard.initialize finds it: a ScanMode (DEFAULT: off,
 * ALTERNATE: every check passed) or Unavailable with its reason.
 */
public abstract class ScanResult2 {
}
