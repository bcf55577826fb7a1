/*
 * Keeps the user's chosen translation target language, persisted under the key "target" in the
 * "pyblockb_translate" preferences and mirrored in targetState, which targetFlow is built over.
 * load reads the stored value once and must run before targetState is trusted, so resolveTarget
 * and setTarget call it first. Only codes in the fixed languages list are accepted; anything else
 * becomes null, and resolveTarget then falls back to the app's current locale.
 */
package app.media2;

import android.content.Context;
import android.content.SharedPreferences;

import app.account.LocaleManager;

import java.util.Iterator;
import java.util.List;

public final class LanguageSettings {
    public static final LanguageSettings INSTANCE = new LanguageSettings();
    /**
     * Also serves as the loaded flag: once set, load returns without rereading preferences.
     */
    public static volatile SharedPreferences prefs;
    /**
     * Fourteen supported languages; every lookup below is a linear scan matching code exactly.
     */
    public static final List languages = Z3.a_2.E(new Language[]{
            new Language("en", "English"), new Language("es", "Español"), new Language("it", "Italiano"),
            new Language("zh", "中文"), new Language("de", "Deutsch"), new Language("fr", "Français"),
            new Language("pt", "Português"), new Language("pl", "Polski"), new Language("ru", "Русский"),
            new Language("uk", "Українська"), new Language("nl", "Nederlands"), new Language("tr", "Türkçe"),
            new Language("cs", "Čeština"), new Language("ja", "日本語")});
    /**
     * Holds the accepted target code, or null when none is set or the stored one is unsupported.
     */
    public static final l4.W_2 targetState = l4.n_2.b(null);
    public static final l4.H_2 targetFlow = new l4.H_2(targetState);

    /** Returns the chosen target language if supported, otherwise the app language. */
    public static String resolveTarget(Context context) {
        load(context);
        String target = (String) targetState.getValue();
        String appLang = (String) ((l4.W_2) LocaleManager.currentLocaleState).getValue();
        // For example a target normalizing to "ja" is returned as is, while one normalizing to a
        // code outside languages falls through to the app locale.
        if (target != null) {
            String normalized = TranslationModelsKt.normalizeCode(target);
            boolean supported = false;
            Iterator it = languages.iterator();
            while (it.hasNext()) {
                if (((Language) it.next()).code.equals(normalized)) {
                    supported = true;
                    break;
                }
            }
            if (supported) {
                return normalized;
            }
        }
        // The app locale is normalized but not checked against languages.
        return TranslationModelsKt.normalizeCode(appLang);
    }

    public static void load(Context context) {
        if (prefs != null) {
            return;
        }
        SharedPreferences preferences = prefs = context.getApplicationContext()
                .getSharedPreferences("pyblockb_translate", 0);
        String target = null;
        // The stored value is compared without normalizing; setTarget only saves codes it has
        // already normalized.
        String stored = preferences.getString("target", null);
        if (stored != null) {
            Iterator it = languages.iterator();
            while (it.hasNext()) {
                if (((Language) it.next()).code.equals(stored)) {
                    target = stored;
                    break;
                }
            }
        }
        targetState.j(target);
    }

    public static String displayName(String code) {
        String normalized = TranslationModelsKt.normalizeCode(code);
        Iterator it = languages.iterator();
        Object next;
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (((Language) next).code.equals(normalized)) {
                break;
            }
        }
        Language language = (Language) next;
        // Unknown codes fall back to the normalized code itself rather than null.
        return language != null ? language.nativeName : normalized;
    }

    /**
     * A null or unsupported code clears the choice and removes the key; a supported one is stored
     * normalized. State is updated before preferences, and apply writes them asynchronously.
     */
    public static void setTarget(Context context, String code) {
        load(context);
        String target = null;
        if (code != null) {
            String normalized = TranslationModelsKt.normalizeCode(code);
            Iterator it = languages.iterator();
            while (it.hasNext()) {
                if (((Language) it.next()).code.equals(normalized)) {
                    target = normalized;
                    break;
                }
            }
        }
        targetState.j(target);
        SharedPreferences preferences = prefs;
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                if (target == null) {
                    editor.remove("target");
                } else {
                    editor.putString("target", target);
                }
                editor.apply();
            }
        }
    }
}
