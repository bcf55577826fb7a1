package app.ixderex;

/**
 * Result of starting an IxdeRex send: Started carries the session id, Outcome's four shared
 * instances the results without one.
 */
public abstract class StartState {
}
