/*
 * Calls NwcUtils.toggle on the captured context and turns any exception it throws into a false
 * result, so callers always get a value back. create stores the coroutine scope in the scope
 * field, and invokeSuspend reads it but does nothing else with it. invoke builds a fresh instance
 * and runs the body at once.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.NwcUtils;

public final class ContextLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Context $ctx;
    public final boolean $turningOn;

    public ContextLambda(Continuation continuation, Context context, boolean z) {
        super(2, continuation);
        this.$ctx = context;
        this.$turningOn = z;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        ContextLambda contextLambda = new ContextLambda(continuation, this.$ctx, this.$turningOn);
        contextLambda.scope = obj;
        return contextLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ContextLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            // The flag passed is the inverse of $turningOn: with $turningOn true, toggle receives
            // false, and with false it receives true.
            obj = NwcUtils.toggle(this.$ctx, this.$turningOn ? false : true);
        } catch (Throwable th) {
            // The throwable is wrapped as a Result failure instead of being rethrown.
            obj = ResultKt.createFailure(th);
        }
        // A caught failure becomes Boolean.FALSE; otherwise whatever toggle returned is passed
        // through unchanged.
        return obj instanceof Result.Failure ? Boolean.FALSE : obj;
    }
}
