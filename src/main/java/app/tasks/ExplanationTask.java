package app.tasks;

import app.assistant.PhraseKind;
import app.assistant.ScamGuard;
import java.util.Set;

/**
 * The background step of ScamGuard.recordFeatures, run on ScamGuard's single executor: hands the
 * enabled features and the language to the model manager, which loads the model and queues those
 * features' prompts (AssistantModelManager.enqueueExplanations), so the first check answers fast.
 */
public final class ExplanationTask implements Runnable {
    public final ScamGuard guard;
    public final Set<PhraseKind> features;
    public final String language;

    public ExplanationTask(ScamGuard guard, Set<PhraseKind> features, String language) {
        this.guard = guard;
        this.features = features;
        this.language = language;
    }

    @Override
    public void run() {
        guard.getCacheStore().enqueueExplanations(language, features);
    }
}
