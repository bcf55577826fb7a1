/*
 * Coroutine body that raises a direct-message notification for a peer and then marks that peer's
 * conversation read in the chat view model. It never suspends: invoke builds a fresh copy through
 * create and runs invokeSuspend straight away, so both steps finish before invoke returns.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import app.dm.ChatViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.notify.NotificationSender;

public final class DmSendCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $ctx;
    public final String $tip;
    public final ChatViewModel $callback;

    public DmSendCoroutine(Context context, String peer, ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.$ctx = context;
        this.$tip = peer;
        this.$callback = chatViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        String peer = this.$tip;
        ChatViewModel chatViewModel = this.$callback;
        return new DmSendCoroutine(this.$ctx, peer, chatViewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        DmSendCoroutine continuation = (DmSendCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any work is done.
        ResultKt.throwOnFailure(result);
        Context ctx = $ctx;
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        String peer = $tip;
        // Any Throwable from building the tag or notifying is caught and dropped, so
        // markConversationRead below still runs; a peer of "abc" gives the tag "dm:abc".
        try {
            // An empty peer addresses the generic DM notification
            new NotificationSender(ctx).notify(20557, peer.length() == 0 ? "dm-any" : ("dm:" + peer));
        }
        catch (Throwable e) {
            ResultKt.createFailure(e);
        }

        // Runs with the original peer value whether or not the notification succeeded.
        $callback.markConversationRead($tip);
        return Unit.INSTANCE;
    }
}
