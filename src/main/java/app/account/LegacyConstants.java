/*
 * Initializing this class records a "legacy" marker once and sets legacyVersion to 0.
 */
package app.account;

import app.state.ComposeUtils;

public abstract class LegacyConstants {
   public static final int legacyVersion;

   static {
      legacyVersion = 0;
      ComposeUtils.markLegacy("legacy");
   }
}
