/*
 * Releases one resource when disposed, with kind choosing which and how target and argument are
 * cast. Kind 0 unbinds the camera provider and shuts down the executor. Kinds 7 to 10, 13 and 14
 * remove a lifecycle observer, and kinds 6, 11, 12, 15 and 16 release a network callback, sensor
 * listener, media player, receiver or recorder. A kind not listed does nothing.
 */
package app.camera;

import androidx.compose.foundation.NwcUtils;

import android.content.Context;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;

import app.media2.AudioRecorder;

import app.crypto.SensorListenerHolder;
import app.crypto.SensorRegistry;

import app.utils.ResultUtils;

import app.vault.ServiceStopper;

import callbacks.LifecycleCallback;

import cameraprovider.BlindedItem;

import com.dalvitor.pyblock.ui.blake.LifecycleHandler;
import com.dalvitor.pyblock.ui.blake.NetworkMonitor;
import com.dalvitor.pyblock.ui.blake.ServiceLifecycleObserver;
import com.dalvitor.pyblock.ui.blake.UiState;
import com.dalvitor.pyblock.ui.blake.UpdateReceiver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import composeruntime.AddReducer;

import runtime.DisposableEffectScope;

/* Dispose callback; the kind selects which resource is released. */
public final class CleanupHandler implements AddReducer {

    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * General form: the caller supplies the kind, so target and argument must match the casts of
     * that kind's branch, or dispose throws ClassCastException.
     */
    public CleanupHandler(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 12: the flag is the target and the player the argument.
     */
    public CleanupHandler(AtomicBoolean released, DisposableEffectScope chainStore, MediaPlayer mediaPlayer) {
        this.kind = 12;
        this.target = released;
        this.argument = mediaPlayer;
    }

    /**
     * Kind 15: unlike most kinds, the context is the argument and the receiver the target.
     */
    public CleanupHandler(v0.DisposableEffectScope chainStore, Context context, UpdateReceiver receiver) {
        this.kind = 15;
        this.argument = context;
        this.target = receiver;
    }

    /**
     * Kind 0: the executor is the target, and the context is used to reach the camera provider.
     */
    public CleanupHandler(DisposableEffectScope chainStore, ExecutorService executor, Context context) {
        this.kind = 0;
        this.target = executor;
        this.argument = context;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                try {
                    BlindedItem instance = BlindedItem.instance;
                    // Unbinding is wrapped in try so a failure getting or using the provider still
                    // lets the executor be shut down below.
                    Object provider = NwcUtils.getEmojiLoader((Context) this.argument).get();
                    ((BlindedItem) provider).unbindAll();
                } catch (Throwable error) {
                    ResultUtils.toFailure(error);
                }
                ((ExecutorService) this.target).shutdown();
                return;

            case 6:
                NetworkMonitor networkMonitor = (NetworkMonitor) this.target;
                try {
                    ConnectivityManager connectivityManager = networkMonitor.connectivity;
                    // With no ConnectivityManager the unregister step is skipped, but the service
                    // is still stopped.
                    if (connectivityManager != null) {
                        connectivityManager.unregisterNetworkCallback(networkMonitor.networkCallback);
                    }
                } catch (Throwable error) {
                    ResultUtils.toFailure(error);
                }
                ServiceStopper serviceStopper = ServiceStopper.INSTANCE;
                Context context = (Context) this.argument;
                ServiceStopper.stop(context);
                return;

            case 7:
                ((androidx.lifecycle.LifecycleOwner) this.target).getLifecycle().removeObserver((LifecycleCallback) this.argument);
                return;

            case 8:
                ((androidx.lifecycle.LifecycleOwner) this.target).getLifecycle().removeObserver((LifecycleCallback) this.argument);
                return;

            case 9:
                ((androidx.lifecycle.LifecycleOwner) this.target).getLifecycle().removeObserver((ServiceLifecycleObserver) this.argument);
                return;

            case 10:
                ((androidx.lifecycle.LifecycleOwner) this.target).getLifecycle().removeObserver((LifecycleHandler) this.argument);
                return;

            case 11:
                ((SensorRegistry) this.target).cancel();
                SensorListenerHolder sensorListenerHolder = (SensorListenerHolder) this.argument;
                SensorManager sensorManager = sensorListenerHolder.sensorManager;
                if (sensorManager != null) {
                    sensorManager.unregisterListener(sensorListenerHolder.listener);
                    return;
                }
                return;

            case 12:
                ((AtomicBoolean) this.target).set(true);
                try {
                    ((MediaPlayer) this.argument).release();
                    return;
                } catch (Throwable error) {
                    ResultUtils.toFailure(error);
                    return;
                }

            case 13:
                ((androidx.lifecycle.LifecycleOwner) this.target).getLifecycle().removeObserver((ServiceLifecycleObserver) this.argument);
                return;

            case 14:
                ((androidx.lifecycle.LifecycleOwner) this.target).getLifecycle().removeObserver((LifecycleCallback) this.argument);
                return;

            case 15:
                try {
                    ((Context) this.argument).getApplicationContext().unregisterReceiver((UpdateReceiver) this.target);
                    return;
                } catch (Throwable error) {
                    ResultUtils.toFailure(error);
                    return;
                }

            case 16:
                ((AudioRecorder) this.target).reset();
                UiState uiState = (UiState) this.argument;
                Boolean disabled = Boolean.FALSE;
                uiState.enabled.setValue(disabled);
                return;
        }
    }
}
