/*
 * Immutable value pairing a RoomType with a done flag and an optional Long count, with equality
 * and hashing over all three.
 */
package com.dalvitor.pyblock.data.mesh;

public final class Step {
   public final RoomType kind;
   public final boolean done;
   public final Long count;

   public Step(RoomType kind, boolean done, Long count) {
      this.kind = kind;
      this.done = done;
      this.count = count;
   }

   @Override
   public final boolean equals(Object obj) {
      if(this == obj) {
         return true;
      } else if(!(obj instanceof Step)) {
         return false;
      } else {
         Step other = (Step)obj;
         // kind is compared by reference, done directly and count through X3.j_2.a.
         if(this.kind != other.kind) {
            return false;
         } else if(this.done != other.done) {
            return false;
         } else if(!X3.j_2.a(this.count, other.count)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // kind must be non-null here, while a null count contributes 0 instead of throwing.
      int kindHash = this.kind.hashCode();
      Long count = this.count;
      int countHash;
      if(count == null) {
         countHash = 0;
      } else {
         countHash = count.hashCode();
      }

      return A.n_2.g(kindHash * 31, 31, this.done) + countHash;
   }

   @Override
   public final String toString() {
      // Prints kind, done and count in field order; a null count shows as the text null.
      RoomType kind = this.kind;
      boolean done = this.done;
      Long count = this.count;
      StringBuilder sb = new StringBuilder("Step(kind=");
      sb.append(kind);
      sb.append(", done=");
      sb.append(done);
      sb.append(", count=");
      sb.append(count);
      sb.append(")");
      return sb.toString();
   }
}
