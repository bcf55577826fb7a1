/*
 * A coroutine body that checks permissionGranted and, only if it is false, launches the camera
 * permission request through permissionLauncher. invoke builds a fresh instance bound to the given
 * continuation via create and runs invokeSuspend at once. There is no suspension point, so it
 * finishes with Unit in a single pass.
 */
package app.camera;

import app.coroutines.CoroutineSingletons;

import app.context.Continuation;

import app.utils.ResultUtils;

import scopes.CoroutineScope;

import lang.Unit;

import composeruntime.MutableState;

import permissions.PermissionLauncher;

import suspending.SuspendLambda;

import functions.Function2;

/* Requests the camera permission when it has not been granted yet. */
public final class CameraPermissionCheck extends SuspendLambda implements Function2 {

    public final PermissionLauncher permissionLauncher;
    public final MutableState permissionGranted;

    public CameraPermissionCheck(PermissionLauncher permissionLauncher, MutableState permissionGranted, Continuation continuation) {
        super(2, continuation);
        this.permissionLauncher = permissionLauncher;
        this.permissionGranted = permissionGranted;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CameraPermissionCheck(this.permissionLauncher, this.permissionGranted, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CameraPermissionCheck) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any state is read.
        ResultUtils.throwOnFailure(result);
        // The state must hold a Boolean; true skips the request entirely.
        if (!((Boolean) this.permissionGranted.getValue()).booleanValue()) {
            PermissionLauncher permissionLauncher = this.permissionLauncher;
            permissionLauncher.launch("android.permission.CAMERA");
        }
        return Unit.INSTANCE;
    }
}
