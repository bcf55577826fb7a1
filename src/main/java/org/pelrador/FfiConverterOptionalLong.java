/*
 * Encodes a nullable Long as a presence tag byte, 0 for null and 1 otherwise, followed by
 * FfiConverterLong's encoding only when present. The size, write and read methods agree on this
 * layout, so null takes 1 byte.
 */
package org.pelrador;

import checks.Intrinsics;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalLong implements FfiConverterRustBuffer<Long> {
   public static final FfiConverterOptionalLong INSTANCE = new FfiConverterOptionalLong();

   @Override
   public long allocationSize_I7RO_PI(Long value) {
      // one tag byte, followed by the value when present
      return value == null ? 1L : FfiConverterLong.INSTANCE.allocationSize_I7RO_PI_2(value) + 1L;
   }

   @Override
   public Long read(ByteBuffer buf) {
      Intrinsics.checkParameterNotNull("buf", buf);
      boolean present;
      // Any non-zero tag is treated as present.
      if(buf.get() == 0) {
         present = false;
      } else {
         present = true;
      }

      return !present?null:FfiConverterLong.INSTANCE.read(buf);
   }

   @Override
   public void write(Long value, ByteBuffer buf) {
      Intrinsics.checkParameterNotNull("buf", buf);
      if(value == null) {
         buf.put((byte)0);
      } else {
         // A present zero is tagged 1 and followed by its value, so it stays distinct from null.
         buf.put((byte)1);
         FfiConverterLong.INSTANCE.write(value.longValue(), buf);
      }

   }

   private FfiConverterOptionalLong() {
   }
}
