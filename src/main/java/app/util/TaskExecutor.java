package app.util;

/**
 * Stands for the Executor CameraX's camera2 controls run on (its SequentialExecutor), as
 * app.camera.control.Camera2Controller holds it. The camera stand-in opens no camera, so nothing
 * makes a controller.
 */
public interface TaskExecutor extends java.util.concurrent.Executor {
}
