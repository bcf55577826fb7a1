/*
 * Holds the state shared by the option-update tasks: the session, the executor they run on, and
 * the completer waiting for the current options.
 */
package app.camera.control;

import app.util.TaskExecutor;

import capture.Session;

import completion.ErrorHandler;

import factories.ChildSerializerFactory;

public final class Camera2Controller {
    public final Session camera;
    public ChildSerializerFactory captureOptionsBuilder;
    public ErrorHandler completer;
    public final TaskExecutor executor;
    public final Object lock;
    /**
     * OptionsUpdateTask only pushes options to the session when this is true.
     */
    public boolean pending = false;
    public boolean updating = false;

    public Camera2Controller(Session session, TaskExecutor taskExecutor) {
        this.lock = new Object();
        this.captureOptionsBuilder = new ChildSerializerFactory(1);
        this.camera = session;
        this.executor = taskExecutor;
    }
}
