package com.dalvitor.pyblock.data.blake;

public final class NoOpStore extends ResetAction {

    /**
     * The one shared instance; it adds nothing to ResetAction.
     */
    public static final NoOpStore INSTANCE;

    static {
        INSTANCE = new NoOpStore();
    }
}
