package app.tx;

/**
 * The lock object IxdeRexFlags holds beside its flag (IxdeRexFlags.stateLock): an object used
 * only for its identity, with no state of its own.
 */
public final class TxBuilder2 {
}
