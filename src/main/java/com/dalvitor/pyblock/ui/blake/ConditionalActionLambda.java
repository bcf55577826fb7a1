/*
 * Callback that calls BlakeWidgets.performAction with the captured context, completion callback
 * and the status, progress and error holders, but only while the failed holder reads false. The
 * which selector picks a branch, but both branches run the same steps, so its value does not
 * change behaviour.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalActionLambda implements Function0 {
    public final int which;
    /**
     * Gate for the action: getValue must yield a non-null Boolean, or the unboxing in invoke
     * throws.
     */
    public final v0.U_2 failed$delegate;
    public final Context context;
    public final Function0 onFinished;
    public final v0.U_2 status$delegate;
    public final v0.U_2 progress$delegate;
    public final v0.U_2 error$delegate;

    public ConditionalActionLambda(v0.U_2 $receiver, Context context, Function0 onFinished, v0.U_2 status, v0.U_2 progress, v0.U_2 error, int which) {
        this.which = which;
        failed$delegate = $receiver;
        this.context = context;
        this.onFinished = onFinished;
        status$delegate = status;
        progress$delegate = progress;
        error$delegate = error;
    }

    @Override
    public final Object invoke() {
        switch (which) {
            case 0:
                // A true value skips the action entirely, and the callback still returns Unit.
                if (!(Boolean) failed$delegate.getValue()) {
                    v0.U_2 progress = progress$delegate;
                    v0.U_2 error = error$delegate;
                    BlakeWidgets.performAction(context, onFinished, status$delegate, progress, error);
                }
                return Unit.INSTANCE;
            default:
                if (!(Boolean) failed$delegate.getValue()) {
                    v0.U_2 progress = progress$delegate;
                    v0.U_2 error = error$delegate;
                    BlakeWidgets.performAction(context, onFinished, status$delegate, progress, error);
                }
                return Unit.INSTANCE;
        }
    }
}
