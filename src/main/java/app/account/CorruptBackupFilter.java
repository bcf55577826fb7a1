/*
 * File filter for one id's backups: a name passes when it starts with a prefix ending in the id
 * plus ".corrupt-" and also ends with ".bak".
 */
package app.account;

import java.io.File;
import java.io.FileFilter;

import app.text.Strings;

import app.intrinsics.Intrinsics;

public final class CorruptBackupFilter implements FileFilter {
   public final String id;

   public CorruptBackupFilter(String id) {
      this.id = id;
   }

   @Override
   public final boolean accept(File file) {
      String name = file.getName();
      String prefix = org.pelrador.a_2.f(name, "getName(...)").append(this.id).append(".corrupt-").toString();
      boolean matches = false;
      if (Strings.startsWith(false, name, prefix)) {
         String currentName = file.getName();
         Intrinsics.checkNotNullExpressionValue("getName(...)", currentName);
         // Both tests must hold, so a name with the right prefix but without the ".bak" suffix is
         // rejected.
         if (Strings.endsWith(currentName, ".bak")) {
            matches = true;
         }
      }

      return matches;
   }
}
