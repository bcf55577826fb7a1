package media;

import android.content.Context;

/**
 * Whether the chat can offer translation (BlakeMessageContent asks once per message row): the
 * app's translation model catalog (assets/translation_models.json, TranslationModelsKt.loadRegistry)
 * loads. Missing models are fetched later by the translate action (its NeedsModels dialog).
 */
public final class Translator {
    private Translator() {
    }

    public static boolean isAvailable(Context context) {
        try {
            return app.media2.TranslationModelsKt.loadRegistry(context) != null;
        } catch (Throwable e) {
            return false;
        }
    }
}
