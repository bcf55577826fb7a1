/*
 * Coroutine body that applies a mute choice to a MediaPlayer. When soundEnabled holds true, both
 * channels are set to 1.0 if volumeOn is true and to 0.0 otherwise. When soundEnabled is false,
 * the player is left untouched. create copies the three captured values into a new instance and
 * records the scope. f runs that new instance immediately.
 */
package com.dalvitor.pyblock.ui.blake;

import android.media.MediaPlayer;

public final class VolumeUpdateCoroutine extends O3.i_2 implements W3.e {
    public final MediaPlayer player;
    public final v0.U_2 soundEnabled;
    public final v0.U_2 volumeOn;
    public Object coroutineScope;

    public VolumeUpdateCoroutine(v0.U_2 soundEnabled, MediaPlayer player, v0.U_2 volumeOn, M3.c_2 continuation) {
        super(2, continuation);
        this.soundEnabled = soundEnabled;
        this.player = player;
        this.volumeOn = volumeOn;
    }

    @Override
    public final M3.c_2 create(Object scope, M3.c_2 continuation) {
        VolumeUpdateCoroutine volumeUpdateCoroutine = new VolumeUpdateCoroutine(this.soundEnabled, this.player, this.volumeOn, continuation);
        volumeUpdateCoroutine.coroutineScope = scope;
        return volumeUpdateCoroutine;
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        // f ignores what invokeSuspend returns and always yields I3.B_2.a.
        VolumeUpdateCoroutine volumeUpdateCoroutine = (VolumeUpdateCoroutine)this.create(((i4.y_2)scope), ((M3.c_2)continuation));
        I3.B_2 unit = I3.B_2.a;
        volumeUpdateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        i4.y_2 scope = (i4.y_2)this.coroutineScope;
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(result);
        if(((Boolean)this.soundEnabled.getValue()).booleanValue()) {
            v0.O0_2 volumeState = this.volumeOn;
            // Anything thrown while reading volumeOn or setting the volume is caught and passed to
            // a.a_2.q.
            try {
                // Example: volumeOn true gives 1.0f on left and right; false gives 0.0f. A false
                // value silences output through setVolume without any stop or pause call.
                float volume = ((Boolean)volumeState.getValue()).booleanValue() ? 1.0f : 0.0f;
                this.player.setVolume(volume, volume);
            }
            catch(Throwable throwable) {
                a.a_2.q(throwable);
            }
        }
        return I3.B_2.a;
    }
}
