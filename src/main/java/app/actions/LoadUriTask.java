/*
 * Coroutine body that decodes the image at the captured Uri into a sampled bitmap through
 * CommonUtils and returns it as the coroutine result. create builds a fresh instance for each run,
 * carrying the same Context and Uri. invoke hands back whatever invokeSuspend returns.
 */
package app.actions;

import android.content.Context;
import android.net.Uri;

import app.util2.CommonUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadUriTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;

    public LoadUriTask(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadUriTask(this.context, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadUriTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Decoding errors are not caught here, so they reach whoever awaits this coroutine.
        return CommonUtils.decodeSampledBitmap(this.context, this.uri);
    }
}
