/*
 * A dispose callback that releases one resource, chosen by kind, using the target and argument
 * supplied at construction. The general constructor takes the kind directly, while most typed
 * constructors fix it. ExecutorService plus Context gives kind 0, AtomicBoolean plus MediaPlayer
 * gives 12, and UpdateReceiver plus Context gives 15. The ComponentCallbacks2 constructor keeps a
 * caller-chosen kind. dispose casts both fields to the types that kind expects, so a mismatched
 * kind and payload fails with a ClassCastException.
 */
package app.camera;

import androidx.compose.foundation.NwcUtils;

import viewsupport.ItemLoader;
import viewsupport.ViewValues;

import jobs.JobQueue;
import jobs.LinkPreview;
import jobs.PeerRecord;
import jobs.PreviewObserver;
import jobs.ProbeResult;
import jobs.TxBuilder2;

import interactions.InteractionSource;
import interactions.Press;
import interactions.PressCancel;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;

import app.media2.AudioRecorder;

import app.crypto.SensorListenerHolder;
import app.crypto.SensorRegistry;

import app.util4.DecodeException;

import app.utils.ResultUtils;

import app.vault.ServiceStopper;

import callbacks.LifecycleCallback;

import cameraprovider.BlindedItem;

import views.DateContent;

import com.dalvitor.pyblock.ui.blake.LifecycleHandler;
import com.dalvitor.pyblock.ui.blake.NetworkMonitor;
import com.dalvitor.pyblock.ui.blake.ServiceLifecycleObserver;
import com.dalvitor.pyblock.ui.blake.UiState;
import com.dalvitor.pyblock.ui.blake.UpdateReceiver;

import pendingwork.LoadContinuation;

import loadtasks.LoadTask;

import componentcallbacks.AiRuntime;
import componentcallbacks.ExecuteWrite;

import functions.Function1;

import transitions.TransitionHost;
import transitions.TransitionObserver;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import composeruntime.AddReducer;
import composeruntime.ChainStore;
import composeruntime.MutableState;
import composeruntime.State;

/* Dispose callback; the kind selects which resource is released. */
public final class CleanupHandler implements AddReducer {

    /**
     * Selects the dispose branch: values 0 to 22 each have their own case, and every other value
     * goes to the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * target holds the callbacks and argument holds the Context, matching cases 20 and 21, which
     * unregister the target from the application context.
     */
    public CleanupHandler(Context context, ComponentCallbacks2 componentCallbacks, int kind) {
        this.kind = kind;
        this.argument = context;
        this.target = componentCallbacks;
    }

    public CleanupHandler(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public CleanupHandler(AtomicBoolean released, ChainStore chainStore, MediaPlayer mediaPlayer) {
        this.kind = 12;
        this.target = released;
        this.argument = mediaPlayer;
    }

    public CleanupHandler(ChainStore chainStore, Context context, UpdateReceiver receiver) {
        this.kind = 15;
        this.argument = context;
        this.target = receiver;
    }

    public CleanupHandler(ChainStore chainStore, ExecutorService executor, Context context) {
        this.kind = 0;
        this.target = executor;
        this.argument = context;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                // Case 0 fetches the camera provider for the context and unbinds all use cases,
                // then shuts the executor down. A failure in the unbind is caught so that it does
                // not skip the shutdown.
                try {
                    BlindedItem instance = BlindedItem.instance;
                    Object provider = NwcUtils.getEmojiLoader((Context) this.argument).get();
                    ((BlindedItem) provider).unbindAll();
                } catch (Throwable error) {
                    ResultUtils.toFailure(error);
                }
                ((ExecutorService) this.target).shutdown();
                return;

            case 1:
                ((LinkPreview) this.target).listeners.remove((PreviewObserver) this.argument);
                return;

            case 2:
                ((JobQueue) this.target).childQueues.remove((JobQueue) this.argument);
                return;

            case 3:
                JobQueue jobQueue = (JobQueue) this.target;
                // Case 3 reads the probe's state; when it is null there is no peer to remove.
                TxBuilder2 txBuilder2 = (TxBuilder2) ((ProbeResult) this.argument).state.getValue();
                if (txBuilder2 != null) {
                    jobQueue.peers.remove(txBuilder2.peer);
                    return;
                }
                return;

            case 4:
                ((JobQueue) this.target).peers.remove((PeerRecord) this.argument);
                return;

            case 5:
                DateContent dateContent = (DateContent) this.target;
                // Case 5 is reference-counted: each dispose decrements attachCount, and only the
                // call that reaches zero clears the view values and detaches the listener. With
                // three attachments, the third dispose does the cleanup.
                int attachCount = dateContent.attachCount - 1;
                dateContent.attachCount = attachCount;
                if (attachCount == 0) {
                    Field reflectedField = ViewValues.reflectedField;
                    View view = (View) this.argument;
                    ItemLoader.setViewValue(view, null);
                    ViewValues.setViewValue(view, null);
                    view.removeOnAttachStateChangeListener(dateContent.attachListener);
                    return;
                }
                return;

            case 6:
                NetworkMonitor networkMonitor = (NetworkMonitor) this.target;
                // Case 6 unregisters the network callback only when a ConnectivityManager exists,
                // and catches any failure so that it does not skip the service stop below.
                try {
                    ConnectivityManager connectivityManager = networkMonitor.connectivity;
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
                ((androidx.lifecycle.v_2) this.target).f().f((LifecycleCallback) this.argument);
                return;

            case 8:
                ((androidx.lifecycle.v_2) this.target).f().f((LifecycleCallback) this.argument);
                return;

            case 9:
                ((androidx.lifecycle.v_2) this.target).f().f((ServiceLifecycleObserver) this.argument);
                return;

            case 10:
                ((androidx.lifecycle.v_2) this.target).f().f((LifecycleHandler) this.argument);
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
                ((androidx.lifecycle.v_2) this.target).f().f((ServiceLifecycleObserver) this.argument);
                return;

            case 14:
                ((androidx.lifecycle.v_2) this.target).f().f((LifecycleCallback) this.argument);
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
                ((AudioRecorder) this.target).stop();
                UiState uiState = (UiState) this.argument;
                Boolean disabled = Boolean.FALSE;
                uiState.enabled.setValue(disabled);
                return;

            case 17:
                ((LoadContinuation) this.target).pending.add(this.argument);
                return;

            case 18:
                MutableState pressState = (MutableState) this.target;
                // Case 18 turns an in-progress press into a cancel: it emits PressCancel when an
                // interaction source exists and clears the state either way. With no press,
                // nothing happens.
                Press press = (Press) pressState.getValue();
                if (press != null) {
                    PressCancel pressCancel = new PressCancel(press);
                    InteractionSource interactionSource = (InteractionSource) this.argument;
                    if (interactionSource != null) {
                        interactionSource.tryEmit(pressCancel);
                    }
                    pressState.setValue(null);
                    return;
                }
                return;

            case 19:
                ((LoadTask) this.target).listeners.remove((Function1) this.argument);
                return;

            case 20:
                ((Context) this.argument).getApplicationContext().unregisterComponentCallbacks((ExecuteWrite) this.target);
                return;

            case 21:
                ((Context) this.argument).getApplicationContext().unregisterComponentCallbacks((AiRuntime) this.target);
                return;

            case 22:
                ((DecodeException) this.target).observers.remove((TransitionObserver) this.argument);
                return;

            default:
                // The default branch expects target to be a State holding a list, and marks each
                // entry complete on the host's state.
                for (DecodeException entry : (List<DecodeException>) ((State) this.target).getValue()) {
                    ((TransitionHost) this.argument).getState().markComplete(entry);
                }
                return;
        }
    }
}
