/*
 * Sets up camera binding inside a DisposableEffect. On invoke it gets a LoaderHandle for the
 * context and registers on it a CameraBinder that carries the executor, preview view, enabled
 * flag, callback, state and lifecycle owner. It then returns a CleanupHandler for the same scope,
 * executor and context as the effect's result.
 */
package app.camera;

import androidx.compose.foundation.ColorUtil;
import androidx.compose.foundation.NwcUtils;

import cameraview.CameraPreviewView;

import checks.Intrinsics;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import futures.LoaderHandle;

import functions.Function1;

import java.util.concurrent.ExecutorService;

import lens.CameraSelection;

import runtime.DisposableEffectScope;
import app.runtime.MutableState;

public final class DisposableEffectLambda implements app.functions.Function1 {
    public final CameraPreviewView stateHolder;
    public final Context context;
    public final ExecutorService executor;
    public final boolean enabled;
    public final Function1 callback;
    public final MutableState state;
    public final LifecycleOwner lifecycleOwner;

    public DisposableEffectLambda(Context context, ExecutorService executor, CameraPreviewView stateHolder, boolean enabled, Function1 callback, MutableState state, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.executor = executor;
        this.stateHolder = stateHolder;
        this.enabled = enabled;
        this.callback = callback;
        this.state = state;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Object invoke(Object param) {
        DisposableEffectScope scope = (DisposableEffectScope) param;
        Intrinsics.f("$this$DisposableEffect", scope);
        CameraSelection selection = CameraSelection.defaultValue;
        Context context = this.context;
        LoaderHandle loader = NwcUtils.getEmojiLoader(context);
        MutableState state = this.state;
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        ExecutorService executor = this.executor;
        CameraPreviewView stateHolder = this.stateHolder;
        boolean enabled = this.enabled;
        Function1 callback = this.callback;
        // The listener runs on the executor from ColorUtil.mainExecutor(context); the stored
        // ExecutorService is only handed on to CameraBinder and CleanupHandler.
        loader.addListener(new CameraBinder(loader, executor, scope, stateHolder, enabled, callback, state, lifecycleOwner),
                ColorUtil.mainExecutor(context));

        return new CleanupHandler(scope, executor, context);
    }
}
