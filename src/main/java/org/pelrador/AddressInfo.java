/*
 * Immutable value holding a wallet address with its derivation index and keychain.
 */
package org.pelrador;

/** An address of a wallet, its derivation index and keychain. */
public final class AddressInfo {
    private final int index;
    private final Address address;
    private final KeychainKind keychain;

    public AddressInfo(int index, Address address, KeychainKind keychain) {
        this.index = index;
        this.address = address;
        this.keychain = keychain;
    }

    /**
     * Returns the index as stored, with no range check.
     */
    public final int getIndex_pVg5ArA() {
        return index;
    }

    public final Address getAddress() {
        return address;
    }

    public final KeychainKind getKeychain() {
        return keychain;
    }
}
