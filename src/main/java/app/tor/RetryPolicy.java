/*
 * Holds retry timing in milliseconds (60 s initial, 180 s maximum, 20 s step), plus mutable
 * failure, deadline and last-run bookkeeping, with an empty seen set.
 */
package app.tor;

import java.util.HashSet;

/**
 * Backoff delays and bookkeeping for retries.
 */
public final class RetryPolicy {

  public final long initialDelayMs;
  public final long maxDelayMs;
  public final long stepDelayMs;

  public int failureCount;
  public Long deadline;
  public long lastRunMillis;

  public RetryPolicy() {
    this.initialDelayMs = 60000L;
    this.maxDelayMs = 180000L;
    this.stepDelayMs = 20000L;

    this.seen = new HashSet();
  }

  public final HashSet seen;
}
