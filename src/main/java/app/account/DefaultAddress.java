/*
 * Shared observable state for the selected address, which starts empty until some caller sets it.
 */
package app.account;

import app.state.ComposeUtils;
import app.state.EmptyComposerValue;
import app.state.MutableState2;

public abstract class DefaultAddress {
   public static final MutableState2 selectedAddress;

   static {
      MutableState2 state = ComposeUtils.mutableStateOf("", EmptyComposerValue.INSTANCE);
      selectedAddress = state;
   }
}
