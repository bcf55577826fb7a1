package com.dalvitor.pyblock.data.blake;

/** A signature just made does not verify against its own key. */
public final class SignatureVerifyFailed extends BlakeError {
    public final int index;

    public SignatureVerifyFailed(int index) {
        super("signature does not verify for input " + index);
        this.index = index;
    }
}
