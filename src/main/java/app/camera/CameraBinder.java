/*
 * Binds a preview use case and a text-analysis use case to the back camera of a lifecycle owner
 * when run. It takes a camera provider from the future and builds and validates a config for each
 * use case. It then installs a GuardedTextCallback as the analyzer on the given executor and
 * rebinds the provider. Any failure during unbinding or binding goes to ResultUtils.toFailure and
 * is dropped, so run still returns normally.
 */
package app.camera;

import cameracore.Action;
import cameracore.ChatType;
import cameracore.MeshService;
import cameracore.None;

import cameraview.CameraPreviewView;

import cameraconfig.ConfigBuilder;

import camerafutures.ProviderFuture;

import cameraprovider.BlindedItem;

import dispatch.Step;

import usecases.AnalysisUseCase;
import usecases.AnalyzerRunner;
import usecases.LensSelector;
import usecases.PreviewUseCase;

import androidx.lifecycle.LifecycleOwner;

import app.util5.TaggedHolder;
import app.utils.ResultUtils;

import functions.Function1;

import java.util.concurrent.ExecutorService;

import runtime.DisposableEffectScope;
import composeruntime.MutableState;

/* Binds a preview and a text analysis use case to the back camera of the given lifecycle owner. */
public final class CameraBinder implements Runnable {

    public final ProviderFuture future;
    public final ExecutorService executor;
    public final CameraPreviewView previewView;
    /**
     * Forwarded to GuardedTextCallback together with onTextFound and hasTextFound; it is not read
     * anywhere else here.
     */
    public final boolean continuous;
    public final Function1 onTextFound;
    public final MutableState hasTextFound;
    public final LifecycleOwner lifecycleOwner;

    public CameraBinder(ProviderFuture future, ExecutorService executor, DisposableEffectScope chainStore, CameraPreviewView previewView, boolean continuous, Function1 onTextFound, MutableState hasTextFound, LifecycleOwner lifecycleOwner) {
        this.future = future;
        this.executor = executor;
        this.previewView = previewView;
        this.continuous = continuous;
        this.onTextFound = onTextFound;
        this.hasTextFound = hasTextFound;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final void run() {
        ProviderFuture future = this.future;
        ExecutorService executorService = this.executor;
        CameraPreviewView previewView = this.previewView;
        Function1 onTextFound = this.onTextFound;
        MutableState hasTextFound = this.hasTextFound;
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        // The result is cast to BlindedItem, so a result of another type throws ClassCastException
        // before any use case is built.
        Object result = future.get();
        BlindedItem blindedItem = (BlindedItem) result;
        ConfigBuilder previewBuilder = new ConfigBuilder(6);
        None previewConfig = new None(Action.from(previewBuilder.options));
        MeshService.validate(previewConfig);
        PreviewUseCase preview = new PreviewUseCase(previewConfig);
        preview.surfaceExecutor = PreviewUseCase.DEFAULT_SURFACE_EXECUTOR;
        // Preview frames go to the view's surface provider, so the preview appears in previewView
        // once bound.
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        ConfigBuilder analysisBuilder = new ConfigBuilder(4);
        // The strategy option must be put into the builder before Action.from reads its options,
        // or the analysis config would not carry it.
        analysisBuilder.options.put(ChatType.STRATEGY_OPTION, 0);
        ChatType analysisConfig = new ChatType(Action.from(analysisBuilder.options));
        MeshService.validate(analysisConfig);
        AnalysisUseCase analysis = new AnalysisUseCase(analysisConfig);
        TaggedHolder textAnalyzer = new TaggedHolder(new GuardedTextCallback(onTextFound, hasTextFound, this.continuous));
        // analysisLock is taken before the runner's own lock, so the runner's analyzer and
        // executor change together and analysis frames are handed to executorService.
        synchronized (analysis.analysisLock) {
            AnalyzerRunner analyzerRunner = analysis.analyzerRunner;
            Step step = new Step(14, textAnalyzer);
            synchronized (analyzerRunner.lock) {
                analyzerRunner.analyzer = step;
                analyzerRunner.executor = executorService;
            }
            // notifyActive is called only when no analyzer was set before, so a second install on
            // the same use case does not repeat it.
            if (analysis.analyzer == null) {
                analysis.notifyActive();
            }
            analysis.analyzer = textAnalyzer;
        }
        try {
            // Any use cases the provider already had bound are released before binding, so preview
            // and analysis replace them rather than adding to them.
            blindedItem.unbindAll();
            LensSelector lensSelector = LensSelector.DEFAULT_BACK_CAMERA;
            blindedItem.bindToLifecycle(lifecycleOwner, lensSelector, preview, analysis);
        } catch (Throwable error) {
            ResultUtils.toFailure(error);
        }
    }
}
