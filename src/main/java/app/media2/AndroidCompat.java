/*
 * Static helpers that wrap Android constructors and casts. Callers use them to create a
 * MediaRecorder, text translation specs, and translation request and context builders, and to
 * query on-device translation capabilities, all through one class.
 */
package app.media2;

import android.content.Context;
import android.icu.util.ULocale;
import android.media.MediaRecorder;
import android.view.translation.TranslationContext;
import android.view.translation.TranslationManager;
import android.view.translation.TranslationRequest;
import android.view.translation.TranslationSpec;

import java.util.Set;

public abstract class AndroidCompat {
  public static MediaRecorder newMediaRecorder(Context c) {
    return new MediaRecorder(c);
  }
  public static void castTranslationManager(Object o) {
    // The cast result is discarded, so the call only checks the type and throws ClassCastException
    // when a non-null o is not a TranslationManager.
    TranslationManager manager = (TranslationManager) o;
  }
  public static Set onDeviceCaps(TranslationManager tm) {
    // The platform call takes a source and a target data format, and both are passed here as 1.
    return tm.getOnDeviceTranslationCapabilities(1, 1);
  }
  public static TranslationSpec newSpec(ULocale l) {
    // Each spec pairs the given locale with the text data format.
    return new TranslationSpec(l, TranslationSpec.DATA_FORMAT_TEXT);
  }
  public static TranslationRequest.Builder newRequestBuilder() {
    return new TranslationRequest.Builder();
  }
  public static TranslationContext.Builder newContextBuilder(
      TranslationSpec a, TranslationSpec b) {
    return new TranslationContext.Builder(a, b);
  }
  public static void castTranslationContextInstance(Object o) {
    TranslationContext context = (TranslationContext) o;
  }
  public static void ignore() {
  }
  public static void skip() {
  }
  public static void pass() {
  }
}
