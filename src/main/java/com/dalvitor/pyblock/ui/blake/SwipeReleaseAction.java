package com.dalvitor.pyblock.ui.blake;

/**
 * BlakeMessageContent.SwipeReplyBox's drag-stop handler: a row let go past the threshold replies;
 * either way it slides back and may buzz again on the next swipe.
 */
public final class SwipeReleaseAction extends O3.i_2 implements W3.f_2 {
    public final float threshold;
    public final W3.a_2 onReply;
    public final v0.U_2 offsetState;
    public final v0.U_2 triggeredState;

    public SwipeReleaseAction(float threshold, W3.a_2 onReply, v0.U_2 offsetState, v0.U_2 triggeredState,
            M3.c_2 continuation) {
        super(3, continuation);
        this.threshold = threshold;
        this.onReply = onReply;
        this.offsetState = offsetState;
        this.triggeredState = triggeredState;
    }

    @Override
    public final Object e(Object scope, Object velocity, Object continuation) {
        return new SwipeReleaseAction(this.threshold, this.onReply, this.offsetState, this.triggeredState,
                (M3.c_2) M3.c_2.of((kotlin.coroutines.Continuation) continuation)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a.a_2.c0(result);
        if (((Number) this.offsetState.getValue()).floatValue() > this.threshold) {
            this.onReply.a();
        }
        this.offsetState.setValue(Float.valueOf(0.0f));
        this.triggeredState.setValue(Boolean.FALSE);
        return I3.B_2.a;
    }
}
