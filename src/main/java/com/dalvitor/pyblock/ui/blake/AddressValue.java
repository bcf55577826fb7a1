/*
 * A WalletEvent subtype that carries a single string value.
 */
package com.dalvitor.pyblock.ui.blake;

public final class AddressValue extends WalletEvent {
    public final String value;

    public AddressValue(String str) {
        this.value = str;
    }
}
