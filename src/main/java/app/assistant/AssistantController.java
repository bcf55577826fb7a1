/*
 * Static helpers around the assistant model kept in AssistantModelManager's shared static fields.
 * canLoad asks whether a manifest's model files are verified, rescheduleUnload keeps one pending
 * cleanup task for the loaded runtime, and unloadModel releases the native model, drops queued
 * texts and logs the reason. LoadTask calls rescheduleUnload after each generation, so the idle
 * timer counts from the latest use.
 */
package app.assistant;

import android.content.Context;
import android.util.Log;

import com.dalvitor.pyblock.data.assistant.AssistantModel.Manifest;
import com.dalvitor.pyblock.data.assistant.NativeModelRuntime;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class AssistantController {
    public static final AssistantController instance = new AssistantController();

    /**
     * Returns false while the manager has no app context, and model files are only checked once
     * that context is set.
     */
    public boolean canLoad(Manifest manifest) {
        Context context = AssistantModelManager.appContext;
        Context context2 = AssistantModelManager.appContext;
        return context2 != null ? AssistantModelFiles.isModelVerified(context2, manifest) : false;
    }

    // Restarts the timer that releases the loaded runtime after two minutes without use.
    public static void rescheduleUnload() {
        Future future = AssistantModelManager.scheduledTask;
        if (future != null) {
            // Cancelling with false does not interrupt a cleanup that is already running. Only one
            // pending task is kept in scheduledTask.
            future.cancel(false);
        }
        ModelRuntime modelRuntime = AssistantModelManager.loadedRuntime;
        if (modelRuntime == null) {
            // With no runtime loaded, the old timer is still cancelled but no new one is started.
            return;
        }
        AssistantModelManager.scheduledTask = AssistantModelManager.executor.schedule(new CacheCleanupTask(modelRuntime, 0), 120000, TimeUnit.MILLISECONDS);
    }

    public static void unloadModel(ModelRuntime modelRuntime, String reason) {
        NativeModelRuntime nativeModelRuntime = (NativeModelRuntime) modelRuntime;
        // Throws NullPointerException here if modelRuntime is null. A runtime that is not a
        // NativeModelRuntime already fails the cast above.
        nativeModelRuntime.getClass();
        // Only release when a native model is currently loaded.
        if (NativeModelRuntime.nativeHandle != 0) {
            // nativeHandle is static, so the check above is shared by every NativeModelRuntime
            // instance.
            nativeModelRuntime.release();
            AssistantModelManager.queuedTexts.clear();
            String message = "assistant unload: ".concat(reason);
            X3.j_2.f("line", message);
            try {
                Log.i("PyBLOCKassistant", message);
            } catch (Throwable th) {
                // A failure from logging goes to a.a_2.q instead of escaping, and by then the
                // release and clearing have already happened.
                a.a_2.q(th);
            }
        }
    }
}
