package com.dalvitor.pyblock.data.mesh;

/**
 * The CameraX kind of DispatchTask3 that needs CameraX's camera-control copy
 * (app/camera/control/Camera2Controller): completing the control's pending start trigger.
 * Moved here unchanged; out of the build (the start reaches DispatchTask3's other kinds).
 */
public final class DispatchTask3Library implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask3Library(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 19:
                app.camera.control.Camera2Controller camera2Controller = (app.camera.control.Camera2Controller) target;
                G1.i_2 startTrigger = camera2Controller.completer;
                // The trigger is completed once and then cleared, so a second run does nothing.
                if (startTrigger != null) {
                    startTrigger.a(null);
                    camera2Controller.completer = null;
                    return;
                }
                return;
        }
    }
}
