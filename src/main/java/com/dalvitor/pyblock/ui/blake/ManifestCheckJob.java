/*
 * Coroutine body that sets the model download status from the files on disk, as long as no
 * download job is active. invoke builds a fresh instance for the given continuation and runs
 * invokeSuspend once with Unit. The body never suspends. The result is written to
 * ModelDownloadController.stateFlow.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.assistant.AssistantModelFiles;
import checks.Intrinsics;
import app.context.Continuation;
import coroutines.BackgroundJob;
import coroutines.CoroutineScope;
import app.assistant.worker.DownloadStatus;
import app.assistant.worker.Failed;
import app.assistant.worker.ModelDownloadController;
import app.assistant.worker.Paused;
import app.assistant.worker.StatusSingletons;
import flow.StateFlow;
import functions.Function2;
import lambdas.SuspendLambda;
import lang.Unit;
import app.coroutines.CoroutineSingletons;

import com.dalvitor.pyblock.data.assistant.AssistantModel.Manifest;

import java.io.File;

public final class ManifestCheckJob extends SuspendLambda implements Function2 {
    public final Context context;

    public ManifestCheckJob(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override // lambdas.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new ManifestCheckJob(this.context, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call gets its own instance, carrying the same context.
        ManifestCheckJob manifestCheckJob = (ManifestCheckJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        manifestCheckJob.invokeSuspend(unit);
        return unit;
    }

    @Override // lambdas.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.throwOnFailure(obj);
        StateFlow stateFlow = (StateFlow) ModelDownloadController.stateFlow;
        Context context = this.context;
        Intrinsics.checkNotNullParameter("ctx", context);
        BackgroundJob activeJob = ModelDownloadController.activeJob;
        // Only refresh the status while no download is running
        if (activeJob == null || !activeJob.isActive()) {
            Manifest loadManifest = AssistantModelFiles.loadManifest(context);
            // Without a manifest, the status is left as it was.
            if (loadManifest != null) {
                File partFile = AssistantModelFiles.getPartFile(context, loadManifest);
                StateFlow stateFlow2 = (StateFlow) ModelDownloadController.stateFlow;
                // Checks run in order. A verified model gives idle. Otherwise a non-empty part
                // file gives Paused with its length and the manifest size; for example, 40 of 100
                // bytes gives Paused(40, 100). Otherwise an existing Failed status is kept, and
                // failing that the status becomes queued. So a Failed status survives only when no
                // partial data is on disk.
                stateFlow2.setValue(AssistantModelFiles.isModelVerified(context, loadManifest) ? StatusSingletons.idle : partFile.isFile() && partFile.length() > 0 ? new Paused(partFile.length(), loadManifest.getSize()) : stateFlow2.getValue() instanceof Failed ? (DownloadStatus) stateFlow2.getValue() : StatusSingletons.queued);
            }
        }
        return Unit.INSTANCE;
    }
}
