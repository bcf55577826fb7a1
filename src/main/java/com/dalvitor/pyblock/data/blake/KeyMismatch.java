package com.dalvitor.pyblock.data.blake;

/** The key given for an input does not fit the script it spends. */
public final class KeyMismatch extends BlakeError {
    public final int index;

    public KeyMismatch(int index) {
        super("the key does not fit the script of input " + index);
        this.index = index;
    }
}
