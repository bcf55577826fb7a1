package com.dalvitor.pyblock.data.blake;

/** The inputs to sign do not match the transaction's inputs, or there are none. */
public final class InputCountMismatch extends BlakeError {
    public static final InputCountMismatch INSTANCE = new InputCountMismatch();

    private InputCountMismatch() {
        super("input count mismatch");
    }
}
