package com.dalvitor.pyblock.ui.blake;

/**
 * A chat file's delivery state as LoadFileCoroutine reads it: the resolver from a file key to the
 * local file (a W3.c_2 returning java.io.File).
 */
public final class DeliveryState {
    public final W3.c_2 fileResolver;

    public DeliveryState(W3.c_2 fileResolver) {
        this.fileResolver = fileResolver;
    }
}
