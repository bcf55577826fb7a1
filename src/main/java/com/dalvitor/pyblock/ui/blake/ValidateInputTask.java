package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * DialogStateAction's third mode, the seed export's Generate (MeshCourier): the carrier becomes a
 * generated image (EmptyState), loaded by KeyBitmapCoroutine as the Encode's load does
 * (SeedRestoreJob.prepareRestore): its pixels in imageInfoState, its preview in imageState, or the
 * failure's text. Not the ValidateInputTask function of ValidateInputTask.kt (JVM name ValidateInputTaskKt).
 */
public final class ValidateInputTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final runtime.MutableState errorState;
    public final runtime.MutableState statusState;
    public final runtime.MutableState imageInfoState;
    public final runtime.MutableState imageState;
    public final runtime.MutableState carrierState;

    public ValidateInputTask(Context context, runtime.MutableState errorState, runtime.MutableState statusState,
            runtime.MutableState imageInfoState, runtime.MutableState imageState, runtime.MutableState carrierState,
            Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.errorState = errorState;
        this.statusState = statusState;
        this.imageInfoState = imageInfoState;
        this.imageState = imageState;
        this.carrierState = carrierState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ValidateInputTask(this.context, this.errorState, this.statusState, this.imageInfoState,
                this.imageState, this.carrierState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ValidateInputTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.throwOnFailure(obj);
        this.statusState.setValue(null);
        this.errorState.setValue(null);
        this.carrierState.setValue(EmptyState.INSTANCE);
        Object loaded = ((I3.n_2) new KeyBitmapCoroutine(EmptyState.INSTANCE, this.context, null).invokeSuspend(I3.B_2.a)).b;
        if (I3.n_2.a(loaded) != null) {
            this.errorState.setValue(this.context.getString(com.dalvitor.pyblock.R.string.error_seed_import_failed));
            return Unit.INSTANCE;
        }
        this.imageInfoState.setValue(((I3.k_2) loaded).b);
        this.imageState.setValue(((I3.k_2) loaded).n);
        return Unit.INSTANCE;
    }
}
