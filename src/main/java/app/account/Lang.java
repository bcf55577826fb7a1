/*
 * Immutable language entry pairing a code with a display name, with value equality over both
 * fields.
 */
package app.account;

import app.intrinsics.Intrinsics;

import app.helpers.ComposeHelpers;

public final class Lang {
   public final String code;
   public final String name;

   public Lang(String code, String name) {
      this.code = code;
      this.name = name;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Lang)) {
         return false;
      } else {
         Lang lang = (Lang)other;
         // Codes are compared first, so two entries with the same code but different names are
         // still unequal.
         if (!Intrinsics.areEqual(this.code, lang.code)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.name, lang.name);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Consistent with equals, which compares both fields; both fields must be non-null here, or
      // a NullPointerException is thrown.
      return this.name.hashCode() + this.code.hashCode() * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Lang(code=");
      builder.append(this.code);
      builder.append(", name=");
      return ComposeHelpers.finishString(builder, this.name, ")");
   }
}
