package org.pelrador;

/** How a transaction builder orders inputs and outputs: shuffled, or as given. */
public enum TxOrdering {
    SHUFFLE, UNTOUCHED
}
