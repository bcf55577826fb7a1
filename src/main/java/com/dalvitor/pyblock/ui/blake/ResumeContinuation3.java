/*
 * Holds the suspended state of NetworkStatusCache.refreshStatus: invokeSuspend stores the resumed
 * value in result, sets the resume flag on label, and calls refreshStatus again with this object
 * so it continues at the step label records.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation3 extends ContinuationImpl {
    public int label;
    public Object result;
    public final NetworkStatusCache cache;

    public ResumeContinuation3(NetworkStatusCache networkStatusCache, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.cache = networkStatusCache;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.cache.refreshStatus(this);
    }
}
