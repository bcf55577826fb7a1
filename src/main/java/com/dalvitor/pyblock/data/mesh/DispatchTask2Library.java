package com.dalvitor.pyblock.data.mesh;

import camera.ConnectionState;
import camera.Session;
import common.Step;
import app.camera.control.Camera2Controller;
import app.mesh.task.CameraException;
import futures.FutureUtils;
import handlers.ErrorHandler;
import scheduling.Scheduler;

/**
 * The library-copy kinds of DispatchTask2 (R8 merged them into one Runnable): CameraX's camera
 * state activation (kind 1) and its camera-control activation (other kinds). Moved here unchanged;
 * out of the build (the start reaches only DispatchTask2's outbox send, kind 0).
 */
public final class DispatchTask2Library implements Runnable {

    public final boolean flag;

    public final Object payload;

    public final int kind;

    public DispatchTask2Library(Object payload, boolean flag, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ConnectionState connectionState = (ConnectionState) this.payload;
                // flag is always stored in active. refresh runs only when flag is true and
                // internalState is 4.
                if ((connectionState.active = this.flag) && connectionState.internalState == 4) {
                    connectionState.refresh(false);
                    return;
                }
                return;
            default:
                Camera2Controller camera2Controller = (Camera2Controller) this.payload;
                boolean pending = camera2Controller.pending;
                boolean active = this.flag;
                // Acts only when pending actually changes. Activation with an update waiting
                // schedules the camera step and clears updating. Deactivation fails the
                // outstanding completer and clears it, so it is failed at most once.
                if (pending != active) {
                    camera2Controller.pending = active;
                    if (active) {
                        if (camera2Controller.updating) {
                            Session session = camera2Controller.camera;
                            // getClass() forces a null check on session before it is used.
                            session.getClass();
                            Scheduler.schedule(FutureUtils.createResult(new Step(9, session))).addListener(new DispatchTask3Library(19, camera2Controller), camera2Controller.executor);

                            camera2Controller.updating = false;
                            return;
                        }
                        return;
                    } else {
                        CameraException cameraException = new CameraException("The camera control has became inactive.", 0);
                        ErrorHandler errorHandler = camera2Controller.completer;
                        if (errorHandler != null) {
                            errorHandler.fail(cameraException);
                            camera2Controller.completer = null;
                            return;
                        }
                        return;
                    }
                }
                return;
        }
    }
}
