package com.dalvitor.pyblock.data.blake;

public final class NoOpStore extends SendResult {

    /**
     * The one shared instance; it adds nothing to SendResult.
     */
    public static final NoOpStore INSTANCE;

    static {
        INSTANCE = new NoOpStore();
    }
}
