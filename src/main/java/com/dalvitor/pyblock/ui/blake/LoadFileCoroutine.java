/*
 * Coroutine body that resolves a file for a key through the fileResolver of a DeliveryState.
 * create makes a fresh instance with the same store and key plus the given continuation, and
 * records the scope on it. f creates that instance and runs invokeSuspend at once. Exceptions from
 * the lookup are caught and passed to a.a_2.q. A value of type I3.m_2 is returned as null.
 */
package com.dalvitor.pyblock.ui.blake;

import java.io.File;

public final class LoadFileCoroutine extends O3.i_2 implements W3.e {
    public final DeliveryState fileStore;
    public final String fileKey;
    public Object coroutineScope;

    public LoadFileCoroutine(DeliveryState deliveryState, String fileKey, M3.c_2 continuation) {
        super(2, continuation);
        this.fileStore = deliveryState;
        this.fileKey = fileKey;
    }

    @Override
    public final M3.c_2 create(Object scope, M3.c_2 continuation) {
        LoadFileCoroutine loadFileCoroutine = new LoadFileCoroutine(this.fileStore, this.fileKey, continuation);
        loadFileCoroutine.coroutineScope = scope;
        return loadFileCoroutine;
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        // The body has no suspension point, so this call returns the lookup outcome directly.
        return ((LoadFileCoroutine)this.create(((i4.y_2)scope), ((M3.c_2)continuation))).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        i4.y_2 scope = (i4.y_2)this.coroutineScope;
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(result);
        DeliveryState deliveryState = this.fileStore;
        String key = this.fileKey;
        Object file;
        try {
            // If the resolver yields something other than a File, the cast throws
            // ClassCastException, and the same catch handles it.
            file = (File)deliveryState.fileResolver.g(key);
        }
        catch(Throwable throwable) {
            file = a.a_2.q(throwable);
        }
        return file instanceof I3.m_2 ? null : file;
    }
}
