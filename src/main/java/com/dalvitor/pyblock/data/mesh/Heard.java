/*
 * Immutable value joining a peer string, a PaymentRequest and PoolPreferences, with equality,
 * hashing and text over all three fields.
 */
package com.dalvitor.pyblock.data.mesh;

public final class Heard {
   public final String peer;
   public final PaymentRequest req;
   public final PoolPreferences contact;

   public Heard(String peer, PaymentRequest req, PoolPreferences contact) {
      this.peer = peer;
      this.req = req;
      this.contact = contact;
   }

   @Override
   public final boolean equals(Object obj) {
      if(this == obj) {
         return true;
      } else if(!(obj instanceof Heard)) {
         return false;
      } else {
         Heard other = (Heard)obj;
         // Fields are checked in peer, req, contact order through X3.j_2.a, and the first mismatch
         // returns false.
         if(!X3.j_2.a(this.peer, other.peer)) {
            return false;
         } else if(!X3.j_2.a(this.req, other.req)) {
            return false;
         } else if(!X3.j_2.a(this.contact, other.contact)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds peer, then req, then contact with multiplier 31; each field's hashCode is called
      // directly, so a null field throws NullPointerException here.
      return (this.req.hashCode() + this.peer.hashCode() * 31) * 31 + this.contact.hashCode();
   }

   @Override
   public final String toString() {
      String peer = this.peer;
      PaymentRequest req = this.req;
      PoolPreferences contact = this.contact;
      StringBuilder sb = new StringBuilder("Heard(peer=");
      sb.append(peer);
      sb.append(", req=");
      sb.append(req);
      sb.append(", contact=");
      sb.append(contact);
      sb.append(")");
      return sb.toString();
   }
}
