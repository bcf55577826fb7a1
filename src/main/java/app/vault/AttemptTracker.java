/*
 * Holds a failure count and a lockout time as volatile fields beside a store.
 */
package app.vault;

public final class AttemptTracker {

    /**
     * Volatile so a value written on one thread is seen by readers on other threads.
     */
    public volatile long failureCount;

    public volatile long lockoutUntil;

    public final B2.a_2 store;

    public AttemptTracker(B2.a_2 store) {
        this.store = store;
    }
}
