/*
 * Encodes a nullable byte array as a one-byte presence tag, 0 for null and 1 otherwise, followed
 * by FfiConverterByteArray's encoding only when present. All three methods share this layout, so
 * null costs 1 byte.
 */
package org.pelrador;

import checks.Intrinsics;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalByteArray implements FfiConverterRustBuffer<byte[]> {
   public static final FfiConverterOptionalByteArray INSTANCE = new FfiConverterOptionalByteArray();

   @Override
   public long allocationSize_I7RO_PI(byte[] value) {
      // one tag byte, followed by the value when present
      return value == null ? 1L : FfiConverterByteArray.INSTANCE.allocationSize_I7RO_PI(value) + 1L;
   }

   @Override
   public byte[] read(ByteBuffer buf) {
      Intrinsics.checkParameterNotNull("buf", buf);
      boolean present;
      // Any non-zero tag is treated as present.
      if(buf.get() == 0) {
         present = false;
      } else {
         present = true;
      }

      return !present?null:FfiConverterByteArray.INSTANCE.read(buf);
   }

   @Override
   public void write(byte[] value, ByteBuffer buf) {
      Intrinsics.checkParameterNotNull("buf", buf);
      if(value == null) {
         buf.put((byte)0);
      } else {
         // An empty array is still present: it is tagged 1 and followed by its encoding, keeping
         // it distinct from null.
         buf.put((byte)1);
         FfiConverterByteArray.INSTANCE.write(value, buf);
      }

   }

   private FfiConverterOptionalByteArray() {
   }
}
