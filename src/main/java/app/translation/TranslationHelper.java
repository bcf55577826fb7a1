/*
 * Connects a TranslationHost's semantics nodes to Android view translation. buildRequests turns
 * node ids into ViewTranslationRequests that carry each node's text. dispatchResponses takes the
 * translated results back, applying them at once on the main thread or otherwise posting a
 * MeshTask to the host view. applyResponses looks up each response's node again and passes the
 * translated text to that node's translate action.
 */
package app.translation;

import android.os.Build;
import android.os.Looper;
import android.util.LongSparseArray;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

import platform.LoadTask;

import java.util.List;
import java.util.function.Consumer;

import semantics.ActionBundle;
import semantics.ComposeUtils;
import semantics.SlotKeys;

import text.Message;

import functions.Callback;

import app.canary.ViewHelper;
import androidx.compose.material.PyblockUtils;
import app.mesh.task.MeshTask;

import runtime.Checks;

public final class TranslationHelper {
    public static final TranslationHelper INSTANCE = new TranslationHelper();

    /**
     * Ids with no current node, with no node on the task or with no text entry are skipped
     * silently, so the consumer may receive fewer requests than there are ids.
     */
    public final void buildRequests(TranslationHost translationHost, long[] ids, int[] formats,
            Consumer<ViewTranslationRequest> consumer) {
        for (long id : ids) {
            // Node ids arrive as long but the node map is looked up by int, so each id is narrowed
            // with a cast.
            LoadTask loadTask = (LoadTask) translationHost.currentNodes().get((int) id);
            if (loadTask != null && loadTask.node != null) {
                ViewHelper.prepareTranslation();
                ViewTranslationRequest.Builder newTranslationBuilder = ViewHelper.newTranslationBuilder(
                        translationHost.view.getAutofillId(), loadTask.node.id);
                List list = (List) loadTask.node.config.entries.get(ActionBundle.TEXT);
                // The TEXT entry is a list joined with "\n" by PyblockUtils.joinToString. A
                // missing entry gives null and no request.
                String joinedText = list != null ? PyblockUtils.joinToString(list, "\n", null, 62) : null;
                if (joinedText != null) {
                    ViewHelper.setTextValue(newTranslationBuilder,
                            TranslationRequestValue.forText(new Message(6, joinedText, null)));
                    consumer.accept(newTranslationBuilder.build());
                }
            }
        }
    }

    public final void dispatchResponses(final TranslationHost translationHost, LongSparseArray<ViewTranslationResponse> longSparseArray) {
        // View translation responses exist only from API level 31, so older devices return without
        // doing anything.
        if (Build.VERSION.SDK_INT < 31) {
            return;
        }
        // On the main thread the responses are applied at once. Otherwise the host and the
        // responses are posted to the host view as a MeshTask.
        if (Checks.areEqual(Looper.getMainLooper().getThread(), Thread.currentThread())) {
            applyResponses(translationHost, longSparseArray);
        } else {
            translationHost.view.post(new MeshTask(translationHost, 9, longSparseArray));
        }
    }

    // Hands each translated text to the translation action of the matching node.
    public static void applyResponses(TranslationHost translationHost, LongSparseArray longSparseArray) {
        // Responses without a translated value or text, or whose key no longer maps to a node, are
        // skipped. Keys are narrowed to int as in buildRequests.
        for (int i = 0; i < longSparseArray.size(); i++) {
            long keyAt = longSparseArray.keyAt(i);
            ViewTranslationResponse viewTranslationResponse = (ViewTranslationResponse) longSparseArray.get(keyAt);
            if (viewTranslationResponse != null) {
                TranslationResponseValue translatedText = ViewHelper.getTranslatedText(viewTranslationResponse);
                if (translatedText != null) {
                    CharSequence text = translatedText.getText();
                    if (text != null) {
                        LoadTask loadTask = (LoadTask) translationHost.currentNodes().get((int) keyAt);
                        if (loadTask != null && loadTask.node != null) {
                            // Only nodes with a translate action receive the text, wrapped in a
                            // Message the same way request text is wrapped.
                            ComposeUtils composeUtils = (ComposeUtils) loadTask.node.config.entries.get(SlotKeys.TRANSLATE_ACTION);
                            if (composeUtils != null && composeUtils.action != null) {
                                ((Callback) composeUtils.action).invoke(new Message(6, text.toString(), null));
                            }
                        }
                    }
                }
            }
        }
    }
}
