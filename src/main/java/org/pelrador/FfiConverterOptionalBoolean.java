/*
 * Encodes a nullable Boolean as a one-byte presence tag, 0 for null and 1 otherwise, followed by
 * the value from FfiConverterBoolean only when present. allocationSize_I7RO_PI, write and read
 * share this layout, so a null takes exactly 1 byte.
 */
package org.pelrador;

import checks.Intrinsics;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalBoolean implements FfiConverterRustBuffer<Boolean> {
   public static final FfiConverterOptionalBoolean INSTANCE = new FfiConverterOptionalBoolean();

   @Override
   public long allocationSize_I7RO_PI(Boolean value) {
      // one tag byte, followed by the value when present
      return value == null ? 1L : FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI_2(value) + 1L;
   }

   @Override
   public Boolean read(ByteBuffer buf) {
      Intrinsics.checkParameterNotNull("buf", buf);
      boolean present;
      // Any non-zero tag counts as present, not just the 1 that write emits.
      if(buf.get() == 0) {
         present = false;
      } else {
         present = true;
      }

      return !present?null:FfiConverterBoolean.INSTANCE.read(buf);
   }

   @Override
   public void write(Boolean value, ByteBuffer buf) {
      Intrinsics.checkParameterNotNull("buf", buf);
      if(value == null) {
         // No bytes follow a null tag, so read stops right after it.
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         FfiConverterBoolean.INSTANCE.write(value.booleanValue(), buf);
      }

   }

   private FfiConverterOptionalBoolean() {
   }
}
