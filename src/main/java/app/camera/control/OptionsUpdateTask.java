/*
 * Replaces the completer that a Camera2Controller holds and, when the controller has pending work,
 * schedules that work on its session. The controller's updating flag is set first and the
 * completer already waiting is failed with a CameraException. The new completer is then stored. If
 * pending is set, a Step on the controller's camera session is wrapped by Scheduler.from, and a
 * listener is added that runs on the controller's executor. Both branches of the switch run the
 * same steps, so kind does not change what run does.
 */
package app.camera.control;

import app.mesh.task.CameraException;

import callbacks.FutureCallbacks;

import capture.Session;

import com.dalvitor.pyblock.data.mesh.DispatchTask3Library;

import completion.ErrorHandler;

import scheduling.Scheduler;

import steps.Step;

public final class OptionsUpdateTask implements Runnable {
    /**
     * Picks the switch branch; case 0 and default are identical, so every value gives the same
     * result.
     */
    public final int kind;
    public final Camera2Controller controller;
    public final ErrorHandler completer;

    public OptionsUpdateTask(Camera2Controller camera2Controller, ErrorHandler errorHandler, int kind) {
        this.kind = kind;
        this.controller = camera2Controller;
        this.completer = errorHandler;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ErrorHandler newCompleter = this.completer;
                Camera2Controller camera2Controller = this.controller;
                // Set before the old completer is touched, so the flag is already raised while the
                // old completer's handle call runs.
                camera2Controller.updating = true;
                // A completer still waiting for the previous options is failed before it is replaced.
                CameraException cameraException = new CameraException("Camera2CameraControl was updated with new options.", 0);
                ErrorHandler errorHandler = camera2Controller.completer;
                if (errorHandler != null) {
                    errorHandler.handle(cameraException);
                    camera2Controller.completer = null;
                }
                // The new completer is stored whether or not pending is set.
                camera2Controller.completer = newCompleter;
                if (camera2Controller.pending) {
                    Session session = camera2Controller.camera;
                    // Calling getClass throws a NullPointerException when camera is null, so
                    // nothing is scheduled for a missing session.
                    session.getClass();
                    // The listener runs on the controller's executor, not on the thread that
                    // called run.
                    Scheduler.from(FutureCallbacks.createResult(new Step(9, session))).addListener(new DispatchTask3Library(19, camera2Controller), camera2Controller.executor);
                    // The flag is cleared only on this path; when pending is false, run returns
                    // with updating still true.
                    camera2Controller.updating = false;
                    return;
                }
                return;
            // Mirrors case 0 step for step, including the same exception message and the same Step
            // and listener arguments.
            default:
                ErrorHandler newCompleter2 = this.completer;
                Camera2Controller camera2Controller2 = this.controller;
                camera2Controller2.updating = true;
                CameraException cameraException2 = new CameraException("Camera2CameraControl was updated with new options.", 0);
                ErrorHandler errorHandler2 = camera2Controller2.completer;
                if (errorHandler2 != null) {
                    errorHandler2.handle(cameraException2);
                    camera2Controller2.completer = null;
                }
                camera2Controller2.completer = newCompleter2;
                if (camera2Controller2.pending) {
                    Session session2 = camera2Controller2.camera;
                    session2.getClass();
                    Scheduler.from(FutureCallbacks.createResult(new Step(9, session2))).addListener(new DispatchTask3Library(19, camera2Controller2), camera2Controller2.executor);
                    camera2Controller2.updating = false;
                    return;
                }
                return;
        }
    }
}
