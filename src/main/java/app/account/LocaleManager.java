/*
 * Chooses the app language at startup and publishes it. applyLocale keeps the locale preferences
 * in prefs. It then sets currentLocaleState to a saved code if that code is one of the four listed
 * languages, and otherwise to a code derived from the device language; localeFlow wraps that same
 * state. toLocale turns a chosen code back into a Locale. applyLocale only reads the saved choice
 * and never writes it.
 */
package app.account;

import android.content.ContextWrapper;
import android.content.SharedPreferences;

import app.util2.CommonUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.flow.FlagFlow;
import app.flow.FlowFactory;
import app.flow.StateFlow;

import app.intrinsics.Intrinsics;

public abstract class LocaleManager {
   public static SharedPreferences prefs;
   public static final List languages = CommonUtils.listOf(new Lang[]{new Lang("en", "English"), new Lang("es", "Español"), new Lang("it", "Italiano"), new Lang("zh-CN", "中文")});
   public static final StateFlow currentLocaleState = FlowFactory.createStateFlow("en");
   public static final FlagFlow localeFlow = new FlagFlow(currentLocaleState);

   public static void applyLocale(ContextWrapper wrapper) {
      SharedPreferences preferences = wrapper.getApplicationContext().getSharedPreferences("pyblock_locale", 0);
      prefs = preferences;
      String saved = preferences.getString("lang", (String)null);
      String language = Locale.getDefault().getLanguage();
      Intrinsics.checkNotNullExpressionValue("getLanguage(...)", language);
      // A saved code counts only when it exactly equals a listed code, so "fr" or a bare "zh"
      // falls through to the device language.
      if (saved != null) {
         List list = languages;
         boolean known = false;
         if (list == null || !list.isEmpty()) {
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
               if (((Lang)iterator.next()).code.equals(saved)) {
                  known = true;
                  break;
               }
            }
         }

         if (!known) {
            saved = null;
         }

         if (saved != null) {
            currentLocaleState.setValue((Object)null, saved);
            return;
         }
      }

      String lower = language.toLowerCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue("toLowerCase(...)", lower);
      String code;
      // Switch keys are String hash codes: 3246 is "es", 3371 is "it" and 3886 is "zh", and equals
      // guards against collisions. Example: device language "ZH" lowers to "zh" and maps to
      // "zh-CN", while any other language maps to "en".
      switch(lower.hashCode()) {
      case 3246:
         if (lower.equals("es")) {
            code = "es";
            break;
         }

         code = "en";
         break;
      case 3371:
         if (lower.equals("it")) {
            code = "it";
            break;
         }

         code = "en";
         break;
      case 3886:
         if (lower.equals("zh")) {
            code = "zh-CN";
            break;
         }

         code = "en";
         break;
      default:
         code = "en";
      }

      currentLocaleState.setValue((Object)null, code);
   }

   public static Locale toLocale(String code) {
      Intrinsics.checkNotNullParameter("code", code);
      Locale locale;
      // zh-CN maps to the simplified-Chinese constant, and every other code is parsed as a
      // language tag.
      if (code.equals("zh-CN")) {
         locale = Locale.SIMPLIFIED_CHINESE;
         Intrinsics.checkNotNullExpressionValue("SIMPLIFIED_CHINESE", locale);
      } else {
         locale = Locale.forLanguageTag(code);
         Intrinsics.checkNotNullExpressionValue("forLanguageTag(...)", locale);
      }

      return locale;
   }
}
