/*
 * Coroutine body that calls CommonUtils.readUriBytes with the given Context and uri and returns
 * that call's result as the coroutine's value. Unlike the Unit-returning bodies, invoke hands back
 * whatever invokeSuspend returns, so the caller receives the read result directly.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.net.Uri;

import app.util2.CommonUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReadUriBytesTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;

    public ReadUriBytesTask(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start copies context and uri, so a restarted coroutine reads the same uri again.
        return new ReadUriBytesTask(this.context, this.uri, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The read runs inline with no suspension point, on whichever thread drives the coroutine.
        return ((ReadUriBytesTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.throwOnFailure(obj);
        // Reads at most 5 MiB
        return CommonUtils.readUriBytes(this.context, this.uri, 5242880);
    }
}
