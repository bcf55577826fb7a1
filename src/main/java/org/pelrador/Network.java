package org.pelrador;

/** The Bitcoin networks the wallet library knows. */
public enum Network {
    BITCOIN, TESTNET, TESTNET4, SIGNET, REGTEST,
}
