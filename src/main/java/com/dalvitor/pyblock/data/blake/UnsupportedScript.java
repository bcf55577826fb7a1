package com.dalvitor.pyblock.data.blake;

/** An input spends a script that is neither P2WPKH nor P2PKH. */
public final class UnsupportedScript extends BlakeError {
    public final int index;

    public UnsupportedScript(int index) {
        super("unsupported script in input " + index);
        this.index = index;
    }
}
