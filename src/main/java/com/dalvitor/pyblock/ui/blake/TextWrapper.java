/*
 * A SealedUiState variant that carries a single immutable text value.
 */
package com.dalvitor.pyblock.ui.blake;

public final class TextWrapper extends SealedUiState {
   public final String text;

   public TextWrapper(String text) {
      this.text = text;
   }
}
