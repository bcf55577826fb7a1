/*
 * Defines a navigation destination whose equality and hashing follow the base NavDestination,
 * adding only a class check so it equals no destination of another type.
 */
package app.util4;

import androidx.navigation.NavDestination;
import androidx.navigation.Navigator;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleDestination extends NavDestination {
   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if(this == other) {
         return true;
      } else if(other != null && other instanceof SimpleDestination && super.equals(other)) {
         SimpleDestination destination = (SimpleDestination)other;
         SimpleDestination otherDestination = (SimpleDestination)other;
         // Both compared values are always null here.
         if(Intrinsics.areEqual(null, (Object)null)) {
            return result;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Base-equal destinations have equal base hashes, so scaling by a constant keeps hashCode
      // consistent with equals.
      return super.hashCode() * 961;
   }

   public SimpleDestination(Navigator navigator) {
      super(navigator);
   }
}
