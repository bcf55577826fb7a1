package org.pelrador;

/** Mainnet or one of the test networks, as descriptors and keys tell them apart. */
public enum NetworkKind {
    MAIN, TEST,
}
