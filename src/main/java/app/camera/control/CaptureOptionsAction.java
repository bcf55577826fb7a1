/*
 * Turns a completer-based ControlAction into a queued options update. apply hands the given
 * completer to an OptionsUpdateTask on the controller's executor and returns a label naming the
 * operation.
 */
package app.camera.control;

import completion.ControlAction;
import completion.ErrorHandler;

public final class CaptureOptionsAction implements ControlAction {
    public final int kind;
    public final Camera2Controller controller;

    public CaptureOptionsAction(Camera2Controller camera2Controller, int kind) {
        this.kind = kind;
        this.controller = camera2Controller;
    }

    @Override
    public final Object apply(ErrorHandler errorHandler) {
        // Kind 0 queues task kind 1 and any other kind queues task kind 0. Both task kinds run the
        // same steps, so only the returned label differs.
        switch(this.kind) {
            case 0:
                Camera2Controller camera2Controller = this.controller;
                camera2Controller.getClass();
                camera2Controller.executor.execute(new OptionsUpdateTask(camera2Controller, errorHandler, 1));
                return "addCaptureRequestOptions";
            default:
                Camera2Controller camera2Controller2 = this.controller;
                camera2Controller2.getClass();
                camera2Controller2.executor.execute(new OptionsUpdateTask(camera2Controller2, errorHandler, 0));
                return "clearCaptureRequestOptions";
        }
    }
}
