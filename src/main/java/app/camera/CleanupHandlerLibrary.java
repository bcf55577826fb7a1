package app.camera;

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
import android.view.View;

import app.util4.DecodeException;

import views.DateContent;

import pendingwork.LoadContinuation;

import loadtasks.LoadTask;

import componentcallbacks.AiRuntime;
import componentcallbacks.ExecuteWrite;

import functions.Function1;

import transitions.TransitionHost;
import transitions.TransitionObserver;

import java.lang.reflect.Field;
import java.util.List;

import composeruntime.AddReducer;
import composeruntime.MutableState;
import composeruntime.State;

/**
 * The library-copy kinds of CleanupHandler (R8 merged the DisposableEffect results into one
 * class): Compose's press cancel, component-callback unregistering, view attach counts,
 * transition and loader listeners. Moved here unchanged; out of the build (the start reaches only
 * CleanupHandler's app kinds: camera provider, network monitor, lifecycle observers, sensors,
 * media player, update receiver, recorder).
 */
public final class CleanupHandlerLibrary implements AddReducer {

    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The general constructors take kind from the caller. target and argument must have the types
     * the matching case casts to, or dispose() throws ClassCastException.
     */
    public CleanupHandlerLibrary(Context context, ComponentCallbacks2 componentCallbacks, int kind) {
        this.kind = kind;
        this.argument = context;
        this.target = componentCallbacks;
    }

    public CleanupHandlerLibrary(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }


    @Override
    public final void dispose() {
        switch (this.kind) {
            case 1:
                ((LinkPreview) this.target).listeners.remove((PreviewObserver) this.argument);
                return;

            case 2:
                ((JobQueue) this.target).childQueues.remove((JobQueue) this.argument);
                return;

            case 3:
                JobQueue jobQueue = (JobQueue) this.target;
                // A null state value means there is no peer to remove.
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
                // attachCount works as a reference count, and views are cleared only when it
                // reaches exactly 0. A count already at 0 drops to -1 and nothing is cleared.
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

            case 17:
                ((LoadContinuation) this.target).pending.add(this.argument);
                return;

            case 18:
                MutableState pressState = (MutableState) this.target;
                // With no active press, nothing happens. With a press, PressCancel is emitted only
                // if a source exists, and pressState is cleared either way.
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
                // Every kind not matched above lands here, including negative values. target must
                // be a State holding a List of DecodeException, and an empty list does nothing.
                for (DecodeException entry : (List<DecodeException>) ((State) this.target).getValue()) {
                    ((TransitionHost) this.argument).getState().markComplete(entry);
                }
                return;
        }
    }
}
