/*
 * Encodes a nullable list of byte arrays as a presence tag byte, 0 for null and 1 otherwise,
 * followed by FfiConverterSequenceByteArray's encoding only when present. allocationSize_I7RO_PI,
 * write and read share this layout, so a null list takes exactly 1 byte.
 */
package org.pelrador;

import checks.Intrinsics;

import java.nio.ByteBuffer;
import java.util.List;

public final class FfiConverterOptionalSequenceByteArray implements FfiConverterRustBuffer<List<byte[]>> {
   public static final FfiConverterOptionalSequenceByteArray INSTANCE = new FfiConverterOptionalSequenceByteArray();

   @Override
   public long allocationSize_I7RO_PI(List<byte[]> value) {
      // one tag byte, followed by the value when present
      return value == null ? 1L : FfiConverterSequenceByteArray.INSTANCE.allocationSize_I7RO_PI(value) + 1L;
   }

   @Override
   public List<byte[]> read(ByteBuffer buf) {
      Intrinsics.checkParameterNotNull("buf", buf);
      boolean present;
      // Any non-zero tag is treated as present.
      if(buf.get() == 0) {
         present = false;
      } else {
         present = true;
      }

      return !present?null:FfiConverterSequenceByteArray.INSTANCE.read(buf);
   }

   @Override
   public void write(List<byte[]> value, ByteBuffer buf) {
      Intrinsics.checkParameterNotNull("buf", buf);
      if(value == null) {
         buf.put((byte)0);
      } else {
         // An empty list differs from null: it gets tag 1 plus whatever the sequence converter
         // writes for it.
         buf.put((byte)1);
         FfiConverterSequenceByteArray.INSTANCE.write(value, buf);
      }

   }

   private FfiConverterOptionalSequenceByteArray() {
   }
}
