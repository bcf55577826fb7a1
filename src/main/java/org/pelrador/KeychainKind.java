package org.pelrador;

/** The two keychains of a wallet: receiving addresses (external) and change (internal). */
public enum KeychainKind {
    EXTERNAL, INTERNAL,
}
