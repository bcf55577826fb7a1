/*
 * Runs one load-and-generate job and reports back through a cancellable continuation. It loads the
 * manifest's model, then asks the native runtime for an answer using the stored path, name,
 * options, thread count and timeout plus the manifest's assistant prefix. On success it records
 * the path in the shared queued texts, and in every case that reaches generation it restarts the
 * idle-unload timer. The continuation receives the answer, an IllegalStateException "no answer"
 * when generate returns null, or the thrown error.
 */
package app.assistant;

import android.content.Context;

import com.dalvitor.pyblock.data.assistant.AssistantModel.Manifest;
import com.dalvitor.pyblock.data.assistant.NativeModelRuntime;

import java.util.concurrent.CancellationException;

import i4.k_2;

public final class LoadTask implements Runnable {
    public final kotlinx.coroutines.CancellableContinuation continuation;
    public final AssistantModelManager loader;
    public final Manifest manifest;
    public final String modelName;
    public final String modelPath;
    public final String options;
    public final int threads;
    public final long timeoutMillis;

    public LoadTask(kotlinx.coroutines.CancellableContinuation cancellableContinuation, AssistantModelManager assistantModelManager, Manifest manifest, String modelPath, String modelName, String options, int threads, long timeoutMillis) {
        this.continuation = cancellableContinuation;
        this.loader = assistantModelManager;
        this.manifest = manifest;
        this.modelPath = modelPath;
        this.modelName = modelName;
        this.options = options;
        this.threads = threads;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        ModelRuntime modelRuntime;
        String path;
        String name;
        String prefix;
        String opts;
        int threadCount;
        Manifest manifest = this.manifest;
        AssistantModelManager assistantModelManager = this.loader;
        kotlinx.coroutines.CancellableContinuation cancellableContinuation = this.continuation;
        try {
            // If the continuation was cancelled before the task started, nothing is loaded and the
            // continuation is not resumed.
            if (cancellableContinuation.isActive()) {
                assistantModelManager.loadModel(manifest);
                // A cancel during loadModel leaves the model loaded but skips both generation and
                // resumption.
                if (cancellableContinuation.isActive()) {
                    modelRuntime = assistantModelManager.runtime;
                    path = this.modelPath;
                    name = this.modelName;
                    prefix = manifest.getAssistantPrefix();
                    opts = this.options;
                    threadCount = this.threads;
                    // timeoutMillis is narrowed to int, so values above Integer.MAX_VALUE wrap;
                    // for example, 3000000000 becomes -1294967296.
                    Object generate = ((NativeModelRuntime) modelRuntime).generate(path, name, prefix, opts, threadCount, (int) this.timeoutMillis);
                    if (generate != null) {
                        AssistantModelManager.queuedTexts.add(this.modelPath);
                    }
                    Context context = AssistantModelManager.appContext;
                    // Runs whether or not an answer came back.
                    AssistantController.rescheduleUnload();
                    Object obj = generate;
                    if (generate == null) {
                        obj = kotlin.ResultKt.createFailure(new IllegalStateException("no answer"));
                    }
                    cancellableContinuation.resumeWith(obj);
                }
            }
        } catch (Throwable th) {
            if (cancellableContinuation.isActive()) {
                // A CancellationException is wrapped in IllegalStateException, so it reaches the
                // continuation as an ordinary failure.
                Object result2 = kotlin.ResultKt.createFailure(th instanceof CancellationException ? new IllegalStateException(th) : th);
                cancellableContinuation.resumeWith(result2);
            }
        }
    }
}
