/*
 * Shared observable slots for a pending value and a saved value, both starting null; prefs is not
 * assigned here and stays null until something sets it.
 */
package app.account;

import android.content.SharedPreferences;

import app.state.ComposeUtils;
import app.state.EmptyComposerValue;
import app.state.MutableState2;

public abstract class PreferenceStore {
   public static SharedPreferences prefs;
   public static final MutableState2 pendingState;
   public static final MutableState2 savedState;

   static {
      EmptyComposerValue policy = EmptyComposerValue.INSTANCE;
      pendingState = ComposeUtils.mutableStateOf((Object)null, policy);
      savedState = ComposeUtils.mutableStateOf((Object)null, policy);
   }
}
