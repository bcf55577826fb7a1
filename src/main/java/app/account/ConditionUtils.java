/*
 * Tests whether either count is positive or the flag is set.
 */
package app.account;

public final class ConditionUtils {
   public static boolean isAnyNonZero(int first, int second, boolean flag) {
      boolean result;
      // Negative counts act like zero, so (-2, 0, false) yields false.
      if (first <= 0 && second <= 0 && !flag) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }
}
