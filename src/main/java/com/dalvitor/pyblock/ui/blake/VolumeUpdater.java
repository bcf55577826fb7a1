/*
 * Coroutine body that syncs a MediaPlayer's volume with a sound-enabled flag. When the ready flag
 * holds true, it sets both channels to 1.0 if sound is enabled and to 0.0 otherwise. Nothing
 * suspends, so invoke creates a fresh copy through create and runs the update to completion before
 * returning.
 */
package com.dalvitor.pyblock.ui.blake;

import android.media.MediaPlayer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class VolumeUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaPlayer player;
    public final MutableState soundEnabled;
    public final MutableState playerReady;
    /**
     * Set by create to the scope value passed in and read back at the start of invokeSuspend.
     */
    public Object scope;

    public VolumeUpdater(MutableState playerReady, MediaPlayer player, MutableState soundEnabled, Continuation continuation) {
        super(2, continuation);
        this.playerReady = playerReady;
        this.player = player;
        this.soundEnabled = soundEnabled;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MediaPlayer mediaPlayer = player;
        MutableState state = soundEnabled;
        VolumeUpdater updater = new VolumeUpdater(playerReady, mediaPlayer, state, continuation);
        updater.scope = value;
        return updater;
    }

    @Override
    public final Object invoke(Object scopeArg, Object completion) {
        VolumeUpdater updater = (VolumeUpdater) create((CoroutineScope) scopeArg, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope $this$LaunchedEffect = (CoroutineScope) scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // While the ready flag is false, the player is left alone and the volume stays as it was.
        if (((Boolean) playerReady.getValue()).booleanValue()) {
            MediaPlayer mediaPlayer = player;
            State state = soundEnabled;
            // A Throwable from reading the flag or from setVolume, such as the
            // IllegalStateException MediaPlayer throws in an invalid state, is caught and
            // discarded so the coroutine still completes normally.
            try {
                float value = ((Boolean) state.getValue()) ? 1.0f : 0.0f;
                mediaPlayer.setVolume(value, value);
            }
            catch (Throwable e) {
                ResultKt.createFailure(e);
            }

        }

        return Unit.INSTANCE;
    }
}
