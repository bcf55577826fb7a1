/*
 * Runnable that unloads one ModelRuntime through AssistantController.unloadModel, passing a reason
 * label chosen by the action code. The single-argument constructor always takes the "deleted"
 * path.
 */
package app.assistant;

import android.content.Context;

public final class CacheCleanupTask implements Runnable {
    // 0: unload when idle, 1: unload after deletion, otherwise: unload on trim
    public final int action;
    public final ModelRuntime target;

    public CacheCleanupTask(ModelRuntime target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                // The idle unload happens only if AssistantModelManager.requestCounter reads zero
                // when the task runs, so a queued idle task does nothing while a request is
                // counted.
                if (AssistantModelManager.requestCounter.get() == 0) {
                    Context context = AssistantModelManager.appContext;
                    AssistantController.unloadModel(this.target, "idle");
                }
                break;
            case 1:
                Context context2 = AssistantModelManager.appContext;
                AssistantController.unloadModel(this.target, "deleted");
                break;
            // Any code other than 0 or 1, for example 2 or -1, falls through to the trim unload.
            default:
                Context context3 = AssistantModelManager.appContext;
                AssistantController.unloadModel(this.target, "trim");
                break;
        }
    }

    public CacheCleanupTask(ModelRuntime target) {
        this.action = 1;
        Context context = AssistantModelManager.appContext;
        this.target = target;
    }
}
