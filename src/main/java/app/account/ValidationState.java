/*
 * Shared observable debug switch that starts enabled, set to true, until some holder of the state
 * changes it.
 */
package app.account;

import app.state.ComposeUtils;
import app.state.EmptyComposerValue;
import app.state.MutableState2;

public abstract class ValidationState {
   public static final MutableState2 debugEnabled;

   static {
      MutableState2 state = ComposeUtils.mutableStateOf(Boolean.TRUE, EmptyComposerValue.INSTANCE);
      debugEnabled = state;
   }
}
