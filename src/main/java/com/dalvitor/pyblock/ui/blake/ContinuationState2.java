/*
 * Holds the saved state of a suspended ItemLoader.load call: the resume label, a WebPushKeyStore
 * kept across the suspension, and the value the call is resumed with.
 */
package com.dalvitor.pyblock.ui.blake;

import app.ixderex.WebPushKeyStore;

public final class ContinuationState2 extends O3.c_2 {

    public final ItemLoader owner;

    public int label;

    public WebPushKeyStore scope;

    public Object result;

    public ContinuationState2(ItemLoader itemLoader, O3.c_2 continuation) {
        super(continuation);
        this.owner = itemLoader;

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
